/*
 * Binds KnowActivity's required RecyclerView by looking up R.id.recyclerView under the given root,
 * which defaults to the window's decor view. unbind clears that field and then the parent's
 * bindings. Calling unbind twice throws IllegalStateException.
 */
package com.valneza.steren.moudle.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class KnowActivity_ViewBinding extends TitleActivity_ViewBinding {
  private KnowActivity target;

  public KnowActivity_ViewBinding(KnowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowActivity_ViewBinding(KnowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
