/*
 * Provides a photo slot for an ID-card image that can show a placeholder, a locally picked file or
 * a remote URL. The constructor inflates the layout, binds the child views, attaches click
 * handlers and applies three styled attributes: title, hint and placeholder. setImgPath and
 * setImgUrl load the image with Glide and switch the slot to its filled state by hiding the pick
 * prompt and showing pickButton. imgPath and imgUrl are shared state between the two setters, and
 * a non-empty imgPath stops setImgUrl from changing what is shown.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;

import idcard.ImageClearClickListener;
import idcard.ImagePickClickListener;

public class IdcardSelectView extends ConstraintLayout {
    public TextView valueView;
    public TextView requireView;
    public TextView titleView;
    public TextView hintView;

    public LinearLayout clearLayout;

    public LinearLayout pickLayout;
    public ImageView clearButton;
    public ImageView pickButton;
    public ShapeableImageView imageView;

    /**
     * Both fields start as empty strings rather than null, so the TextUtils.isEmpty checks and the
     * getters work before any image is set.
     */
    public String imgPath = "";
    public String imgUrl = "";

    public Context context;
    public Drawable placeholder;

    public OnIdcardSelectListener selectListener;

    public IdcardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ViewGroup.inflate(getContext(), R.layout.view_idcard_select, this);

        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_hint);
        imageView = findViewById(R.id.ivPhoto);
        clearButton = findViewById(R.id.ivRemove);
        pickButton = findViewById(R.id.ivIdcardDelete);
        pickLayout = findViewById(R.id.llContent);
        hintView = findViewById(R.id.tv_select_hint);
        requireView = findViewById(R.id.tv_star);
        TextView desHint = findViewById(R.id.tv_des_hint);
        clearLayout = findViewById(R.id.llTitle);

        // A tap on the pick area only notifies selectListener. Choosing the image and calling
        // setImgPath is left to the listener's owner.
        pickLayout.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelected();
            }
        });

        // Both handlers receive this view, so they can reach its public fields and setters.
        pickButton.setOnClickListener(new ImageClearClickListener(this));

        imageView.setOnClickListener(new ImagePickClickListener(this));

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IdcardrSelect);
        String titleValue = mTypedArray.getString(2);
        String hintValue = mTypedArray.getString(1);

        // An empty or missing title hides both the title and clearLayout. The value "1" only makes
        // clearLayout invisible, which keeps its space, and "1" is still shown as the title.
        if (TextUtils.isEmpty(titleValue)) {
            titleView.setVisibility(GONE);
            clearLayout.setVisibility(GONE);
        } else if (titleValue.equals("1")) {
            clearLayout.setVisibility(INVISIBLE);
        }
        placeholder = mTypedArray.getDrawable(0);
        mTypedArray.recycle();
        valueView.setText(hintValue);
        titleView.setText(titleValue);
        // The required star follows the title: it is visible for any non-empty title, including
        // "1", and invisible otherwise.
        if (!TextUtils.isEmpty(titleValue)) {
            requireView.setVisibility(VISIBLE);
        } else {
            requireView.setVisibility(INVISIBLE);
        }

        // Without a placeholder attribute, the image view keeps whatever the layout gave it.
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
    }


    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Loads the file every time, even over a remote image, and stores the path so that later
     * setImgUrl calls leave the displayed image alone.
     */
    public void setImgPath(String imgPath) {
        Glide.with(this)
                .load(imgPath)
                .into(imageView);
        this.imgPath = imgPath;
        pickLayout.setVisibility(GONE);
        valueView.setVisibility(GONE);
        clearButton.setVisibility(GONE);
        hintView.setVisibility(GONE);
        pickButton.setVisibility(VISIBLE);
    }

    public void setImgUrl(String imgUrl) {
        // Collapses every doubled separator, so "a/upload//b.jpg" becomes "a/upload/b.jpg".
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.replace("upload//", "upload/");
        }
        // A locally picked image takes precedence over the remote one
        if (TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .load(imgUrl)
                    .into(imageView);
            pickLayout.setVisibility(GONE);
            valueView.setVisibility(GONE);
            clearButton.setVisibility(GONE);
            hintView.setVisibility(GONE);
            pickButton.setVisibility(VISIBLE);
        }
        // The cleaned URL is stored even when a local image prevented it from loading, so
        // getImgUrl reports it either way.
        this.imgUrl = imgUrl;
    }

    public void setOnSelectListener(OnIdcardSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnIdcardSelectListener {
        void onSelected();
    }
}
