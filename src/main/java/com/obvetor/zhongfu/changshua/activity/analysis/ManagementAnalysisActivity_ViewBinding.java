/*
 * Connects ManagementAnalysisActivity to its layout. The constructor finds nine views in source
 * and stores each in the matching activity field, failing with that field's name if an id is
 * missing or has the wrong type. No click listeners are attached here. unbind may run only once:
 * it clears the stored target and then every bound field, and a second call throws
 * IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.NoScrollViewPager;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ManagementAnalysisActivity_ViewBinding implements Unbinder {
  private ManagementAnalysisActivity target;

  public ManagementAnalysisActivity_ViewBinding(ManagementAnalysisActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.implementActivationRate = Utils.findRequiredViewAsType(source, R.id.implementActivationRate, "field 'implementActivationRate'", TextView.class);
    target.machineActivityRate = Utils.findRequiredViewAsType(source, R.id.machineActivityRate, "field 'machineActivityRate'", TextView.class);
    target.transactionAnalysis = Utils.findRequiredViewAsType(source, R.id.transactionAnalysis, "field 'transactionAnalysis'", TextView.class);
    // The indicators are plain Views, so they are looked up without a type cast.
    target.implementActivationRateIndicator = Utils.findRequiredView(source, R.id.implementActivationRate_indicator, "field 'implementActivationRateIndicator'");
    target.machineActivityRateIndicator = Utils.findRequiredView(source, R.id.machineActivityRate_indicator, "field 'machineActivityRateIndicator'");
    target.transactionAnalysisIndicator = Utils.findRequiredView(source, R.id.transactionAnalysis_indicator, "field 'transactionAnalysisIndicator'");
  }

  @Override
  public void unbind() {
    ManagementAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.titlebarView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.implementActivationRate = null;
    target.machineActivityRate = null;
    target.transactionAnalysis = null;
    target.implementActivationRateIndicator = null;
    target.machineActivityRateIndicator = null;
    target.transactionAnalysisIndicator = null;
  }
}
