package idcard;

import android.text.TextUtils;
import android.view.View;

import com.mellezo.kdntfwb.weight.IdcardSelectView;

import app.order.util.UiHelper;

/** The slot's image: an empty slot asks for a picture, a filled one opens it full size. */
public final class ImagePickClickListener implements View.OnClickListener {
    public final IdcardSelectView view;

    public ImagePickClickListener(IdcardSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String image = TextUtils.isEmpty(view.imgPath) ? view.imgUrl : view.imgPath;
        if (TextUtils.isEmpty(image)) {
            if (view.selectListener != null) {
                view.selectListener.onSelected();
            }
        } else {
            UiHelper.openImageDetail(view.context, image);
        }
    }
}
