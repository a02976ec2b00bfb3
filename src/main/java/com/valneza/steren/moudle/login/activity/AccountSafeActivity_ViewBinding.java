/*
 * Wires AccountSafeActivity's views after the parent binding has done its own. It stores the two
 * item layouts in the activity's fields and routes clicks from the logout item, the logout button
 * and the update-password item to onBindClick. Each clickable view is also kept in a field here so
 * that unbind can detach its listener.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class AccountSafeActivity_ViewBinding extends TitleActivity_ViewBinding {
    private AccountSafeActivity target;

    private View view2131362071;
    private View view2131361906;
    private View view2131362073;

    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // With no explicit root, lookups start from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an ItemLayout, so a
        // bad layout fails at bind time rather than later.
        target.ilAccount = Utils.findRequiredViewAsType(source, R.id.il_account, "field 'ilAccount'", ItemLayout.class);
        view = Utils.findRequiredView(source, R.id.il_account_logout, "field 'ilAccountLogout' and method 'onBindClick'");
        target.ilAccountLogout = Utils.castView(view, R.id.il_account_logout, "field 'ilAccountLogout'", ItemLayout.class);
        view2131362071 = view;
        // The debouncing listener drops fast repeated clicks, so a double tap cannot open two
        // screens or log out twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onBindClick'");
        view2131361906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_update_pwd, "method 'onBindClick'");
        view2131362073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafeActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ilAccount = null;
        target.ilAccountLogout = null;

        view2131362071.setOnClickListener(null);
        view2131362071 = null;
        view2131361906.setOnClickListener(null);
        view2131361906 = null;
        view2131362073.setOnClickListener(null);
        view2131362073 = null;

        super.unbind();
    }
}
