/*
 * Butter Knife binding for BaseMultipleMarketFragment: looks up the grid's RecyclerView and
 * SmartRefreshLayout, failing if either one is missing from the layout, and clears both fields on
 * unbind. A second unbind throws. Neither view gets a click listener here.
 */
package com.valneza.steren.moudle.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseMultipleMarketFragment_ViewBinding implements Unbinder {
  private BaseMultipleMarketFragment target;

  public BaseMultipleMarketFragment_ViewBinding(BaseMultipleMarketFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseMultipleMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
