/*
 * Binds BaseDialog's dialogLayout field to the R.id.dialog_layout view, starting from the dialog's
 * decor view, and clears the field on unbind. findRequiredViewAsType fails if that view is missing
 * or has another type.
 */
package com.valneza.steren.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.DialogLayout;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  public BaseDialog_ViewBinding(BaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", DialogLayout.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
  }
}
