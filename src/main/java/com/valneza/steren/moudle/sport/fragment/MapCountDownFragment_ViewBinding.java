/*
 * Binds MapCountDownFragment's two views from the inflated layout, throwing IllegalStateException
 * if either id is missing or has the wrong type; unbind nulls both fields and throws if the
 * binding was already cleared.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class MapCountDownFragment_ViewBinding implements Unbinder {
  private MapCountDownFragment target;

  public MapCountDownFragment_ViewBinding(MapCountDownFragment target, View source) {
    this.target = target;

    target.ivGoNum = Utils.findRequiredViewAsType(source, R.id.iv_go_num, "field 'ivGoNum'", TextView.class);
    target.viewGoNum = Utils.findRequiredViewAsType(source, R.id.view_go_num, "field 'viewGoNum'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapCountDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoNum = null;
    target.viewGoNum = null;
  }
}
