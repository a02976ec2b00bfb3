/*
 * Attaches the find-device screen's views to fields of FindDeviceActivity using ButterKnife
 * helpers. It also sends clicks on the title layout and on the searching image to the activity's
 * OnClickEvent. The base title binding runs first in the constructor and last in unbind. unbind
 * nulls every field it filled and removes both listeners.
 */
package com.valneza.steren.moudle.scan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.SpreadWaveView;
import com.valneza.steren.component.TitleLayout;

public class FindDeviceActivity_ViewBinding extends TitleActivity_ViewBinding {
    private FindDeviceActivity target;
    /**
     * Kept only so unbind can remove the click listener from the iv_searching view, which has no
     * field on the activity.
     */
    private View view7f0800bd;
    private View view7f0801da;

    public FindDeviceActivity_ViewBinding(FindDeviceActivity target) {
        // The decor view is used as the root, so each lookup searches the whole window of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
        // The base class binds the title-activity views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'OnClickEvent'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        view7f0801da = view;
        // The debouncing listener drops rapid repeat clicks before OnClickEvent runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewNone = Utils.findRequiredView(source, R.id.view_none, "field 'viewNone'");
        target.viewDisplay = Utils.findRequiredView(source, R.id.view_display, "field 'viewDisplay'");
        target.spreadWaveView = Utils.findRequiredViewAsType(source, R.id.spreadWaveView, "field 'spreadWaveView'", SpreadWaveView.class);
        view = Utils.findRequiredView(source, R.id.iv_searching, "method 'OnClickEvent'");
        view7f0800bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindDeviceActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.recyclerView = null;
        target.viewNone = null;
        target.viewDisplay = null;
        target.spreadWaveView = null;

        // The anonymous listeners capture the activity, so they are detached here to stop the
        // views referencing it.
        view7f0801da.setOnClickListener(null);
        view7f0801da = null;
        view7f0800bd.setOnClickListener(null);
        view7f0800bd = null;

        super.unbind();
    }
}
