/*
 * Binds the sport_record tab layout from the given view tree into
 * SingleRecordActivity.sportRecord, and clears the field again on unbind.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.SportRecordTabLayout;

public class SingleRecordActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SingleRecordActivity target;

    @UiThread
    public SingleRecordActivity_ViewBinding(SingleRecordActivity target) {
        // The one-argument form looks the view up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleRecordActivity_ViewBinding(SingleRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.sportRecord = Utils.findRequiredViewAsType(source, R.id.sport_record, "field 'sportRecord'", SportRecordTabLayout.class);
    }

    @Override
    public void unbind() {
        SingleRecordActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sportRecord = null;

        super.unbind();
    }
}
