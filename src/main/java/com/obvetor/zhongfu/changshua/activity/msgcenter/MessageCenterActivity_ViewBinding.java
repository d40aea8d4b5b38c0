/*
 * Connects MessageCenterActivity's noDataLin field to the lin_nodata view under a given root view
 * and clears it on unbind, following Butter Knife's Unbinder contract.
 */
package com.obvetor.zhongfu.changshua.activity.msgcenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if lin_nodata is missing under source or is not
    // a LinearLayout.
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLin = null;
  }
}
