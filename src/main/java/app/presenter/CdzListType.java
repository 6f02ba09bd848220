package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.CdzInfoBean;

import java.util.List;

// Gson type token for a list of CdzInfoBean
public final class CdzListType extends TypeToken<List<? extends CdzInfoBean>> {}
