/*
 * Wires AccountLogoutActivity's views on top of the parent binding. It looks up the name text view
 * and the confirm button by id, keeps the button view, and routes its clicks through a debouncing
 * listener into onBindClick. unbind clears the fields, detaches the listener and then calls the
 * parent's unbind; a second unbind throws IllegalStateException.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;

public class AccountLogoutActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AccountLogoutActivity target;

  private View btnConfirmView;

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutActivity_ViewBinding(final AccountLogoutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", AutoSizeTextView.class);
    View view;
    // If no view has this id, findRequiredView throws and names both the field and the click
    // method in its message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBindClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AutoSizeTextView.class);
    btnConfirmView = view;
    // The debouncing listener ignores repeat clicks until its re-enable step runs on the main
    // loop, so a fast double tap runs onBindClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.btnConfirm = null;

    // The button is kept in btnConfirmView so its listener can still be removed here after the
    // target's field has been nulled.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
