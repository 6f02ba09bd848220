/*
 * Image slot widget that shows either a tap-to-pick area or a loaded picture, with an optional
 * delete button, title, required marker and example image. The constructor inflates the layout and
 * wires click listeners on the picker area, delete button, picture and example picture. It then
 * reads styled attributes for the title, the required flag and the enabled flag. A local path set
 * through setImgPath takes priority: setImgUrl loads a remote picture only while imgPath is empty,
 * whereas setImgUrlAndShow loads it regardless. enableFlag gates the delete button, and
 * displayFlag makes the view hide itself when it is given an empty URL.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.e_2;
import com.mellezo.kdntfwb.R;

import listener.ExampleImgClickListener;
import listener.ImageClickListener;

public class CameraImgSelectView extends ConstraintLayout {

    public ImageView imgView;

    public ImageView imgDeleteView;

    public LinearLayout selectLayout;

    public ConstraintLayout imgLayout;

    public ConstraintLayout exampleLayout;

    public ImageView exampleImgView;

    public TextView titleView;

    public TextView requireView;

    public Context context;

    /**
     * Callbacks handed in through the setter methods below.
     */
    public GroupImageSelectListener groupListener;

    public CameraImagesSelectListener cameraListener;

    public ImageDelListener delListener;

    /**
     * Stays empty until setImgPath receives a non-empty path. While it is empty, setImgUrl is
     * allowed to display a remote picture.
     */
    public String imgPath = "";

    public String imgUrl = "";

    public String exampleUrl = "";

    /**
     * Taken from styleable index 1 and defaults to false. It decides whether the required marker
     * stays visible.
     */
    public Boolean requireFlag;

    public LinearLayout titleLayout;

    public boolean displayFlag = false;

    /**
     * Taken from styleable index 0 with default true, and changed later by setDisplay and
     * setEnable. The delete button is shown only while this is true.
     */
    public Boolean enableFlag;

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        // Callers get "" rather than null when no URL has been set.
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        return imgUrl;
    }

    /**
     * Display mode is read-only: enableFlag becomes the inverse, so later image setters do not
     * show the delete button.
     */
    public void setDisplay(boolean displayFlag) {
        this.displayFlag = displayFlag;
        enableFlag = !displayFlag;
        if (displayFlag) {
            imgDeleteView.setVisibility(GONE);
        }
    }

    public CameraImgSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(getContext(), R.layout.view_camera_img_select, this);
        titleView = findViewById(R.id.tv_tittle);
        requireView = findViewById(R.id.tv_require);
        selectLayout = findViewById(R.id.ll_camera_select);
        imgView = findViewById(R.id.iv_camera_img);
        imgDeleteView = findViewById(R.id.iv_camera_img_delete);
        imgLayout = findViewById(R.id.cl_camera_imgs);
        exampleLayout = findViewById(R.id.cl_example_select);
        exampleImgView = findViewById(R.id.iv_example_img);
        titleLayout = findViewById(R.id.ll_title);

        selectLayout.setOnClickListener(new e_2(this, 28));

        imgDeleteView.setOnClickListener(new CameraImgSelectClickListener(this));

        imgView.setOnClickListener(new ImageClickListener(this));

        exampleImgView.setOnClickListener(new ExampleImgClickListener(this));

        // The indexes 0, 1 and 2 are positions inside the CameraImgSelect styleable. The array is
        // recycled as soon as all three are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraImgSelect);
        String title = typedArray.getString(2);
        requireFlag = typedArray.getBoolean(1, false);
        titleView.setText(title);

        // The title row is made visible only for a non-empty title. Otherwise it keeps its
        // visibility from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(VISIBLE);
        }

        if (!requireFlag) {
            requireView.setVisibility(GONE);
        }

        enableFlag = typedArray.getBoolean(0, true);
        typedArray.recycle();
        // A disabled view hides the required marker as well as the delete button, even when
        // requireFlag is true.
        if (!enableFlag) {
            requireView.setVisibility(GONE);
            imgDeleteView.setVisibility(GONE);
        }
    }

    public void setOnGroupImageSelectListener(GroupImageSelectListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setOnCameraImagesSelectListener(CameraImagesSelectListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /** The same, for a callback that is handed this view. */
    public void setOnCameraImagesSelectListener(kotlin.jvm.functions.Function1<View, kotlin.Unit> listener) {
        // Adapts a Kotlin function to the listener interface, passing this view to it on each
        // call.
        this.cameraListener = () -> listener.invoke(this);
    }

    /**
     * When enabling, the delete button appears only if a URL is already stored. With an empty
     * imgUrl it keeps its current visibility.
     */
    public void setEnable(boolean b) {
        enableFlag = b;
        if (b) {
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            imgDeleteView.setVisibility(VISIBLE);
        } else {
            imgDeleteView.setVisibility(GONE);
        }

    }

    public void setOnChangeListener(ChangeListener changeListener) {
    }

    public void setOnImageDelListener(ImageDelListener delListener) {
        this.delListener = delListener;
    }

    public void setTvTitle(String title) {
        titleView.setText(title);
    }

    /**
     * An empty path is ignored, so it never clears a picture that is already shown.
     */
    public void setImgPath(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        Glide.with(this)
                .load(imgPath)
                .into(imgView);

        this.imgPath = imgPath;

        //隐藏选择图片视图
        selectLayout.setVisibility(GONE);

        imgLayout.setVisibility(VISIBLE);
        if (enableFlag) {
            imgDeleteView.setVisibility(VISIBLE);
        }
    }

    public void setImgUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Collapses a doubled "upload//" segment into a single slash before loading.
            imgUrl = imgUrl.replace("upload//", "upload/");
        }

        // The remote picture is shown only while no local path is set. imgUrl is still stored at
        // the end in either case.
        if (TextUtils.isEmpty(imgPath)) {
            if (!TextUtils.isEmpty(imgUrl)) {
                // Clears the previous drawable before Glide loads the new image.
                imgView.setImageResource(0);
                Glide.with(this)
                        .load(imgUrl)
                        .into(imgView);

                // 隐藏选择图片视图
                selectLayout.setVisibility(GONE);

                imgLayout.setVisibility(VISIBLE);

                this.setVisibility(VISIBLE);
                if (enableFlag) {
                    imgDeleteView.setVisibility(VISIBLE);
                }
            } else {
                // 图片为空，有显示方式判断
                if (displayFlag) {
                    // In display mode an empty URL hides the whole slot.
                    this.setVisibility(GONE);
                }
            }
        }

        this.imgUrl = imgUrl;
    }

    /**
     * Same as setImgUrl, except that it ignores imgPath and always shows the given URL.
     */
    public void setImgUrlAndShow(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.replace("upload//", "upload/");
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            imgView.setImageResource(0);
            Glide.with(this)
                    .load(imgUrl)
                    .into(imgView);

            selectLayout.setVisibility(GONE);

            imgLayout.setVisibility(VISIBLE);

            this.setVisibility(VISIBLE);
            if (enableFlag) {
                imgDeleteView.setVisibility(VISIBLE);
            }
        } else {
            // 图片为空，有显示方式判断
            if (displayFlag) {
                this.setVisibility(GONE);
            }
        }

        this.imgUrl = imgUrl;
    }


    /**
     * An empty URL is ignored, so the example area stays as the layout left it.
     */
    public void setExampleUrl(String exampleUrl) {
        if (TextUtils.isEmpty(exampleUrl)) {
            return;
        }

        this.exampleUrl = exampleUrl;
        Glide.with(this)
                .load(exampleUrl).
                into(exampleImgView);

        exampleLayout.setVisibility(VISIBLE);
    }

    public void setRequire(boolean require) {
        if (!require) {
            requireView.setVisibility(GONE);
        } else {
            requireView.setVisibility(VISIBLE);
        }
    }

    public interface GroupImageSelectListener {
        void onGroupSelected(Object data);
    }

    public interface CameraImagesSelectListener {
        void onCameraSelected();
    }

    public interface ImageDelListener {
        /**
         * Receives an int code; no code in this class calls it.
         */
        void onDelete(int code);
    }

    /**
     * 内容改变监听
     */
    public interface ChangeListener {
    }
}
