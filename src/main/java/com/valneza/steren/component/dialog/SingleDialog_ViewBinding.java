/*
 * Binds SingleDialog's wheel picker on top of the base dialogLayout binding and clears it before
 * the base unbind. The picker view is required, so a missing view or a view of the wrong type
 * fails the bind.
 */
package com.valneza.steren.component.dialog;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.wheel.WheelPicker;

public class SingleDialog_ViewBinding extends BaseDialog_ViewBinding {
  private SingleDialog target;

  public SingleDialog_ViewBinding(SingleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleDialog_ViewBinding(SingleDialog target, View source) {
    super(target, source);

    this.target = target;

    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    SingleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.picker = null;

    super.unbind();
  }
}
