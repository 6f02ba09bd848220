package listener;

import android.view.View;
import app.order.util.UiHelper;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;

/** Opens the example image of a CameraImgSelectView full size. */
public final class ExampleImgClickListener implements View.OnClickListener {
    public final CameraImgSelectView view;

    public ExampleImgClickListener(CameraImgSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openImageDetail(view.context, view.exampleUrl);
    }
}
