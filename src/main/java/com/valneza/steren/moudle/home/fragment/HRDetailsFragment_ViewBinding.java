/*
 * Connects the heart-rate detail fragment's fields to views in its inflated layout and releases
 * them again. The base binding handles the fields declared in the base fragment.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.CustomBarLayout;

public class HRDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
    private HRDetailsFragment target;

    public HRDetailsFragment_ViewBinding(HRDetailsFragment target, View source) {
        // Base-class fields are bound first. Each lookup below throws if the layout lacks the
        // view, so a missing id fails at bind time rather than later.
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewSum = Utils.findRequiredView(source, R.id.view_sum, "field 'viewSum'");
        target.viewSecond = Utils.findRequiredView(source, R.id.view_second, "field 'viewSecond'");
        target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.bar_chart_single, "field 'barChartSingle'", CustomBarLayout.class);
    }

    @Override
    public void unbind() {
        HRDetailsFragment target = this.target;
        // Unbinding twice throws. The target reference is cleared before the fields, so a second
        // call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewTop = null;
        target.viewSum = null;
        target.viewSecond = null;
        target.barChartSingle = null;

        // Subclass fields are nulled before the base binding clears its own.
        super.unbind();
    }
}
