/*
 * Grid of CameraImgSelectView image slots placed in a FlowLayout, holding up to maxCount slots.
 * imageViews is the model and the flow layout mirrors it. refreshViews rebuilds the flow layout
 * from the list, giving each slot its index as tag and an index-based margin. While enabled and
 * under maxCount, addEmptySlot adds one blank slot at the end. A slot click stores its index in
 * selectedIndex and reports it, so setImagePath and setImageUrl, which fill the selected slot,
 * should come after that selection.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellezo.kdntfwb.R;

import java.util.ArrayList;
import java.util.List;

public class GroupCameraImgSelectView extends ConstraintLayout {
    public OnImageSelectListener imageSelectListener;
    public List<CameraImgSelectView> imageViews = new ArrayList<>();
    /**
     * Read from attribute index 1 with default 0; at 0 addEmptySlot never adds a slot.
     */
    public int maxCount = 0;
    public FlowLayout flowLayout;
    /**
     * Index of the slot last clicked; setImagePath and setImageUrl write to this slot.
     */
    public int selectedIndex = 0;
    /**
     * Margin in pixels given to slots 1 to 4 by index. Slot 0 and slots from 5 on get none.
     */
    public int margin = 20;
    public boolean enabled;
    /**
     * True means read-only: setDisplay(true) also sets enabled to false.
     */
    public boolean display;
    public Context context;

    public GroupCameraImgSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_group_camera_img_select, this);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupImageSelect);
        maxCount = ta.getInt(1, 0);
        enabled = ta.getBoolean(0, true);
        ta.recycle();
        flowLayout = findViewById(R.id.flowLayout);
        // One blank slot is added even when the enabled attribute is false, as long as maxCount is
        // above 0.
        addEmptySlot();

    }

    /**
     * 删除指定位置的图片，同时移除所有未填充的图片，然后刷新
     */
    public static void removeImage(GroupCameraImgSelectView groupView, int index) {
        int i = groupView.imageViews.size();
        // The loop runs backwards so each removal shifts only slots already visited. It removes
        // the slot at index and every slot with neither path nor url. Example: slots [url A,
        // blank]; removeImage(view, 0) removes both, and refreshViews then adds one new blank slot
        // if enabled.
        while (--i >= 0) {
            CameraImgSelectView view = groupView.imageViews.get(i);
            if (index != i && (!TextUtils.isEmpty(view.getImgPath()) || !TextUtils.isEmpty(view.getImgUrl()))) {
                continue;
            }
            groupView.imageViews.remove(i);
        }
        groupView.refreshViews();
    }

    private void addEmptySlot() {
        // Caps the grid at maxCount slots, filled or blank.
        if (imageViews.size() >= maxCount) {
            return;
        }
        ConstraintLayout.LayoutParams margin = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        CameraImgSelectView emptyImage = new CameraImgSelectView(context, null);
        emptyImage.context = context;
        int size = imageViews.size();
        // Uses the index the new slot will have, matching the margin rule in refreshViews.
        if (size == 1) {
            margin.leftMargin = this.margin;
        } else if (size == 2 || size == 4) {
            margin.topMargin = this.margin;
        } else if (size == 3) {
            margin.topMargin = this.margin;
            margin.leftMargin = this.margin;
        }
        emptyImage.setLayoutParams(margin);
        // The tag is the slot's index, which later comes back through onGroupSelected.
        emptyImage.setTag(imageViews.size());
        emptyImage.setEnable(enabled);
        emptyImage.setOnImageDelListener(new CameraImgSelectView.ImageDelListener() {
            @Override
            public void onDelete(int index) {
                removeImage(GroupCameraImgSelectView.this, index);
            }
        });
        emptyImage.setOnGroupImageSelectListener(new CameraImgSelectView.GroupImageSelectListener() {
            @Override
            public void onGroupSelected(Object object) {
                try {
                    // A value that does not parse as an int is dropped by the catch, leaving
                    // selectedIndex as it was.
                    int index = Integer.parseInt(object.toString());
                    selectedIndex = index;
                    if (imageSelectListener != null) {
                        imageSelectListener.onImageSelected(index);
                    }
                } catch (Exception ignored) {

                }

            }
        });
        // Added to both the view tree and the model, so the two stay the same length.
        flowLayout.addView(emptyImage);
        imageViews.add(emptyImage);
    }

    public void setImageUrls(String urls) {
        flowLayout.removeAllViews();
        imageViews.clear();
        if (TextUtils.isEmpty(urls)) {
            refreshViews();
            return;
        }
        // split drops trailing empty strings, so for example "," gives an empty array. Only in
        // that case, and only when disabled, is the whole group hidden.
        String[] temp = urls.split(",");

        if (temp.length == 0 && !enabled) {
            this.setVisibility(GONE);
            return;
        }
        for (String url : temp) {
            // Empty entries such as the middle one in "a,,b" are skipped, so slot indices count
            // only real urls.
            if (!TextUtils.isEmpty(url)) {
                CameraImgSelectView imageSelectView = new CameraImgSelectView(context, null);
                imageSelectView.context = context;
                imageSelectView.setImgUrl(url);
                imageSelectView.setDisplay(display);
                imageSelectView.setEnable(enabled);
                imageSelectView.setOnImageDelListener(new CameraImgSelectView.ImageDelListener() {
                    @Override
                    public void onDelete(int index) {
                        removeImage(GroupCameraImgSelectView.this, index);
                    }
                });
                imageSelectView.setOnGroupImageSelectListener(new CameraImgSelectView.GroupImageSelectListener() {
                    @Override
                    public void onGroupSelected(Object object) {
                        try {
                            int index = Integer.parseInt(object.toString());
                            selectedIndex = index;
                            if (imageSelectListener != null) {
                                imageSelectListener.onImageSelected(index);
                            }
                        } catch (Exception ignored) {

                        }

                    }
                });
                imageViews.add(imageSelectView);
            }
        }
        refreshViews();
    }

    private void refreshViews() {
        // The layout is cleared and refilled in list order, so tags and margins always match list
        // positions after removals.
        flowLayout.removeAllViews();
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView img = imageViews.get(i);
            ConstraintLayout.LayoutParams margin = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            img.setTag(i);
            if (i == 1) {
                margin.leftMargin = this.margin;
            } else if (i == 2 || i == 4) {
                margin.topMargin = this.margin;
            } else if (i == 3) {
                margin.topMargin = this.margin;
                margin.leftMargin = this.margin;
            }
            img.setLayoutParams(margin);
            img.setDisplay(display);
            img.setEnable(enabled);
            flowLayout.addView(img);
        }
        // A disabled or display-only grid shows only filled slots.
        if (enabled) {
            addEmptySlot();
        }
    }

    /**
     * Pushes display and enabled onto existing slots only; no blank slot is added or removed here.
     */
    private void refreshItemStates() {
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView img = imageViews.get(i);
            img.setDisplay(display);
            img.setEnable(enabled);
        }
    }

    /**
     * 获取所有图片的在线路径字符，以逗号隔开
     */
    public String getImageUrls() {
        StringBuffer urls = new StringBuffer();
        if (imageViews.size() > 0) {
            for (CameraImgSelectView selectView : imageViews) {
                if (!TextUtils.isEmpty(selectView.getImgUrl())) {
                    urls.append(selectView.getImgUrl());
                    urls.append(",");
                }
            }
        }
        String temp = urls.toString();
        // Every non-empty result ends with a comma after a non-empty url, which is cut here. Two
        // slots "a" and "b" give "a,b".
        if (!TextUtils.isEmpty(temp) && temp.lastIndexOf(",") > 0) {
            return temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


    /**
     * 获取所有图片的本地路径字符，以逗号隔开
     */
    public String getImagePathsStr() {
        StringBuffer paths = new StringBuffer();
        if (imageViews.size() > 0) {
            for (CameraImgSelectView selectView : imageViews) {
                if (!TextUtils.isEmpty(selectView.getImgPath())) {
                    paths.append(selectView.getImgPath());
                    paths.append(",");
                }
            }
        }
        String temp = paths.toString();
        if (!TextUtils.isEmpty(temp) && temp.lastIndexOf(",") > 0) {
            return temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    /**
     * 获取所有图片的本地路径
     */
    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView view = imageViews.get(i);
            if (!TextUtils.isEmpty(view.getImgPath())) {
                paths.add(view.getImgPath());
            }
        }
        return paths;
    }

    /**
     * 获取图片数量
     */
    public int getImageCounts() {
        // Counts slots holding a local path or an online url; blank slots are not counted.
        List<String> urls = new ArrayList<>();
        int counts = 0;
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView view = imageViews.get(i);
            if (!TextUtils.isEmpty(view.getImgPath()) || !TextUtils.isEmpty(view.getImgUrl())) {
                counts++;
            }
        }
        return counts;
    }


    /**
     * 设置不同的显示状态（显示、隐藏）
     */
    public void setDisplay(boolean display) {
        // Read-only mode forces enabled off. Setting display false turns enabling back on.
        this.enabled = !display;
        this.display = display;
        refreshItemStates();
    }

    public void setEnable(boolean flag) {
        this.enabled = flag;
        refreshItemStates();
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.imageSelectListener = listener;
    }

    /**
     * 在相机或相册选取图片后，补充图片路径
     */
    public void setImagePath(String path) {
        // Does nothing when selectedIndex is outside the list.
        for (int i = 0; i < imageViews.size(); i++) {
            if (selectedIndex != i) {
                continue;
            }
            CameraImgSelectView view = imageViews.get(i);
            ConstraintLayout.LayoutParams margin = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (i == 1) {
                margin.leftMargin = this.margin;
            } else if (i == 2 || i == 4) {
                margin.topMargin = this.margin;
            } else if (i == 3) {
                margin.topMargin = this.margin;
                margin.leftMargin = this.margin;
            }
            view.setLayoutParams(margin);
            view.setImgPath(path);
            // After a slot is filled, a new blank slot is added while below maxCount.
            addEmptySlot();
            break;
        }
    }

    /**
     * 注意图片路径集合需要先处理已填充图片
     *
     * @param paths:逗号隔开的图片路径集合
     */
    public void setImagePaths(String paths) {
        // A string of 5 characters or fewer is ignored entirely.
        if (TextUtils.isEmpty(paths) || paths.length() <= 5) return;
        String[] temp = paths.split(",");

        if (temp.length <= 0) return;
        for (int j = 0; j < temp.length; j++) {
            String path = temp[j];

            if (!TextUtils.isEmpty(path)) {
                // The inner loop does not stop at the first match, so each path goes into every
                // slot whose path is still empty. Example: with one blank slot and
                // "p1.jpg,p2.jpg", p1 fills that slot, a new blank slot is added, and p2 fills it.
                for (int i = 0; i < imageViews.size(); i++) {
                    CameraImgSelectView view = imageViews.get(i);
                    if (TextUtils.isEmpty(view.getImgPath())) {
                        view.setImgPath(path);
                    }
                }
                addEmptySlot();
            }
        }
    }

    /**
     * 注意图片路径集合需要先处理已填充图片
     *
     * @param paths:图片路径集合
     */
    public void setImagePaths(List<String> paths) {
        if (paths == null || paths.isEmpty()) return;
        for (int j = 0; j < paths.size(); j++) {
            String path = paths.get(j);
            if (!TextUtils.isEmpty(path)) {
                for (int i = 0; i < imageViews.size(); i++) {
                    CameraImgSelectView view = imageViews.get(i);
                    // Unlike the String version, slots that already have an online url are left
                    // alone.
                    if (TextUtils.isEmpty(view.getImgPath()) && TextUtils.isEmpty(view.getImgUrl())) {
                        view.setImgPath(path);
                    }
                }
                addEmptySlot();
            }
        }
    }


    /**
     * 在网络请求图片后补充在线路径
     */
    public void setImageUrl(String url) {
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView view = imageViews.get(i);
            // The url goes into the selected slot only.
            if (selectedIndex == i) {
                view.setImgUrl(url);
            }
        }
    }

    public void setMaxCount(int maxCount) {
        // Affects only later addEmptySlot calls; no slot is added or removed right away.
        this.maxCount = maxCount;
    }

    public interface OnImageSelectListener {
        void onImageSelected(int index);
    }

    /**
     * 自动填写第一个为空的图片Url
     */
    public void fillFirstEmptyUrl(String url) {
        for (int i = 0; i < imageViews.size(); i++) {
            CameraImgSelectView view = imageViews.get(i);
            // Takes the first slot with no url even if it already has a local path, and fills only
            // that one slot.
            if (TextUtils.isEmpty(view.getImgUrl())) {
                view.setImgUrlAndShow(url);
                return;
            }
        }
    }
}
