/*
 * Binds the language list RecyclerView to its activity field on construction and clears it on
 * unbind, after which the parent binding is unbound.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class ChangeAppLanguageActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ChangeAppLanguageActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public ChangeAppLanguageActivity_ViewBinding(ChangeAppLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAppLanguageActivity_ViewBinding(ChangeAppLanguageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_language, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeAppLanguageActivity target = this.target;
        // Calling unbind a second time on the same binding throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
