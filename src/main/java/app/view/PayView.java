package app.view;

import com.mellezo.kdntfwb.bean.bill.ZxPayResultBean;

/** The payment QR-code screen: shows the code image and the polled payment result. */
public interface PayView extends BaseView2 {
    void showQrCode(byte[] imgData);

    void onPayResult(ZxPayResultBean bean);
}
