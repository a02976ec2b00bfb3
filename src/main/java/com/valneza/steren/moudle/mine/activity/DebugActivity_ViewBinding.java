/*
 * Binds DebugActivity's RecyclerView field to its layout view and clears it on unbind, after which
 * a further unbind throws. The base binding covers the inherited title fields.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class DebugActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DebugActivity target;

  public DebugActivity_ViewBinding(DebugActivity target) {
    // The window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
