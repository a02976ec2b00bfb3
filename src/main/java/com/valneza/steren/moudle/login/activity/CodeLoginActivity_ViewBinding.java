/*
 * Binds CodeLoginActivity's countdown button on top of the parent binding and clears it again in
 * unbind. No click listeners are attached here.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.CountDownButton;

public class CodeLoginActivity_ViewBinding extends TitleActivity_ViewBinding {
    private CodeLoginActivity target;

    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        // The activity window's decor view is the lookup root, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        target.countDownButton = Utils.findRequiredViewAsType(source, R.id.btn_cdb_get_code, "field 'countDownButton'", CountDownButton.class);
    }

    @Override
    public void unbind() {
        CodeLoginActivity target = this.target;
        // A second unbind throws, since the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDownButton = null;

        super.unbind();
    }
}
