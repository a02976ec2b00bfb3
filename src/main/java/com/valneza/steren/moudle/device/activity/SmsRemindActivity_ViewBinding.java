/*
 * Binds SmsRemindActivity's itemMsg field to the R.id.item_msg view, on top of the parent title
 * bindings, and clears it again in unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.MsgItemLayout;

public class SmsRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmsRemindActivity target;

  @UiThread
  public SmsRemindActivity_ViewBinding(SmsRemindActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsRemindActivity_ViewBinding(SmsRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", MsgItemLayout.class);
  }

  @Override
  public void unbind() {
    SmsRemindActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsg = null;

    super.unbind();
  }
}
