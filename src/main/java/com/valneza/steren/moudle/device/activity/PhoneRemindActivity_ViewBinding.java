/*
 * Binds PhoneRemindActivity's MsgItemLayout switch by id on top of the title bindings; unbind
 * nulls it before calling the parent's unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.MsgItemLayout;

public class PhoneRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PhoneRemindActivity target;

  @UiThread
  public PhoneRemindActivity_ViewBinding(PhoneRemindActivity target) {
    // Uses the decor view as the root, so the lookup covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRemindActivity_ViewBinding(PhoneRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone_remind, "field 'itemPhone'", MsgItemLayout.class);
  }

  @Override
  public void unbind() {
    PhoneRemindActivity target = this.target;
    // A second unbind throws, as the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPhone = null;

    super.unbind();
  }
}
