/*
 * Runs the countdown for a verification code button: each tick disables the TextView and shows the
 * remaining seconds with the number in red, and finishing restores the retry text and
 * clickability.
 */
package com.obvetor.zhongfu.changshua.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;


    /**
     * Nothing runs until start() is called, as with any CountDownTimer.
     */
    public VerifyCodeTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division floors the time, so 59999 ms shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后可重试");
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The span covers just the digits; for example, "59" gives 0..2.
        spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
}
