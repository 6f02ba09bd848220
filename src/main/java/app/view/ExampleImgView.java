package app.view;

import com.mellezo.kdntfwb.bean.ExampleImgBean;

/** A screen that keeps the example photos shown next to the photo slots. */
public interface ExampleImgView extends BaseView2 {
    void saveExampleImg(ExampleImgBean info);
}
