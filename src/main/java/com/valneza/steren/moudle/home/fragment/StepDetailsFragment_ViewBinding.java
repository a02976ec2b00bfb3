/*
 * Connects StepDetailsFragment's seven TextView fields to views found by id in source, and clears
 * them again in unbind. It chains both steps to MvpDetailsBaseFragment_ViewBinding so the
 * inherited fields follow the same lifecycle.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valneza.steren.R;

public class StepDetailsFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {
    private StepDetailsFragment target;

    public StepDetailsFragment_ViewBinding(StepDetailsFragment target, View source) {
        // The base class binds its fields before the step-specific lookups run.
        super(target, source);
        this.target = target;

        // Throws if the id is absent or the view is not a TextView; the quoted field name is used
        // in the message.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvAvgDesc = Utils.findRequiredViewAsType(source, R.id.tv_avg_desc, "field 'tvAvgDesc'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
        target.tvCalorieDesc = Utils.findRequiredViewAsType(source, R.id.tv_calorie_desc, "field 'tvCalorieDesc'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDistanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_distance_desc, "field 'tvDistanceDesc'", TextView.class);

    }

    @Override
    public void unbind() {
        StepDetailsFragment target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTotal = null;
        target.tvAvgDesc = null;
        target.tvAvg = null;
        target.tvCalorie = null;
        target.tvCalorieDesc = null;
        target.tvDistance = null;
        target.tvDistanceDesc = null;


        // The base fields are released after the step fields.
        super.unbind();
    }
}
