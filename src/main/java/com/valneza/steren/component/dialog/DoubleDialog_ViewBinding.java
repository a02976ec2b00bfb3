/*
 * Binds DoubleDialog's two wheel pickers after the base binding has set dialogLayout, and clears
 * them before handing unbind to the base class. Both views are required, so a missing id or a view
 * that is not a WheelPicker fails the bind.
 */
package com.valneza.steren.component.dialog;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.wheel.WheelPicker;

public class DoubleDialog_ViewBinding extends BaseDialog_ViewBinding {
  private DoubleDialog target;

  public DoubleDialog_ViewBinding(DoubleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoubleDialog_ViewBinding(DoubleDialog target, View source) {
    // The base binding runs first, so dialogLayout is set as well.
    super(target, source);

    this.target = target;

    target.picker_1 = Utils.findRequiredViewAsType(source, R.id.picker_1, "field 'picker_1'", WheelPicker.class);
    target.picker_2 = Utils.findRequiredViewAsType(source, R.id.picker_2, "field 'picker_2'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    DoubleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker_1 = null;
    target.picker_2 = null;

    // The base unbind clears dialogLayout after the pickers have been released.
    super.unbind();
  }
}
