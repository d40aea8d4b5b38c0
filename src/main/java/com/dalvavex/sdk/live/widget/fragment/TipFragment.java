/*
 * Shows an instruction screen, with part of its tip text in red, and a start button that hands
 * control to a StartListener. The listener comes from newInstance or, if none was given, from the
 * hosting activity when it implements StartListener.
 */
package com.dalvavex.sdk.live.widget.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvavex.sdk.live.widget.R;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;

@SuppressLint("ValidFragment")
public class TipFragment extends Fragment {

    /**
     * Null when the public no-argument constructor is used; it is then looked up at click time.
     */
    private StartListener listener;

    public TipFragment() {
    }

    protected TipFragment(StartListener listener) {
        this.listener = listener;
    }

    public static TipFragment newInstance(StartListener listener) {
        return new TipFragment(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil2.setStatusBarColor(getActivity(), false, R.color.colorAcction);
        View root = inflater.inflate(R.layout.jy_tip_fragment, null);
        TextView txtTip = root.findViewById(R.id.txt_tip);
        SpannableString spannableString = new SpannableString("请摘掉眼镜，按提示操作");
        // Colors the characters at indices 1 through 4 red, since the end index 5 is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTip.setText(spannableString);
        root.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on the first tap, so this handler, and onStart, runs at most once per
                // view.
                v.setEnabled(false);
                // Falls back to the activity only when no listener was passed in.
                if (listener == null && getActivity() instanceof StartListener) {
                    listener = (StartListener) getActivity();
                }
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        return root;
    }

    public interface StartListener {
        void onStart();
    }
}
