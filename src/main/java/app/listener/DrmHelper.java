package app.listener;

import android.media.UnsupportedSchemeException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.check.NullChecks;
import app.drm.DrmException;
import app.drm.ErrorDrmSession;
import app.drm.FrameworkDrm;
import app.drm.MediaDrmHandle;
import app.media.ContainerException;
import app.model.Request;
import app.parse.Extractors;
import app.parse.ListExtractor;
import app.ui.Dispatcher;
import app.util.StringUtils2;

import com.mellezo.kdntfwb.weight.DesSelectLableView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps no state; all helpers are static except the three interface methods.
 */
public final class DrmHelper implements MediaDrmHandle.Factory, ListExtractor, Dispatcher.Handler {

    public static final DrmHelper instance = new DrmHelper();
    /**
     * Two separate instances of the same stateless class.
     */
    public static final DrmHelper secondInstance = new DrmHelper();

    public DrmHelper() {
    }

    /**
     * All arguments are ignored.
     */
    public DrmHelper(Request.Event event, int i, int i1) {
    }

    @Override
    public void invoke(Object input) {
        ((Request) input).close();
    }


    @Override
    public List extract(String request, boolean response, boolean any) throws Extractors.ParseFailure {
         return Extractors.extractAll(request, response, any) ;
    }

    public static double sinScale(double x, double offset, double movementScaleFactor) {
        // The result stays within movementScaleFactor ± |offset|, for example sinScale(π/2, 2, 1)
        // = 3.
        return Math.sin(x) * offset + movementScaleFactor;
    }

    public static int addCharAndSum(char ch, ArrayList<String> matchMessageList, int start, int end) {

        // Adds ch as a one-character string. The returned sum does not depend on the list.
        matchMessageList.add(String.valueOf(ch));
        return start + end;
    }

    /**
     * 创建失败时记录日志并返回占位实现
     */
    @Override
    public MediaDrmHandle createDrmSession(UUID uuid) {
        final int flags = FrameworkDrm.DEFAULT_FLAGS;
        try {
            // The inner catch maps an unsupported scheme to code 1 and any other Exception to code
            // 2. The outer catch treats both the same.
            try {
                return new FrameworkDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new DrmException(1, e);
            } catch (Exception e) {
                throw new DrmException(2, e);
            }
        } catch (DrmException e) {
            Log.e(
                    "FrameworkMediaDrm",
                    new StringBuilder(
                            53 + String.valueOf(uuid).length())
                            .append(
                                    "Failed to instantiate a FrameworkMediaDrm for uuid: ")
                            .append(uuid)
                            .append(".")
                            .toString());
            return new ErrorDrmSession();
        }
    }

    public static int hashMixInt(int value, int offset, int multiplier) {
        // Integer.hashCode returns the value itself: hashMixInt(5, 1, 31) = (5 + 1) * 31 = 186.
        // Overflow wraps silently.
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static int hashMixLong(long value, int offset, int multiplier) {
        // Long.hashCode folds the high and low 32 bits together with XOR before the mix.
        return (Long.hashCode(value) + offset) * multiplier;
    }

    public static int hashMixString(String value, int offset, int multiplier) {
        // A null value throws NullPointerException.
        return (value.hashCode() + offset) * multiplier;
    }

    public static View inflateView(ViewGroup parent, String passwordType, int layoutId, ViewGroup frame, boolean isLogin) {

        NullChecks.checkParameterNotNull(parent, passwordType);
        // When isLogin is true and frame is non-null, inflate attaches the layout and returns
        // frame, not the inflated layout.
        View sendLayout = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, frame, isLogin);
        return sendLayout;
    }

    public static String concatThree(int result, String beginAt, String s, String items) {
        return new StringBuilder(result).append(beginAt).append(s)
                .append(items).toString();
    }

    public static String trimmedText(EditText stateItem) {
        // The result is converted to String again because trim's return value is used as a
        // CharSequence.
        return StringUtils2.trim(stateItem.getText().toString()).toString();
    }

    public static String appendSimpleNames(Class itemType, StringBuilder append, String settings, String settings2) {
        // The simple name is written twice, for example String, " a ", " b" gives "String a String
        // b".
        append.append(itemType.getSimpleName());
        append.append(settings);
        append.append(itemType.getSimpleName());
        append.append(settings2);
        return append.toString();
    }

    public static StringBuilder newBuilderString(String s) {

        StringBuilder newBuilder = new StringBuilder().append(s);
        return newBuilder;
    }

    public static String concatFragment(String one, Fragment fragment, String wordCount) {

        // The fragment goes through toString(), and a null fragment becomes "null".
        String result = one + fragment + wordCount;

        return result;
    }

    public static String concatPair(String input, String BKT) {

        String result = input + BKT;

        return result;
    }

    public static boolean isSelectViewEmpty(DesSelectLableView view) {
        return TextUtils.isEmpty(view.getContent().toString());
    }

    /** Opens the settlement bank-account screen of the worker userId and closes the calling screen. */
    public static void startCloseSelfActivity2(android.app.Activity activity, int userId) {
        android.content.Intent intent = new android.content.Intent(activity, com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity.class);
        intent.putExtra("id", userId);
        activity.startActivity(intent);
        activity.finish();
    }

    public static String concatTriple(String s, String s1, String s2) {

        String build = s + s1 + s2;
        return build;
    }

    public static void appendStringCharString(StringBuilder finFile, String judge, char lf, String aging) {
        finFile.append(judge);
        finFile.append(lf);
        finFile.append(aging);

    }

    public static String appendIntString(StringBuilder countBuilder, int count, String s) {

        countBuilder.append(count);
        countBuilder.append(s);

        String result = countBuilder.toString();
        return result;
    }

    public static void appendThree(StringBuilder re, String typeArguments, String fieldName, String fieldName1) {

        re.append(typeArguments);
        re.append(fieldName);
        re.append(fieldName1);
    }

    public static String appendStringChar(StringBuilder sb, String pwd, char c) {


        sb.append(pwd);
        sb.append(c);

        String back = sb.toString();
        return back;
    }

    public static ContainerException createMalformedContainerError(int time, String from, int seconds, Throwable e) {


        // time is only the builder's initial capacity; the message is from followed by seconds.
        return ContainerException.createForMalformedContainer(new StringBuilder(time)
                .append(from)
                .append(seconds).toString(), e);
    }

    public static StringBuilder newBuilderStringIntString(String string, int byteOffset2, String s1) {

        StringBuilder build = new StringBuilder().append(string).append(byteOffset2).append(s1);
        return build;
    }

    public static void appendFour(StringBuilder builder, String part3, String part2, String part4, String part5) {
        builder.append(part3);
        builder.append(part2);
        builder.append(part4);
        builder.append(part5);

    }

    public static String appendBoolChar(StringBuilder finalResult, boolean currentMonth, char ch) {


        finalResult.append(currentMonth);
        finalResult.append(ch);

        String result = finalResult.toString();
        return result;
    }
}
