package messagecontract;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.message.MessageListBean;

/** The message list screen: a page of messages, and a message marked read. */
public interface MessageListener extends BaseView2 {
    void showMessageList(MessageListBean bean);

    void markAsRead(int id);
}
