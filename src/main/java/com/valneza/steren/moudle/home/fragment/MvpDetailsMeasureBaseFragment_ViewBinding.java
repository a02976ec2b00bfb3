/*
 * Binds the measurement fragment's eight extra views on top of the base binding, which the
 * superclass constructor runs first. The measure button and the manual record row both send
 * debounced clicks to OnClickEventMeasure, which tells them apart by view id. unbind clears this
 * level's fields and listeners, then delegates to the base unbind; a second call throws.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class MvpDetailsMeasureBaseFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {
    /**
     * Separate from the superclass's private target. Each level nulls its own copy, so each can
     * detect a repeated unbind.
     */
    private MvpDetailsMeasureBaseFragment target;

    /**
     * Listener holders kept so unbind can detach the clicks after the target fields are nulled.
     */
    private View tvMeasureView;
    private View layoutManualMeasureRecordView;

    public MvpDetailsMeasureBaseFragment_ViewBinding(MvpDetailsMeasureBaseFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_measure, "field 'tvMeasure' and method 'OnClickEventMeasure'");
        target.tvMeasure = Utils.castView(view, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
        tvMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEventMeasure(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_manual_measure_record_date, "field 'tvDate'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_manual_measure_record_data, "field 'tvData'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_manual_measure_record_date_status, "field 'ivStatus'", ImageView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // The record row is bound as a plain View, so no cast step is needed.
        View view2 = Utils.findRequiredView(source, R.id.layout_manual_measure_record, "field 'layoutManualMeasureRecord' and method 'OnClickEventMeasure'");
        target.layoutManualMeasureRecord = view2;
        layoutManualMeasureRecordView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEventMeasure(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MvpDetailsMeasureBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before the listeners are detached, and the detach uses the held
        // views, not the cleared fields.
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.tvMeasure = null;
        target.tvDate = null;
        target.tvData = null;
        target.ivStatus = null;
        target.ivType = null;
        target.layoutManualMeasureRecord = null;

        tvMeasureView.setOnClickListener(null);
        tvMeasureView = null;
        layoutManualMeasureRecordView.setOnClickListener(null);
        layoutManualMeasureRecordView = null;

        // The base unbind runs last, after this level's state has been cleared.
        super.unbind();
    }
}
