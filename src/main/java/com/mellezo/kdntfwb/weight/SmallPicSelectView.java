/*
 * Shows one photo slot that switches between a picker area and an image container, holding either
 * a local file path in imgPath or a remote address in imgUrl. Tapping the picker only notifies
 * OnCameraImagesSelectListener, and setImgPath loads a chosen file with Glide and swaps the
 * layout. A local path takes precedence in setImgUrl, which draws a remote image only when no path
 * is set, while setImgUrlAndShow draws it regardless. The delete button asks for confirmation,
 * clears both fields, reports removal of a remote image to OnImageDelListener, and restores the
 * picker. isEnabled and hideWhenEmpty control the delete button and whether an empty view is
 * hidden.
 */
package com.mellezo.kdntfwb.weight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;

public class SmallPicSelectView extends ConstraintLayout {
    public Context context;
    public ConstraintLayout imgContainer;
    public ImageView imgView;
    public ImageView deleteView;
    public LinearLayout pickLayout;
    public TextView titleView;
    public TextView requireView;
    public LinearLayout tipLayout;
    /**
     * Both start as empty strings, and the delete dialog resets both. imgPath is set by
     * setImgPath, and imgUrl by setImgUrl or setImgUrlAndShow.
     */
    public String imgPath = "";
    public String imgUrl = "";
    /**
     * These are boxed Booleans, and the constructor assigns both before any later method unboxes
     * them.
     */
    public Boolean isEnabled;
    public Boolean isRequired;
    /**
     * When true, an empty address passed to setImgUrl or setImgUrlAndShow hides the whole view.
     * Only setDisplay changes it.
     */
    public boolean hideWhenEmpty = false;

    public SmallPicSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        inflate(getContext(), R.layout.view_small_pic_select, this);
        titleView = findViewById(R.id.tv_title);
        requireView = findViewById(R.id.tv_required);
        pickLayout=findViewById(R.id.ll_picker_layout);
        imgView = findViewById(R.id.ivImg);
        deleteView = findViewById(R.id.ivDelete);
        imgContainer=findViewById(R.id.cl_img_container);
        tipLayout = findViewById(R.id.llPicTip);


        pickLayout.setOnClickListener(view -> {
            if (cameraListener!=null){
                cameraListener.onCameraSelect();
            }
        });

        // After confirmation, a remote image is reported with type 1 before imgUrl is cleared, so
        // the listener still sees the old address. Cancelling changes nothing.
        deleteView.setOnClickListener(view -> {
            new AlertDialog.Builder(context)
                    .setMessage("确定删除这张照片")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        if (!TextUtils.isEmpty(imgPath)) {
                            //清除本地图片路径
                            imgPath = "";
                        }

                        if (!TextUtils.isEmpty(imgUrl)) {
                            //已有网络图片时通知删除
                            if (imageDelListener != null) {
                                imageDelListener.onImageDel(1);
                            }
                            imgUrl = "";
                        }
                        pickLayout.setVisibility(VISIBLE);
                        imgContainer.setVisibility(GONE);
                        deleteView.setVisibility(GONE);
                    })
                    .setNegativeButton("取消", (dialogInterface, i) -> {
                    }).create().show();
        });

        // Loads imgUrl when it is non-empty and otherwise imgPath into a dialog, whose cancel icon
        // dismisses it.
        imgView.setOnClickListener(view -> {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_dispatch_image, null);//自定义你的布局
            Glide.with(this).load(TextUtils.isEmpty(imgUrl) ? imgPath : imgUrl).into((ImageView) layout.findViewById(R.id.iv_image));
            Dialog imageDialog = new Dialog(context, R.style.Dialog_AlertDialog);//创建Dialog并设置样式主题
            layout.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> {
                imageDialog.dismiss();
            });
            imageDialog.setContentView(layout);//自定义布局应该在这里添加，要在dialog.show()的前面
            Window window = imageDialog.getWindow();
            // The window fills the width and wraps the image height, and verticalMargin adds a
            // margin of 0.2 of the container height.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.verticalMargin = 0.2f;
            window.setAttributes(lp);
            imageDialog.show();
        });


        // The tip row appears only when the title is non-empty. isRequired defaults to false and
        // isEnabled to true. A disabled view hides both the required marker and the delete button.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraImgSelect);
        String title = typedArray.getString(2);
        isRequired = typedArray.getBoolean(1, false);
        titleView.setText(title);
        if (!TextUtils.isEmpty(title)) {
            tipLayout.setVisibility(VISIBLE);
        }
        if (!isRequired) {
            requireView.setVisibility(GONE);
        }
        isEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();
        if (!isEnabled) {
            requireView.setVisibility(GONE);
            deleteView.setVisibility(GONE);
        }
    }


    public String getImgPath() {
        return imgPath;
    }

    /**
     * Turns null into "", so after setImgUrl(null) the field holds null but this returns an empty
     * string.
     */
    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        return imgUrl;
    }
    /**
     * Passing true makes the view read-only: delete is hidden, later addresses show no delete
     * button, and an empty address hides the view. Passing false only resets the two flags and
     * makes nothing visible again.
     */
    public void setDisplay(boolean isViewDisplay) {
         hideWhenEmpty = isViewDisplay;
        isEnabled=!isViewDisplay;
        if (isViewDisplay){
            deleteView.setVisibility(GONE);
        }
    }
    /**
     * Enabling shows delete only when a remote address is stored. With only a local path, the
     * button keeps its current visibility.
     */
    public void setEnable(boolean isEnable) {
        isEnabled = isEnable;
        if (!isEnabled){
            deleteView.setVisibility(GONE);
        }else{
            if (TextUtils.isEmpty(imgUrl)){
                return;
            }
            deleteView.setVisibility(VISIBLE);
        }
    }


    /**
     * An empty path is ignored and does not clear the current image. Otherwise the picker is
     * hidden and the image and delete button are shown, whatever isEnabled holds.
     */
    public void setImgPath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        Glide.with(this).load(localPath).into(imgView);
        imgPath = localPath;
        pickLayout.setVisibility(GONE);
        imgContainer.setVisibility(VISIBLE);
        deleteView.setVisibility(VISIBLE);
    }

    /**
     * Collapses a doubled slash after upload, so "x/upload//y.jpg" becomes "x/upload/y.jpg". The
     * image is drawn only when imgPath is empty, but imgUrl is stored in every case.
     */
    public void setImgUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)){
            imageUrl=  imageUrl.replace("upload//", "upload/");
        }
        if (TextUtils.isEmpty(imgPath)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                // Clearing the resource first removes the previous picture while Glide loads the
                // new one.
                imgView.setImageResource(0);
                Glide.with(this).load(imageUrl).into(imgView);
                pickLayout.setVisibility(GONE);
                imgContainer.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                if (isEnabled){
                    deleteView.setVisibility(VISIBLE);
                }
            } else {
                if (hideWhenEmpty){
                    setVisibility(GONE);
                }
            }
        }
        imgUrl = imageUrl;
    }
    /**
     * Does the same as setImgUrl without the imgPath check, so the remote image replaces whatever
     * is shown.
     */
    public void setImgUrlAndShow(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)){
            imageUrl=  imageUrl.replace("upload//", "upload/");
        }

            if (!TextUtils.isEmpty(imageUrl)) {
                imgView.setImageResource(0);
                Glide.with(this).load(imageUrl).into(imgView);
                pickLayout.setVisibility(GONE);
                imgContainer.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                if (isEnabled){
                    deleteView.setVisibility(VISIBLE);
                }
            } else {
                if (hideWhenEmpty){
                    setVisibility(GONE);
                }
            }

        imgUrl = imageUrl;
    }

    public void setRequire(boolean isRequire) {
        if (!isRequire) {
            requireView.setVisibility(GONE);
        } else {
            requireView.setVisibility(VISIBLE);
        }
    }

    public void setTvTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Each listener stays null until its setter is called. The camera and delete callbacks are
     * null-checked before use.
     */
    public OnCameraImagesSelectListener cameraListener;
    public OnImageDelListener imageDelListener;
    public OnGroupImageSelectListener groupListener;
    public void setOnCameraImagesSelectListener(OnCameraImagesSelectListener listener) {
        this.cameraListener = listener;
    }
    public void setOnChangeListener(OnSmallPicChangeListener listener) {
    }
    public void setOnImageDelListener(OnImageDelListener listener) {
        this.imageDelListener = listener;
    }
    public void setOnGroupImageSelectListener(OnGroupImageSelectListener listener) {
        this.groupListener = listener;
    }

    public interface OnCameraImagesSelectListener {
        void onCameraSelect();
    }
    public interface OnSmallPicChangeListener {
    }

    public interface OnImageDelListener {
        /**
         * 用户删除了照片
         */
        void onImageDel(int imgType);
    }

    public interface OnGroupImageSelectListener {
        void onGroupSelect(Object index);
    }
}
