/*
 * Shows a dialog that cannot be cancelled and that pages through one animated demo view per action
 * type. A row of dot indicators and a tip line stay in step with the current page. onCreateDialog
 * builds the pages and dots from actionTypes and adds a page listener that moves the highlighted
 * dot, swaps the tip text and passes the running animation from the old page to the new one. The
 * first animation starts once the dialog is shown. startIndex is shared state: it is the opening
 * page before showing and the current page afterwards, and the close button uses it to stop the
 * last running animation before dismissing and notifying the CloseListener. setActionTypes and
 * setStartIndex take effect only if called before the dialog is created, as the chained
 * newInstance callers do.
 */
package com.dalvavex.sdk.live.widget.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvavex.sdk.live.enums.ActionType;
import com.dalvavex.sdk.live.widget.R;
import com.dalvavex.sdk.live.widget.views.EyeView;
import com.dalvavex.sdk.live.widget.views.MouthView;
import com.dalvavex.sdk.live.widget.views.NodView;
import com.dalvavex.sdk.live.widget.views.ShakeView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HelpDialogFragment extends DialogFragment {
    private TextView helpText;
    private ArrayList<View> pageViews;
    private LinearLayout pointContainer;
    /**
     * Index of the page to open on, and afterwards of the page on screen. onPageSelected updates
     * it, and the close button reads it to stop the right animation.
     */
    private int startIndex = 0;
    /**
     * Default page order unless setActionTypes replaces it. Pager positions, dots and tip text all
     * index into this array.
     */
    private ActionType[] actionTypes = {ActionType.NOD, ActionType.SHAKE, ActionType.MOUTH, ActionType.EYE};
    /**
     * Null when the public no-argument constructor is used, so closing only notifies when a
     * listener was passed to newInstance.
     */
    private final CloseListener closeListener;
    private AlertDialog dialog;
    private ViewPager viewPager;

    public HelpDialogFragment(){
        this(null);
    }

    private HelpDialogFragment(CloseListener closeListener){
        this.closeListener = closeListener;
    }

    /**
     * Maps each action to its on-screen instruction. Any other value gives null, which leaves the
     * tip line empty.
     */
    private String getTipText(ActionType actionType) {
        switch (actionType){
            case SHAKE:
                return "缓慢摇头";
            case NOD:
                return "缓慢点头";
            case MOUTH:
                return "缓慢张嘴";
            case EYE:
                return "缓慢眨眼";
            default:
                return null;
        }
    }

    /**
     * Builds the demo view for one action using the hosting activity as context. Unlisted types
     * give null.
     */
    private View createActionView(ActionType actionType) {
        switch (actionType){
            case SHAKE:
                return new ShakeView(getActivity());
            case NOD:
                return new NodView(getActivity());
            case MOUTH:
                return new MouthView(getActivity());
            case EYE:
                return new EyeView(getActivity());
            default:
                return null;
        }
    }

    public static HelpDialogFragment newInstance(CloseListener closeListener) {
        return new HelpDialogFragment(closeListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.jy_help_dialog, null);
        dialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((AnimationDrawable)pageViews.get(startIndex).getBackground()).stop();
                dialog.dismiss();
                // Disabled so a repeated tap cannot run this handler, and onClose, a second time.
                v.setEnabled(false);
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        viewPager = dialogView.findViewById(R.id.vp_guide);
        pointContainer = dialogView.findViewById(R.id.ll_container);
        helpText = dialogView.findViewById(R.id.tv_help);

        pageViews = new ArrayList<>();
        // Builds one page and one dot per action. Dot i is highlighted only when i equals
        // startIndex, so with startIndex 1 and four actions the dots read not, yes, not, not.
        for (int i = 0; i < actionTypes.length; i++) {
            View page = createActionView(actionTypes[i]);
            pageViews.add(page);

            ImageView pointImage = new ImageView(getContext());
            if(i == startIndex){
                pointImage.setImageResource(R.mipmap.jy_point_yes);
            }else{
                pointImage.setImageResource(R.mipmap.jy_point_not);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a left margin of 10 pixels as spacing.
            if(i > 0){
                layoutParams.leftMargin = 10;
            }
            pointImage.setLayoutParams(layoutParams);
            pointContainer.addView(pointImage);
        }
        // Sets the tip for the opening page; later changes come from onPageSelected.
        helpText.setText(getTipText(actionTypes[startIndex]));
        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((AnimationDrawable)pageViews.get(startIndex).getBackground()).stop();
                startIndex = position;

                // Re-marks every dot so only the one at the new position shows as selected.
                for (int i = 0; i < pointContainer.getChildCount(); i++) {
                    ImageView pointImage = (ImageView) pointContainer.getChildAt(i);
                    if(i == position){
                        pointImage.setImageResource(R.mipmap.jy_point_yes);
                    }else{
                        pointImage.setImageResource(R.mipmap.jy_point_not);
                    }
                }

                ((AnimationDrawable)pageViews.get(startIndex).getBackground()).start();
                helpText.setText(getTipText(actionTypes[position]));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Back presses and outside touches do not close the dialog, so the close button is the
        // path that stops the animation and calls the listener.
        dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(false)
                .create();
        // Makes the window background transparent so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Selects the opening page after the dialog is on screen, then starts that page's
                // animation.
                viewPager.setCurrentItem(startIndex);
                ((AnimationDrawable)pageViews.get(startIndex).getBackground()).start();
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Negative values are clamped to 0. No upper bound against the number of pages is applied
     * here.
     */
    public HelpDialogFragment setStartIndex(int startIndex) {
        this.startIndex = Math.max(0, startIndex);
        return this;
    }

    /**
     * Replaces the page list. Pages are built in onCreateDialog, so this must run before the
     * dialog is shown.
     */
    public HelpDialogFragment setActionTypes(ActionType... actionTypes) {
        this.actionTypes = actionTypes;
        return this;
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Serves the prebuilt page views. Each position adds its stored view to the pager and removes
     * the same view on destroy, so views are reused, not recreated.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison
            // matches a page to its view.
            return view == object;
        }
    }

}
