/*
 * Finds the four MsgItemLayout rows by id under the given root and stores them in the activity's
 * fields. findRequiredViewAsType fails if a row is missing or has another type. unbind nulls all
 * four fields before releasing the parent binding.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.MsgItemLayout;

public class SportPermissionActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SportPermissionActivity target;

    @UiThread
    public SportPermissionActivity_ViewBinding(SportPermissionActivity target) {
        // The one-argument form binds against the window's decor view, covering the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportPermissionActivity_ViewBinding(SportPermissionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.item_overlay = Utils.findRequiredViewAsType(source, R.id.item_overlay, "field 'item_overlay'", MsgItemLayout.class);
        target.item_enable_battery_whitelist = Utils.findRequiredViewAsType(source, R.id.item_enable_battery_whitelist, "field 'item_enable_battery_whitelist'", MsgItemLayout.class);
        target.item_location_enable = Utils.findRequiredViewAsType(source, R.id.item_location_enable, "field 'item_location_enable'", MsgItemLayout.class);
        target.item_gps_enable = Utils.findRequiredViewAsType(source, R.id.item_gps_enable, "field 'item_gps_enable'", MsgItemLayout.class);
    }

    @Override
    public void unbind() {
        SportPermissionActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_overlay = null;
        target.item_enable_battery_whitelist = null;
        target.item_location_enable = null;
        target.item_gps_enable = null;

        super.unbind();
    }
}
