/*
 * Binds SuperDialog's viewParent container after the base binding and clears it before the base
 * unbind. The container must exist as a LinearLayout or the bind fails.
 */
package com.valneza.steren.component.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valneza.steren.R;

public class SuperDialog_ViewBinding extends BaseDialog_ViewBinding {
  private SuperDialog target;

  public SuperDialog_ViewBinding(SuperDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuperDialog_ViewBinding(SuperDialog target, View source) {
    super(target, source);

    this.target = target;

    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.viewParent = null;

    super.unbind();
  }
}
