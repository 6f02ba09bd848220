/*
 * Rejects any insertion that contains a character outside the CJK range; deletions pass because
 * their source range is empty and the loop never runs.
 */
package com.mellezo.kdntfwb.ui.account;

import android.text.InputFilter;
import android.text.Spanned;

/** 仅允许中文（U+4E00–U+9FA5）的输入过滤器。 */
public final class ChineseOnlyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // 检查输入的每个字符是否在中文范围内
        for (int i = start; i < end; i++) {
            char charAt = source.charAt(i);
            boolean isInChineseRange = ((charAt >= 19968) && (charAt < 40870)); // 0x4E00 ~ 0x9FA5
            if (!isInChineseRange) {
                // One bad character discards the whole insertion, so pasting a mixed string such
                // as 张a adds nothing at all.
                return "";
            }
        }
        // Null tells the framework to keep the source text unchanged.
        return null;
    }
}
