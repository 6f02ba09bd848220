/*
 * Labelled input row that sets up an EditText from styled attributes: hint, initial text, title,
 * length limit, required marker, enabled state, input type and maximum number. It then checks what
 * is typed. In decimal mode, onTextChanged limits input to two decimal places, prefixes a lone dot
 * with 0, collapses a leading zero followed by a digit and drops a second dot, each time by
 * writing corrected text back. In number mode, afterTextChanged clears text that is not digits and
 * caps values above numMax, showing a toast. The getters return the text, without a trailing dot
 * in decimal mode, or its integer value.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.dialog.CustomTextToast;

import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;

import java.util.regex.Pattern;

public class DesInputLableView extends LinearLayout {
    public final String tag = getClass().getSimpleName();
    public TextView titleView;
    public EditText editText;
    public View dividerView;
    public TextView requireView;
    public TextView descView;

    public boolean enabledFlag;

    public int numMax = 0;

    public boolean numberOnly = false;

    public boolean decimalOnly = false;

    public DesInputLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_required_input_lable, this);
        titleView = findViewById(R.id.tv_tittle);
        editText = findViewById(R.id.ed_input);
        dividerView = findViewById(R.id.divider);
        requireView = findViewById(R.id.tv_require);
        descView = findViewById(R.id.tv_desc);
        // The indexes 0 to 9 are positions inside the DesInputLable styleable. All of them are
        // read before recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesInputLable);
        String hint = typedArray.getString(8);
        String content = typedArray.getString(7);
        String title = typedArray.getString(9);
        boolean divider = typedArray.getBoolean(2, false);
        String inputType = typedArray.getString(0);

        // A numMax of 0 means no upper bound, as checked in afterTextChanged.
        numMax = typedArray.getInt(5, 0);
        int numMin = typedArray.getInt(6, 0);
        enabledFlag = typedArray.getBoolean(1, true);

        boolean require = typedArray.getBoolean(3, true);

        int maxLength = typedArray.getInt(4, 0);
        typedArray.recycle();

        // A length filter is installed only for a positive maxLength, so 0 leaves the input
        // unlimited.
        if (maxLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }

        titleView.setText(title);
        editText.setText(content);
        editText.setHint(hint);

        if (!require) {
            requireView.setVisibility(GONE);
        }

        if (!enabledFlag) {
            editText.setEnabled(false);
            editText.setClickable(false);
        }

        // Only the strings "numberDecimal" and "number" change the input type and set the matching
        // mode flag. Any other value keeps the layout's type.
        if (!TextUtils.isEmpty(inputType)) {
            if ("numberDecimal".equals(inputType)) {
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                decimalOnly = true;
            } else if ("number".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                numberOnly = true;
            }
        }

        if (divider) {
            dividerView.setVisibility(View.GONE);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (decimalOnly) {
                    //数字小数输入
                    if (s.toString().contains(".")) {
                        // Example: "1.234" has three digits after the dot, so it is cut to "1.23"
                        // and the cursor moves to the end. The nested callback from setText then
                        // sees valid text.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            editText.setText(s);
                            editText.setSelection(s.length());
                        }
                    }

                    // A lone "." becomes "0.", with the cursor placed after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        editText.setText(s);
                        editText.setSelection(2);
                    }

                    // Example: "05" is reset to "0". The return skips the dot check below for this
                    // pass.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (s.toString().charAt(1) != '.') {
                            editText.setText(s.subSequence(0, 1));
                            editText.setSelection(1);
                            return;
                        }
                    }

                    // Counts the dots from the length difference. For example, "1.2." has two
                    // dots, so its last character is removed.
                    if (s.toString().contains(".")) {
                        String str = s.toString();
                        String str2 = str.replace(".", "");
                        if (str.length() - str2.length() > 1) {
                            editText.setText(s.toString().substring(0, s.length() - 1));
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                }
            }

            /**
             * 1. 只能是数字
             * 2. 不能大于上限
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s, and trims it before checking.
                String input = editText.getText().toString().trim();

                if (numberOnly) {
                    if (!TextUtils.isEmpty(input)) {
                        if (input.length() >= 1) {
                            // Only ASCII digits pass. Anything else shows a toast and clears the
                            // field.
                            if (!Pattern.matches("^[0-9]\\d*$", input)) {
                                showToast(DesInputLableView.this, "请输入正确数字");
                                editText.setText("");
                            } else {
                                if (numMax != 0) {
                                    // Parsing as float avoids the exception Integer.parseInt would
                                    // throw on long digit strings. Example: with numMax 100, "150"
                                    // shows a toast and becomes "100", which the re-entered
                                    // watcher then accepts.
                                    float numFloat = Float.parseFloat(input);
                                    if (numFloat > numMax) {
                                        showToast(DesInputLableView.this,
                                                titleView.getText().toString() + "输入已超过最大上限");
                                        editText.setText("" + numMax);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取输入框内容
     */
    public String getContent() {
        String text = editText.getText().toString();
        if (decimalOnly) {
            if (!TextUtils.isEmpty(text)) {
                // Example: "12." returns "12". A text that starts with the dot has lastIndexOf 0
                // and is returned unchanged.
                if (text.lastIndexOf(".") > 0 && text.endsWith(".")) {
                    text = text.substring(0, text.length() - 1);
                }
            }
        }
        return text;
    }

    /**
     * A non-positive max is ignored, so this method cannot clear an existing limit.
     */
    public void setMaxNum(int max) {
        if (max <= 0) {
            return;
        }
        this.numMax = max;
    }

    /**
     * Returns 0 outside number mode, for empty text, and when parsing fails, for example on a
     * value beyond the int range.
     */
    public int getNumberValue() {
        if (numberOnly) {
            try {
                String input = editText.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    return 0;
                }
                return Integer.parseInt(input);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // In number mode an empty content is shown as "0" instead of a blank field.
        if (numberOnly && TextUtils.isEmpty(content)) {
            editText.setText("0");
        } else {
            editText.setText(content);
        }
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * True makes the field read-only and not clickable, and false reverses both.
     */
    public void setDisplay(boolean b) {
        enabledFlag = !b;
        editText.setEnabled(!b);
        editText.setClickable(!b);
    }

    /**
     * Inverts the flag for setDisplay, then shows the text in the display color when disabled and
     * the normal color when enabled.
     */
    public void setViewEnable(boolean enable) {
        setDisplay(!enable);
        int color;
        if (!enable) {
            color = getResources().getColor(R.color.text_display);
        } else {
            color = getResources().getColor(R.color.text_normal);
        }
        editText.setTextColor(color);
    }

    /**
     * 设置是否显示必填标记
     */
    public void setRequire(boolean require) {
        if (!require) {
            requireView.setVisibility(GONE);
        } else {
            requireView.setVisibility(VISIBLE);
        }
    }


    /**
     * Builds the custom toast from the application context, sets its message and shows it for the
     * short duration.
     */
    private static void showToast(DesInputLableView view, String msg) {
        CustomTextToast toast = new CustomTextToast(App.instance.getApplicationContext());
        toast.messageView.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
