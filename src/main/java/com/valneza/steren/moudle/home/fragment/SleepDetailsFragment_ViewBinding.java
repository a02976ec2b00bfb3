/*
 * Connects SleepDetailsFragment's seven view fields to views looked up by id in the inflated
 * source, and sets them back to null on unbind. Both steps chain to
 * MvpDetailsBaseFragment_ViewBinding, so the inherited fields are bound and released together with
 * these.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.SleepLayout;

public class SleepDetailsFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {
    private SleepDetailsFragment target;

    public SleepDetailsFragment_ViewBinding(SleepDetailsFragment target, View source) {
        // The base binding runs first, so inherited fields are in place before the sleep-specific
        // ones.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type; the quoted field name appears in that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'layout'", SleepLayout.class);
        target.tvLightValue = Utils.findRequiredViewAsType(source, R.id.tv_light_value, "field 'tvLightValue'", TextView.class);
        target.tvDeepValue = Utils.findRequiredViewAsType(source, R.id.tv_deep_value, "field 'tvDeepValue'", TextView.class);
        target.tvAwakeValue = Utils.findRequiredViewAsType(source, R.id.tv_awake_value, "field 'tvAwakeValue'", TextView.class);
        target.tvLightDesc = Utils.findRequiredViewAsType(source, R.id.tv_light_desc, "field 'tvLightDesc'", TextView.class);
        target.tvDeepDesc = Utils.findRequiredViewAsType(source, R.id.tv_deep_desc, "field 'tvDeepDesc'", TextView.class);
        target.tvAwakeDesc = Utils.findRequiredViewAsType(source, R.id.tv_awake_desc, "field 'tvAwakeDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SleepDetailsFragment target = this.target;
        // unbind works only once, and a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.tvLightValue = null;
        target.tvDeepValue = null;
        target.tvAwakeValue = null;
        target.tvLightDesc = null;
        target.tvDeepDesc = null;
        target.tvAwakeDesc = null;


        // The base fields are released after this class's own fields.
        super.unbind();
    }
}
