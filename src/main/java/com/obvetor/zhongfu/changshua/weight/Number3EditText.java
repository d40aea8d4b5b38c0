package com.obvetor.zhongfu.changshua.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Decimal number input that accepts at most 3 digits after the decimal point.
 */
public class Number3EditText extends Number2EditText {

    public Number3EditText(Context context) {
        super(context);
    }

    public Number3EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int decimalDigits() {
        return 3;
    }
}
