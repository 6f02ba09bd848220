package app.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.check.NullChecks;
import app.data.Item;
import app.data.Items;
import app.functional.Action;
import app.media.MediaConfig;
import app.model.Request;
import app.ui.Dispatcher;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no state, so INSTANCE and any newly built object behave the same.
 */
public final class Utils implements Action, Dispatcher.Handler {


    public static final Utils INSTANCE = new Utils();

    public Utils() {
    }

    /**
     * Both arguments are ignored.
     */
    public Utils(Request.Event event, int i) {
    }

    @Override
    public void invoke(Object input) {
        ((Request) input).release();
    }

    /**
     * Linear mapping, for example lerp(3, 1, 2, 5) = (3 - 1) * 2 + 5 = 9.
     */
    public static float lerp(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    public static int lengthPlus(String s, int extra) {
        // String.valueOf turns null into "null", so lengthPlus(null, 1) = 4 + 1 = 5 rather than
        // throwing.
        return String.valueOf(s).length() + extra;
    }

    /**
     * 解析失败时原样抛出异常
     */
    public static Long parseTime(SimpleDateFormat sdf, String dateStr) {
        try {
            return sdf.parse(dateStr).getTime();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Object fromJson(String json, Class type) {
        // Creates a new Gson on each call; the result comes back as Object, so callers must cast
        // it.
        return new Gson().fromJson(json, type);
    }

    /** The same parse as fromJson, typed to the class asked for. */
    public static <T> T fromJson2(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The capacity is only the initial buffer size; longer output still grows the buffer.
     */
    public static String buildIntString(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String buildLongString(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }

    public static String concatInt(String s, int value) {
        return s + value;
    }

    public static String concatIntSuffix(String s, int value, String suffix) {
        return s + value + suffix;
    }

    public static String concatLong(String s, long value) {
        return s + value;
    }

    public static String concatType(String s, Type type) {
        return s + type;
    }

    public static String appendIntChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    public static String appendListChar(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderFour(int capacity, String s, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilderTwo(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    public static StringBuilder newBuilderThree(String s, String s1, String s2) {
        return new StringBuilder().append(s).append(s1).append(s2);
    }

    public static MediaConfig.Builder newConfigBuilder(int value) {
        MediaConfig.Builder builder = new MediaConfig.Builder();
        builder.setValue(value);
        return builder;
    }

    public static void logWarning(int capacity, String message, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }

    /**
     * The ints are boxed into the raw map, and a later key replaces an earlier equal key.
     */
    public static void putFour(int value, HashMap map, String key, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key, value);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    public static void setTextColorFromRes(Context context, int id, TextView textView) {
        // Only context is checked; a null textView fails on the next line.
        NullChecks.checkNotNull(context);
        textView.setTextColor(context.getColor(id));
    }

    public static void requireNull(Object value) {
        // Passes only for null; any other value throws ClassCastException.
        if (value != null) throw new ClassCastException();

    }

    public static boolean isViewEmpty(DesInputLableView view) {
        // getContent() must not return null, because toString() runs before the empty check.
        return TextUtils.isEmpty(view.getContent().toString());
    }

    /** The same check for a select label: nothing picked yet. */
    public static boolean isViewEmpty(DesSelectLableView view) {
        return TextUtils.isEmpty(view.getContent());
    }

    /**
     * Returns the same item unchanged; the cast fails fast if t is not an Item.
     */
    @Override
    public Object apply(Object t) {
        Item item = (Item) t;
        int count = Items.DEFAULT_COUNT;
        return item;
    }

    /**
     * Because of erasure the cast to T is unchecked, so t is rethrown as it is. The return type
     * only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
