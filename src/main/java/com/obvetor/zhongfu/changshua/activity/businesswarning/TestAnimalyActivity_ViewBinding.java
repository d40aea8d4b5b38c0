package com.obvetor.zhongfu.changshua.activity.businesswarning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Holds the activity from binding until unbind. Each lookup throws if the id is missing from the
 * layout or has a different view type.
 */
public class TestAnimalyActivity_ViewBinding implements Unbinder {
  private TestAnimalyActivity target;

  public TestAnimalyActivity_ViewBinding(TestAnimalyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231858, "field 'mRecyclerView'", LRecyclerView.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, 2131231593, "field 'mStickyView'", LinearLayout.class);
    target.homeDay = Utils.findRequiredViewAsType(source, 2131231127, "field 'homeDay'", TextView.class);
    target.homeMonth = Utils.findRequiredViewAsType(source, 2131231651, "field 'homeMonth'", TextView.class);
    target.homeType = Utils.findRequiredViewAsType(source, 2131232416, "field 'homeType'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAnimalyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStickyView = null;
    target.homeDay = null;
    target.homeMonth = null;
    target.homeType = null;
  }
}
