/*
 * Binds ShowStyleActivity's list view field by id after the parent binding has run. On unbind it
 * nulls that field before the parent clears its own, and a second unbind throws.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class ShowStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShowStyleActivity target;

  /**
   * With no source view given, the activity window's decor view is searched.
   */
  public ShowStyleActivity_ViewBinding(ShowStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowStyleActivity_ViewBinding(ShowStyleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ShowStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
