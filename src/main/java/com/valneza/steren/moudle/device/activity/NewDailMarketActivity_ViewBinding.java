/*
 * Binds NewDailMarketActivity's RecyclerView and SmartRefreshLayout by id on top of the title
 * bindings; unbind clears both fields, then the parent's. Each lookup throws if the id is missing
 * or the view has another type, so the layout must contain both views.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewDailMarketActivity_ViewBinding extends TitleActivity_ViewBinding {
  private NewDailMarketActivity target;

  @UiThread
  public NewDailMarketActivity_ViewBinding(NewDailMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDailMarketActivity_ViewBinding(NewDailMarketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcyMarket = Utils.findRequiredViewAsType(source, R.id.rcy_market, "field 'rcyMarket'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewDailMarketActivity target = this.target;
    // Calling unbind twice fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMarket = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
