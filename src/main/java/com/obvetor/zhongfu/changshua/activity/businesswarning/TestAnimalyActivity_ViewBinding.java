/*
 * Fills the activity's five view fields from a source view by id, and clears them again on unbind.
 * Each lookup requires a view with that id and the stated type, and fails with the given field
 * description otherwise.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import com.obvetor.zhongfu.changshua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TestAnimalyActivity_ViewBinding implements Unbinder {
  private TestAnimalyActivity target;

  public TestAnimalyActivity_ViewBinding(TestAnimalyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.mStickyView, "field 'mStickyView'", LinearLayout.class);
    target.homeDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'homeDay'", TextView.class);
    target.homeMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'homeMonth'", TextView.class);
    target.homeType = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'homeType'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAnimalyActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the view fields are nulled.
    this.target = null;

    target.mRecyclerView = null;
    target.mStickyView = null;
    target.homeDay = null;
    target.homeMonth = null;
    target.homeType = null;
  }
}
