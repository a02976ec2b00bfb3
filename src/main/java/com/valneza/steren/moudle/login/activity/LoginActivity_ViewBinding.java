/*
 * Binds LoginActivity's seven view fields after the parent binding has run and connects five click
 * sources to onBindClick. The sources are the skip text, the close view, the login button, the
 * register text and the forgot-password text. The forgot-password text is clickable but is not
 * stored in any activity field. Each clickable view is also held here in its own field so that
 * unbind can take its listener off. A missing or wrongly typed view stops the binding with an
 * exception.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.PPUACheckBox;
import com.valneza.steren.component.PassWordEditText;

public class LoginActivity_ViewBinding extends TitleActivity_ViewBinding {
    private LoginActivity target;

    private View view2131362712;
    private View view2131361905;
    private View view2131362633;
    private View view2131362812;
    private View view2131362697;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the root for every lookup, so the activity's content view
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks this id. castView then checks
        // the type before the view is stored in the activity field.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onBindClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", AutoSizeTextView.class);
        view2131362712 = view;
        // Every listener forwards to the same onBindClick, which branches on the clicked view's
        // id. The debouncing base drops taps that follow too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_finish, "field 'viewFinish' and method 'onBindClick'");
        target.viewFinish = Utils.castView(view, R.id.view_finish, "field 'viewFinish'", LinearLayout.class);
        view2131362812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // These three views are only read by the activity, so they get no listener and no tracking
        // field here.
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", LoginClearEditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", PassWordEditText.class);
        target.cbxPpua = Utils.findRequiredViewAsType(source, R.id.cbx_ppua, "field 'cbxPpua'", PPUACheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBindClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AutoSizeTextView.class);
        view2131361905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onBindClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", AutoSizeTextView.class);
        view2131362697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Only a listener is attached here. The activity keeps no field for this view, so it is
        // tracked only through view2131362633.
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onBindClick'");
        view2131362633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.viewFinish = null;
        target.edtUsername = null;
        target.edtPwd = null;
        target.cbxPpua = null;
        target.btnLogin = null;
        target.tvRegister = null;

        // Listeners are removed from each stored view and the references are dropped, so the views
        // no longer call into the unbound activity.
        view2131362712.setOnClickListener(null);
        view2131362712 = null;
        view2131362812.setOnClickListener(null);
        view2131362812 = null;
        view2131361905.setOnClickListener(null);
        view2131361905 = null;
        view2131362697.setOnClickListener(null);
        view2131362697 = null;
        view2131362633.setOnClickListener(null);
        view2131362633 = null;

        super.unbind();
    }
}
