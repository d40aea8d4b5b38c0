/*
 * Restricts decimal input by appending one InputFilter after the filters already on the view. The
 * filter rebuilds the text an edit would produce and refuses it when more digits follow the first
 * point than decimalDigits allows. Subclasses change only that limit, as Number3EditText does with
 * 3.
 */
package com.obvetor.zhongfu.changshua.weight;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Decimal number input that accepts at most 2 digits after the decimal point. An edit that
 * would leave more digits is refused.
 */
public class Number2EditText extends AppCompatEditText {

    public Number2EditText(Context context) {
        super(context);
        init();
    }

    public Number2EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this after super, so filters from the layout are already set and are
     * kept ahead of the digit filter.
     */
    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Added after any filters from the layout (such as maxLength).
        InputFilter[] layoutFilters = getFilters();
        InputFilter[] filters = new InputFilter[layoutFilters.length + 1];
        System.arraycopy(layoutFilters, 0, filters, 0, layoutFilters.length);
        filters[layoutFilters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // With a limit of 2, dest "1.2" and "34" typed at the end, result is "1.234",
                // which has 3 digits after the dot.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && result.length() - dot - 1 > decimalDigits()) {
                    // Returning the replaced range of dest keeps the old text and cancels the
                    // edit, while returning null accepts source as typed. Text without a dot
                    // always passes.
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        };
        setFilters(filters);
    }

    protected int decimalDigits() {
        return 2;
    }
}
