package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BannerBean;

import java.util.List;

/**
 * 供gson解析用
 */
public final class BannerTypeToken extends TypeToken<List<? extends BannerBean>> {
}
