/*
 * Butter Knife view binder for MultipleMarketFragment. The constructor finds the recycler and
 * refresh views in the given root view and stores them in the fragment's fields. unbind nulls
 * those fields and drops the target reference.
 */
package com.valneza.steren.moudle.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MultipleMarketFragment_ViewBinding implements Unbinder {
    private MultipleMarketFragment target;

    public MultipleMarketFragment_ViewBinding(MultipleMarketFragment target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MultipleMarketFragment target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
