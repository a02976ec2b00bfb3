/*
 * Binds ForgotPwdActivity's two input fields and two buttons after the parent binding. Clicks on
 * the get-code and next buttons go to onBindClick through debouncing listeners. The two clickable
 * views are kept in fields so that unbind can remove their listeners and release them.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.CountDownButton;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.SizeByTextEditText;

public class ForgotPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ForgotPwdActivity target;

    private View view2131361898;
    private View view2131361907;

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", LoginClearEditText.class);
        target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", SizeByTextEditText.class);
        // One lookup feeds both the typed field and the click listener, since this view is bound
        // both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.btn_cdb_get_code, "field 'btnCdbGetCode' and method 'onBindClick'");
        target.btnCdbGetCode = Utils.castView(view, R.id.btn_cdb_get_code, "field 'btnCdbGetCode'", CountDownButton.class);
        view2131361898 = view;
        // Fast repeated taps are dropped, so one tap cannot send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBindClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AutoSizeTextView.class);
        view2131361907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        // Nulling target before clearing the views makes a repeated unbind throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUsername = null;
        target.edtAuthCode = null;
        target.btnCdbGetCode = null;
        target.btnNext = null;

        view2131361898.setOnClickListener(null);
        view2131361898 = null;
        view2131361907.setOnClickListener(null);
        view2131361907 = null;

        // The parent binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
