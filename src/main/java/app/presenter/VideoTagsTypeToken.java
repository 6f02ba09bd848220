package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean;

import java.util.List;

/**
 * 供gson解析用
 */
public final class VideoTagsTypeToken extends TypeToken<List<? extends ExamVideoTagsBean>> {
}
