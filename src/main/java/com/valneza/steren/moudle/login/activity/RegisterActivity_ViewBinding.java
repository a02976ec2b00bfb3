/*
 * Wires RegisterActivity's eight annotated fields to their layout views. Clicks on the get-code
 * button, the register button and the login link are routed to onBindClick. Those three clickable
 * views are stored both in the activity's typed fields and here, so that unbind can remove their
 * listeners. unbind may run only once: it clears the activity's fields, detaches the listeners and
 * then releases the parent binding.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.CountDownButton;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.PPUACheckBox;
import com.valneza.steren.component.PassWordEditText;
import com.valneza.steren.component.SizeByTextEditText;

public class RegisterActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RegisterActivity target;

  private View btnCdbGetCodeView;
  private View btnRegisterView;
  private View tvToLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", LoginClearEditText.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", SizeByTextEditText.class);
    View view;
    // findRequiredView followed by castView separates the lookup from the type check. This lets
    // one view serve both as a typed field and as a click source, and the message names both uses
    // in any error.
    view = Utils.findRequiredView(source, R.id.btn_cdb_get_code, "field 'btnCdbGetCode' and method 'onBindClick'");
    target.btnCdbGetCode = Utils.castView(view, R.id.btn_cdb_get_code, "field 'btnCdbGetCode'", CountDownButton.class);
    btnCdbGetCodeView = view;
    // A second click that follows quickly is dropped, so a rapid double tap on the code button
    // sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Fields are bound in layout order, so the password fields come after the code button. The
    // order has no effect, because each lookup stands on its own.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", PassWordEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'", PassWordEditText.class);
    target.cbxPpua = Utils.findRequiredViewAsType(source, R.id.cbx_ppua, "field 'cbxPpua'", PPUACheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBindClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AutoSizeTextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onBindClick'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtAuthCode = null;
    target.btnCdbGetCode = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.cbxPpua = null;
    target.btnRegister = null;
    target.tvToLogin = null;

    // Listeners are cleared through the stored views, not through the activity's fields, which
    // were nulled just above.
    btnCdbGetCodeView.setOnClickListener(null);
    btnCdbGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;

    super.unbind();
  }
}
