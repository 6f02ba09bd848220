package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BannerBean;

import java.util.List;

// Gson type token for a list of BannerBean
public final class BannerListType extends TypeToken<List<? extends BannerBean>> {}
