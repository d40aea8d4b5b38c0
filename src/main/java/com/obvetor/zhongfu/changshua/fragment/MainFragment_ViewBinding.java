package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds the views of MainFragment's layout to its fields and sends every click to
 * MainFragment.onClick. Every lookup is required: if source lacks an id or holds a view of another
 * type, construction throws.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private MainFragment target;

  /**
   * Kept so unbind can remove the listeners. Four of these views also have fragment fields; the
   * first to ninth ones are reachable only through this binding.
   */
  private View operationGuideView;

  private View activityMaterialView;

  private View shareInvitationView;

  private View attentionView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  private View sixthClickView;

  private View seventhClickView;

  private View eighthClickView;

  private View ninthClickView;

  /**
   * Lookups run in order, and an exception part way leaves earlier listeners attached, since no
   * unbinder is returned to remove them.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, 2131232158, "field 'rootView'", RelativeLayout.class);
    target.themImg1 = Utils.findRequiredViewAsType(source, 2131232135, "field 'themImg1'", ImageView.class);
    target.themImg2 = Utils.findRequiredViewAsType(source, 2131232136, "field 'themImg2'", ImageView.class);
    target.themImg3 = Utils.findRequiredViewAsType(source, 2131232137, "field 'themImg3'", ImageView.class);
    target.themImg4 = Utils.findRequiredViewAsType(source, 2131232138, "field 'themImg4'", ImageView.class);
    target.themImg5 = Utils.findRequiredViewAsType(source, 2131232139, "field 'themImg5'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131232068, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.nestScroview = Utils.findRequiredViewAsType(source, 2131231716, "field 'nestScroview'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, 2131230909, "field 'banner'", BannerViewPager.class);
    target.mTvMonthtrans = Utils.findRequiredViewAsType(source, 2131231660, "field 'mTvMonthtrans'", TextView.class);
    target.mTvNewmonth = Utils.findRequiredViewAsType(source, 2131231724, "field 'mTvNewmonth'", TextView.class);
    target.mTvAllmerchant = Utils.findRequiredViewAsType(source, 2131230867, "field 'mTvAllmerchant'", TextView.class);
    // castView throws unless this view is an ImageView, whatever its field name suggests.
    view = Utils.findRequiredView(source, 2131231580, "field 'ly_operationguide' and method 'onClick'");
    target.ly_operationguide = Utils.castView(view, 2131231580, "field 'ly_operationguide'", ImageView.class);
    operationGuideView = view;
    // Clicks are debounced across all bound views: after one click, others are ignored until the
    // main thread re-enables them. All of them reach the same onClick, which must dispatch by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231555, "field 'ly_activitymaterial' and method 'onClick'");
    target.ly_activitymaterial = Utils.castView(view, 2131231555, "field 'ly_activitymaterial'", ImageView.class);
    activityMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.menuLin = Utils.findRequiredViewAsType(source, 2131231610, "field 'menuLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131231980, "field 'shareInvitationLin' and method 'onClick'");
    target.shareInvitationLin = Utils.castView(view, 2131231980, "field 'shareInvitationLin'", ImageView.class);
    shareInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230889, "field 'attentionLin' and method 'onClick'");
    target.attentionLin = Utils.castView(view, 2131230889, "field 'attentionLin'", ImageView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, 2131231634, "field 'messageTime'", TextView.class);
    target.message2 = Utils.findRequiredViewAsType(source, 2131231630, "field 'message2'", TextView.class);
    target.message2Time = Utils.findRequiredViewAsType(source, 2131231631, "field 'message2Time'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, 2131231633, "field 'messageNum'", TextView.class);
    target.xiaohongdian = Utils.findRequiredViewAsType(source, 2131232517, "field 'xiaohongdian'", LinearLayout.class);
    // Click-only views: onClick must handle these ids as well as those of the four field views
    // above.
    view = Utils.findRequiredView(source, 2131231780, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230976, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230978, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232204, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231596, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232065, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231632, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231565, "method 'onClick'");
    eighthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231605, "method 'onClick'");
    ninthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared before anything else, so a repeated call fails at the
   * check instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code reading these fields sees null.
    target.rootView = null;
    target.themImg1 = null;
    target.themImg2 = null;
    target.themImg3 = null;
    target.themImg4 = null;
    target.themImg5 = null;
    target.text = null;
    target.refreshLayout = null;
    target.nestScroview = null;
    target.banner = null;
    target.mTvMonthtrans = null;
    target.mTvNewmonth = null;
    target.mTvAllmerchant = null;
    target.ly_operationguide = null;
    target.ly_activitymaterial = null;
    target.menuLin = null;
    target.shareInvitationLin = null;
    target.attentionLin = null;
    target.message = null;
    target.messageTime = null;
    target.message2 = null;
    target.message2Time = null;
    target.messageNum = null;
    target.xiaohongdian = null;

    // Each listener captures the fragment; removing it keeps the views from holding the fragment
    // alive. A newly added click binding needs both a stored view and a matching pair of lines
    // here.
    operationGuideView.setOnClickListener(null);
    operationGuideView = null;
    activityMaterialView.setOnClickListener(null);
    activityMaterialView = null;
    shareInvitationView.setOnClickListener(null);
    shareInvitationView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
    seventhClickView.setOnClickListener(null);
    seventhClickView = null;
    eighthClickView.setOnClickListener(null);
    eighthClickView = null;
    ninthClickView.setOnClickListener(null);
    ninthClickView = null;
  }
}
