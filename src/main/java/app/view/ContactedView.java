package app.view;

import com.mellezo.kdntfwb.bean.ContactedBean;

/** The contact records of an order. */
public interface ContactedView extends BaseView2 {
    void showContactInfo(ContactedBean bean);
}
