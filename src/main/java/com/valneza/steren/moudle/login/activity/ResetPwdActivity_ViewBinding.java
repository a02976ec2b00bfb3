/*
 * Binds ResetPwdActivity's two password fields and its confirm button, and sends confirm clicks
 * through a debounced listener to onBindClick. unbind reverses all of this and may run only once.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.PassWordEditText;

public class ResetPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ResetPwdActivity target;

  private View btnConfirmView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw at bind time if the layout lacks the id or the view has another type.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", PassWordEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'", PassWordEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBindClick'");
    // The confirm view is stored both in the activity's typed field and here, so unbind can still
    // reach it after clearing that field.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AutoSizeTextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.btnConfirm = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
