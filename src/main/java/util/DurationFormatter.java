package util;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import scan.ImageLoadListener;

import java.util.regex.Pattern;

/** Checks on what a worker types (a mainland mobile number, an ID card number, plain digits), and loads a picked image. */
public final class DurationFormatter {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private DurationFormatter() {
    }

    public static boolean isValidPhone(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isValidIdCard(String text) {
        return !TextUtils.isEmpty(text) && ID_CARD.matcher(text).matches();
    }

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && DIGITS.matcher(text).matches();
    }

    /** Loads the image at path as a bitmap (Glide) and hands it to listener. */
    public static void loadImage(Context context, String path, ImageLoadListener listener) {
        Glide.with(context).asBitmap().load(path).into(listener);
    }
}
