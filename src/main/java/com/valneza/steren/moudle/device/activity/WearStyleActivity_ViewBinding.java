/*
 * Binds the activity's listView field to the R.id.listview view under the given root, on top of
 * what the parent binding binds, and clears that field again in unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class WearStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
    private WearStyleActivity target;

    public WearStyleActivity_ViewBinding(WearStyleActivity target) {
        // Without a root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public WearStyleActivity_ViewBinding(WearStyleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        WearStyleActivity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
