/*
 * Looks up SmartClockActivity's recycler view and empty-state view in the given source view and
 * assigns them to its fields, failing if either is absent; unbind clears them again.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class SmartClockActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmartClockActivity target;

  public SmartClockActivity_ViewBinding(SmartClockActivity target) {
    // Without an explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SmartClockActivity_ViewBinding(SmartClockActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartEmptyView = Utils.findRequiredView(source, R.id.smart_empty_view, "field 'smartEmptyView'");
  }

  @Override
  public void unbind() {
    SmartClockActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartEmptyView = null;

    super.unbind();
  }
}
