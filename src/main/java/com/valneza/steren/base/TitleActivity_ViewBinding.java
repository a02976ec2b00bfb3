/*
 * Binds and clears the titleLayout field of a TitleActivity for ButterKnife; the one-argument
 * constructor searches the window's decor view.
 */
package com.valneza.steren.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.TitleLayout;

public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  public TitleActivity_ViewBinding(TitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that id exists or if it is not a TitleLayout.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    TitleActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
  }
}
