package idcard;

import android.view.View;

import com.mellezo.kdntfwb.weight.IdcardSelectView;

/** The filled slot's clear button: forgets the image and shows the empty slot again. */
public final class ImageClearClickListener implements View.OnClickListener {
    public final IdcardSelectView view;

    public ImageClearClickListener(IdcardSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.imgPath = "";
        view.imgUrl = "";
        if (view.placeholder != null) {
            view.imageView.setImageDrawable(view.placeholder);
        } else {
            view.imageView.setImageDrawable(null);
        }
        view.pickLayout.setVisibility(View.VISIBLE);
        view.valueView.setVisibility(View.VISIBLE);
        view.clearButton.setVisibility(View.VISIBLE);
        view.hintView.setVisibility(View.VISIBLE);
        view.pickButton.setVisibility(View.GONE);
    }
}
