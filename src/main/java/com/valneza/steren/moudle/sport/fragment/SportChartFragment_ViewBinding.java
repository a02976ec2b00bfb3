package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;

/**
 * Binds the chart list. unbind may run only once.
 */
public class SportChartFragment_ViewBinding implements Unbinder {
  private SportChartFragment target;

  public SportChartFragment_ViewBinding(SportChartFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SportChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
