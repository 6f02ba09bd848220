package listener

import android.view.View
import com.mellezo.kdntfwb.event.HomeGoToTabBean
import org.greenrobot.eventbus.EventBus

/** Home's "go to account" link: asks the main screen for the account tab. */
object GoAccountClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(HomeGoToTabBean(2))
    }
}
