/*
 * Binds TodayDataActivity's RecyclerView after the title-activity binding has bound its own views
 * through the super constructor. unbind clears that field and then delegates to the parent's
 * unbind, and a second unbind call throws IllegalStateException.
 */
package com.valneza.steren.moudle.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class TodayDataActivity_ViewBinding extends TitleActivity_ViewBinding {
  private TodayDataActivity target;

  public TodayDataActivity_ViewBinding(TodayDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayDataActivity_ViewBinding(TodayDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // This lookup throws if the layout lacks a view with this id or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
