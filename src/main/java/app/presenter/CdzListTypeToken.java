/*
 * Holds List<? extends CdzInfoBean> as a runtime Type for Gson decoding.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import java.util.List;

public final class CdzListTypeToken extends TypeToken<List<? extends CdzInfoBean>> {
}
