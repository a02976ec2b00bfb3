/*
 * Finds the activity's five annotated views in a root view and assigns them to its fields, then
 * sets those fields back to null on unbind. The superclass binds and unbinds its own views around
 * this.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.MsgItemLayout;

public class MoreFunctionActivity_ViewBinding extends TitleActivity_ViewBinding {
    private MoreFunctionActivity target;

    public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if an id is missing or its view has another type, so the
        // layout must contain all five views.
        target.itemWristBright = Utils.findRequiredViewAsType(source, R.id.item_wrist_bright, "field 'itemWristBright'", MsgItemLayout.class);
        target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.item_hr_detection, "field 'itemHrDetection'", MsgItemLayout.class);
        target.itemPressure = Utils.findRequiredViewAsType(source, R.id.item_pressure, "field 'itemPressure'", MsgItemLayout.class);
        target.itemOxygen = Utils.findRequiredViewAsType(source, R.id.item_oxygen, "field 'itemOxygen'", MsgItemLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreFunctionActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemWristBright = null;
        target.itemHrDetection = null;
        target.itemPressure = null;
        target.itemOxygen = null;
        target.recyclerView = null;

        // The superclass unbind runs last, after this class's fields have been set to null.
        super.unbind();
    }
}
