/*
 * Wires AccountLogoutKnowsActivity's hint text, agreement checkbox, and cancel and confirm buttons
 * on top of the parent binding. The views are found in the decor view or a supplied root. Both
 * buttons route clicks through debouncing listeners into the same onBindClick, which tells them
 * apart by view id. The button views are kept in their own fields so unbind can detach the
 * listeners after nulling the target's fields, then call the parent's unbind. A repeat unbind
 * throws IllegalStateException.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;

public class AccountLogoutKnowsActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AccountLogoutKnowsActivity target;

  private View btnCancelView;

  private View btnConfirmView;

  public AccountLogoutKnowsActivity_ViewBinding(AccountLogoutKnowsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutKnowsActivity_ViewBinding(final AccountLogoutKnowsActivity target,
      View source) {
    // The parent binding runs first here and is released last in unbind, reversing the setup
    // order.
    super(target, source);

    this.target = target;

    target.tvLogoutHint = Utils.findRequiredViewAsType(source, R.id.tv_logout_hint, "field 'tvLogoutHint'", AutoSizeTextView.class);
    // Throws if the id is missing or the view is not a CheckBox, naming cbxAgreeed in the message.
    target.cbxAgreeed = Utils.findRequiredViewAsType(source, R.id.cbx_agreeed, "field 'cbxAgreeed'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBindClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AutoSizeTextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The local view variable is reused for the second button; btnCancelView already holds the
    // first.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBindClick'");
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
    AccountLogoutKnowsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogoutHint = null;
    target.cbxAgreeed = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
