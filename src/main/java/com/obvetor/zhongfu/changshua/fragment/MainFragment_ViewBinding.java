/*
 * Connects a MainFragment to the views of its inflated layout and later disconnects them. The
 * constructor finds each required view by id below the given root and stores it in the matching
 * fragment field. It gives thirteen views a debouncing click listener that calls the fragment's
 * one onClick(View) method, and keeps its own reference to those thirteen so unbind() can remove
 * the listeners. unbind() nulls the twenty-four fragment fields, detaches the listeners, and
 * refuses to run a second time.
 */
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

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a repeated
   * call.
   */
  private MainFragment target;

  /**
   * Clickable views kept only so unbind() can detach their listeners. The first four are also
   * fragment fields; the nine numbered ones are not.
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
   * Lookups happen in source order. The first missing or wrongly typed view stops binding with
   * IllegalStateException, which leaves the fields and listeners already set in place with no
   * binder to undo them.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    View view;
    // Field and id differ here: the layout id is rootView2, but the fragment field and the error
    // text say rootView, so a missing view is reported under the field name.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView2, "field 'rootView'", RelativeLayout.class);
    target.themImg1 = Utils.findRequiredViewAsType(source, R.id.themImg1, "field 'themImg1'", ImageView.class);
    target.themImg2 = Utils.findRequiredViewAsType(source, R.id.themImg2, "field 'themImg2'", ImageView.class);
    target.themImg3 = Utils.findRequiredViewAsType(source, R.id.themImg3, "field 'themImg3'", ImageView.class);
    target.themImg4 = Utils.findRequiredViewAsType(source, R.id.themImg4, "field 'themImg4'", ImageView.class);
    target.themImg5 = Utils.findRequiredViewAsType(source, R.id.themImg5, "field 'themImg5'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // As with rootView, the field name refreshLayout differs from the id sw_refresh it is read
    // from.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.nestScroview = Utils.findRequiredViewAsType(source, R.id.nestScroview, "field 'nestScroview'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.mTvMonthtrans = Utils.findRequiredViewAsType(source, R.id.mTvMonthtrans, "field 'mTvMonthtrans'", TextView.class);
    target.mTvNewmonth = Utils.findRequiredViewAsType(source, R.id.mTvNewmonth, "field 'mTvNewmonth'", TextView.class);
    target.mTvAllmerchant = Utils.findRequiredViewAsType(source, R.id.mTvAllmerchant, "field 'mTvAllmerchant'", TextView.class);
    // The four image views that are both fields and click sources are looked up once and cast with
    // castView, and the uncast View is retained for unbind().
    view = Utils.findRequiredView(source, R.id.ly_operationguide, "field 'ly_operationguide' and method 'onClick'");
    target.ly_operationguide = Utils.castView(view, R.id.ly_operationguide, "field 'ly_operationguide'", ImageView.class);
    operationGuideView = view;
    // A click arriving before the re-enable step posted by a previous click has run is dropped.
    // That guard is common to all these listeners, so quick taps on two different views can also
    // collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so onClick must branch on the view v it
        // receives, such as on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_activitymaterial, "field 'ly_activitymaterial' and method 'onClick'");
    target.ly_activitymaterial = Utils.castView(view, R.id.ly_activitymaterial, "field 'ly_activitymaterial'", ImageView.class);
    activityMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.menuLin = Utils.findRequiredViewAsType(source, R.id.menuLin, "field 'menuLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareInvitationLin, "field 'shareInvitationLin' and method 'onClick'");
    target.shareInvitationLin = Utils.castView(view, R.id.shareInvitationLin, "field 'shareInvitationLin'", ImageView.class);
    shareInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionLin, "field 'attentionLin' and method 'onClick'");
    target.attentionLin = Utils.castView(view, R.id.attentionLin, "field 'attentionLin'", ImageView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'messageTime'", TextView.class);
    target.message2 = Utils.findRequiredViewAsType(source, R.id.message2, "field 'message2'", TextView.class);
    target.message2Time = Utils.findRequiredViewAsType(source, R.id.message2Time, "field 'message2Time'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.messageNum, "field 'messageNum'", TextView.class);
    target.xiaohongdian = Utils.findRequiredViewAsType(source, R.id.xiaohongdian, "field 'xiaohongdian'", LinearLayout.class);
    // From here on, the nine menu and entry views are bound for clicks only and are never stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.home_accessory, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_data_entry, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_entry, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_management, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.management_analysis, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.results_summary, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_do_business, "method 'onClick'");
    eighthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.developing_entry, "method 'onClick'");
    ninthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a repeat call. After the first call, the fragment's bound
   * fields are null.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twenty-four fields the constructor assigned, releasing the fragment's hold on the
    // old views.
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

    // Listeners are removed because each captured the fragment through the constructor parameter.
    // A view still holding one would keep the fragment reachable after this.target is cleared.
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
