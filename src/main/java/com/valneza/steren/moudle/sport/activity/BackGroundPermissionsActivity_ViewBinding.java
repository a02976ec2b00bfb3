/*
 * Finds the RecyclerView with id listview and assigns it to the activity's listView field, on top
 * of the title bindings from the parent class. unbind clears that field and the parent's bindings.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class BackGroundPermissionsActivity_ViewBinding extends TitleActivity_ViewBinding {
    private BackGroundPermissionsActivity target;

    public BackGroundPermissionsActivity_ViewBinding(BackGroundPermissionsActivity target) {
        // Uses the window's decor view as the root that is searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    public BackGroundPermissionsActivity_ViewBinding(BackGroundPermissionsActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the view is missing or has a different type, so the layout must contain a
        // RecyclerView with this id.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BackGroundPermissionsActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
        super.unbind();
    }
}
