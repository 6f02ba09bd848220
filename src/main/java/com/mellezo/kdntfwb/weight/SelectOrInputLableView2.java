/*
 * Provides a labelled form row, inflated from view_lable_select_or_input2, that either takes typed
 * input or acts as a selector. The constructor reads EdtInputOrSelectLable attributes once, sets
 * at most one input mode flag, and registers one TextWatcher. On each edit the watcher checks
 * those flags to trim decimals, validate phone or ID numbers via DurationFormatter, or reject bad
 * integers. With an arrow or clear icon shown, the edit box is disabled and taps on the click mask
 * are passed to an OnLable2ClickListener, which can also be supplied as a Kotlin function.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellezo.kdntfwb.R;

import util.DurationFormatter;

import java.util.Objects;
import java.util.regex.Pattern;

public class SelectOrInputLableView2 extends LinearLayout {
    public final String tag = getClass().getSimpleName();

    public TextView titleView;
    public EditText editText;
    public TextView requireView;
    public ImageView arrowView;
    public ImageView clearView;
    public View clickMask;
    public LinearLayout errTipLayout;

    /**
     * The input mode chosen in the constructor sets at most one of these flags. The watcher,
     * getContent and setContent decide their behaviour from them.
     */
    public boolean isNumberOnly = false;
    public boolean isDecimal = false;
    public Context context;
    public DigitsKeyListener keyListener;

    public SelectOrInputLableView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(getContext(), R.layout.view_lable_select_or_input2, this);
        titleView = findViewById(R.id.tv_title);
        editText = findViewById(R.id.edt_content);
        requireView = findViewById(R.id.tv_required);
        arrowView = findViewById(R.id.iv_arrow);
        clearView = findViewById(R.id.ivClear);
        errTipLayout = findViewById(R.id.ll_err_tip);
        clickMask = findViewById(R.id.view_click_mask);


        // Values come from fixed indexes of the EdtInputOrSelectLable styleable. The required
        // marker defaults to shown, and the arrow and clear icons default to hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EdtInputOrSelectLable);
        String title = typedArray.getString(7);
        String content = typedArray.getString(1);
        String hint = typedArray.getString(2);
        String inputMode = typedArray.getString(3);
        boolean isRequire = typedArray.getBoolean(4, true);
        boolean haveArrow = typedArray.getBoolean(6, false);
        boolean haveClear = typedArray.getBoolean(0, false);
        int selector = typedArray.getInt(5, 0);
        // Everything needed from the TypedArray is already held in locals, because it cannot be
        // read after recycle.
        typedArray.recycle();
        titleView.setText(title);
        editText.setText(content);
        editText.setHint(hint);
        if (haveArrow) {
            arrowView.setVisibility(VISIBLE);
        }
        if (haveClear) {
            clearView.setVisibility(VISIBLE);
        }
        // A row with an arrow or clear icon is a selector. The disabled edit box takes no typing,
        // so taps reach the click mask wired up at the end of the constructor.
        if (haveArrow || haveClear) {
            editText.setEnabled(false);
            editText.setClickable(false);
        }
        if (!isRequire) {
            requireView.setVisibility(GONE);
        }
        // Unknown non-empty mode strings fall through every branch. They change no input type and
        // set no flag.
        if (!TextUtils.isEmpty(inputMode)) {
            if ("numberDecimal".equals(inputMode)) {
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                isDecimal = true;
            } else if ("number".equals(inputMode)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                isNumberOnly = true;
            } else if ("idCard".equals(inputMode)) {
                //设置输入数据类型为身份证类型
                keyListener = new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }

                    //设置可输入字符
                    @Override
                    public char[] getAcceptedChars() {
                        return "0123456789Xx".toCharArray();
                    }
                };
                //设置输入内容的长度
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});;
                editText.setKeyListener(keyListener);

                isIdCard = true;
            } else if ("phone".equals(inputMode)) {
                // Uses a phone keypad and limits input to 11 characters. setFilters replaces any
                // earlier filters.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                isPhone = true;
            }
        }


        // Corrections made here with setText fire this watcher again, so each rule below is
        // checked once more on the corrected text.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {


                if (isDecimal) {
                    //限制以输入两位小数
                    if (sequence.toString().contains(".")) {
                        // Truncates to two decimal places. "3.1415" has the point at index 1 and 6
                        // - 1 - 1 = 4 > 2, so it becomes subSequence(0, 4), "3.14".
                        if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {
                            sequence = sequence.toString().subSequence(0,
                                    sequence.toString().indexOf(".") + 3);
                            editText.setText(sequence);
                            editText.setSelection(sequence.length());
                        }
                    }
                    // Typing only a point turns it into "0." with the cursor at index 2.
                    if (sequence.toString().trim().substring(0).equals(".")) {
                        sequence = "0" + sequence;
                        editText.setText(sequence);
                        editText.setSelection(2);
                    }

                    // "07" becomes "0" because its second character is not a point, while "0.7" is
                    // left alone. The return ends this event before the phone and ID checks.
                    if (sequence.toString().startsWith("0") &&
                            sequence.toString().trim().length() > 1) {
                        if (sequence.toString().charAt(1) != '.') {
                            editText.setText(sequence.subSequence(0, 1));
                            editText.setSelection(1);
                            return;
                        }
                    }

                    // Removing every point and comparing lengths counts them. "2.5." loses two
                    // characters, so its last character is removed and the text becomes "2.5".
                    if (sequence.toString().contains(".")) {
                        String input = sequence.toString();
                        String phone = input.replace(".", "");
                        if (input.length() - phone.length() > 1) {
                            editText.setText(sequence.toString().substring(0, sequence.length() - 1));
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                }

                if(isPhone){
                    String phone = editText.getText().toString().trim();
                    // Validation runs only on non-empty text, so an emptied field keeps whichever
                    // background was last set.
                    if (!TextUtils.isEmpty(phone)){
                        //手机号校验，手机号不合法时显示提示
                        boolean isPhone = DurationFormatter.isValidPhone(phone);
                        setErrTip(!isPhone);
                    }
                }

                if(isIdCard){
                    String card = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(card)){
                        //身份证号校验，身份证号不合法时显示提示
                        boolean isValid = DurationFormatter.isValidIdCard(card);
                        setErrTip(!isValid);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Objects.toString(editable);

                // Multi-character integers must start with 1 to 9 and contain only digits. "00" or
                // "09" triggers the toast and empties the box, while a lone "0" is accepted.
                String trim = editText.getText().toString().trim();
                if (isNumberOnly) {
                    if (!TextUtils.isEmpty(trim) && trim.length()>1){
                        String regularStr="^[1-9]\\d*$";
                        if (!Pattern.matches(regularStr,trim)){
                            Toast.makeText(context,"请输入正确数字",Toast.LENGTH_LONG).show();
                            editText.setText("");
                        }
                    }
                }
            }
        });

        // Only selector rows get a click handler. selectListener is looked up when the tap
        // happens, so a listener set later still works.
        if (haveArrow || haveClear) {
            clickMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectListener != null) {
                        selectListener.onLableClick(editText);
                    }
                }
            });
        }
    }

    /**
     * In decimal mode, "8." is returned as "8". A lone "." has lastIndexOf equal to 0 and is
     * returned as typed.
     */
    public String getContent() {
        String input = editText.getText().toString();
        if (isDecimal && !TextUtils.isEmpty(input) && input.lastIndexOf(".") > 0 && input.endsWith(".")) {
            input = input.substring(0, input.length() - 1);
        }
        return input;
    }

    /**
     * In number mode, null or empty content is written as "0", which the watcher accepts because
     * it is one character long.
     */
    public void setContent(String content) {
        if (isNumberOnly && TextUtils.isEmpty(content)) {
            editText.setText("0");
        } else {
            editText.setText(content);
        }
    }

    public boolean isIdCard;//校验身份证标志
    public boolean isPhone;//校验手机号标志

    /**
     * Switches the error strip between the error and normal backgrounds. Nothing else about the
     * strip changes.
     */
    public void setErrTip(boolean isErr){
        if (isErr){
            errTipLayout.setBackgroundResource(R.drawable.bg_err_tip_error);

        }else{
            errTipLayout.setBackgroundResource(R.drawable.bg_err_tip_normal);
        }

    }

    /**
     * Invoked with this row's EditText when the click mask is tapped. While it is null, taps do
     * nothing.
     */
    public OnLable2ClickListener selectListener;

    public void setOnSelectLisnter(OnLable2ClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /** The same, for a callback that returns a value (ignored). */
    public void setOnSelectLisnter(kotlin.jvm.functions.Function1<EditText, ?> selectListener) {
        // The method reference wraps the function in a new OnLable2ClickListener and replaces any
        // listener set before.
        this.selectListener = selectListener::invoke;
    }

    public interface OnLable2ClickListener {
        void onLableClick(EditText editText);
    }
}
