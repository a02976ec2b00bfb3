/*
 * Binds NicknameActivity's nickname EditText to its etNickname field after the parent title
 * binding is set up. unbind clears that field and then releases the parent.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class NicknameActivity_ViewBinding extends TitleActivity_ViewBinding {
    private NicknameActivity target;

    public NicknameActivity_ViewBinding(NicknameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is absent or the view is not an EditText, so a layout change surfaces
        // at bind time rather than on first use.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    }

    @Override
    public void unbind() {
        NicknameActivity target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etNickname = null;


        super.unbind();
    }
}
