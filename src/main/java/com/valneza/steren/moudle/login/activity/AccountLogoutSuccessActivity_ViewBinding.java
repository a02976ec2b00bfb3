/*
 * Wires AccountLogoutSuccessActivity's two text views and its register button by id on top of the
 * parent binding. The button's clicks go through a debouncing listener into onBindClick. unbind
 * nulls the fields, detaches the listener through the kept btnRegisterView and then calls the
 * parent's unbind. A second call throws IllegalStateException because target is already cleared.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;

public class AccountLogoutSuccessActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AccountLogoutSuccessActivity target;

  private View btnRegisterView;

  /**
   * The one-argument constructor searches the activity's whole decor view, so the content view
   * must be set before it runs.
   */
  public AccountLogoutSuccessActivity_ViewBinding(AccountLogoutSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutSuccessActivity_ViewBinding(final AccountLogoutSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvLogoutHint = Utils.findRequiredViewAsType(source, R.id.tv_logout_hint, "field 'tvLogoutHint'", TextView.class);
    target.tvLogoutQueryEmail = Utils.findRequiredViewAsType(source, R.id.tv_logout_query_email, "field 'tvLogoutQueryEmail'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing, and castView then checks that the view is an
    // AutoSizeTextView.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBindClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AutoSizeTextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLogoutSuccessActivity target = this.target;
    // Copying target to a local and nulling the field first makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogoutHint = null;
    target.tvLogoutQueryEmail = null;
    target.btnRegister = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
