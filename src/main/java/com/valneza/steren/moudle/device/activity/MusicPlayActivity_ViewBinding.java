/*
 * Binds the music screen's ListView and sets it back to null on unbind, while the superclass
 * handles its own views.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class MusicPlayActivity_ViewBinding extends TitleActivity_ViewBinding {
    private MusicPlayActivity target;

    public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MusicPlayActivity_ViewBinding(MusicPlayActivity target, View source) {
        super(target, source);

        this.target = target;

        target.lvPlay = Utils.findRequiredViewAsType(source, R.id.lv_play, "field 'lvPlay'", ListView.class);
    }

    @Override
    public void unbind() {
        MusicPlayActivity target = this.target;
        // Unbinding twice throws, because the first unbind drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPlay = null;

        super.unbind();
    }
}
