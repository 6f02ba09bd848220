package listener;

import android.text.TextUtils;
import android.view.View;
import app.order.util.UiHelper;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;

/** Opens the picked image of a CameraImgSelectView full size: the local file, else its URL. */
public final class ImageClickListener implements View.OnClickListener {
    public final CameraImgSelectView view;

    public ImageClickListener(CameraImgSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openImageDetail(view.context, TextUtils.isEmpty(view.imgPath) ? view.imgUrl : view.imgPath);
    }
}
