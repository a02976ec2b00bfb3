/*
 * Binds SelectQuestionActivity's recyclerView field to the view with that id, on top of the
 * parent's title bindings, and sets it back to null in unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class SelectQuestionActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SelectQuestionActivity target;

  public SelectQuestionActivity_ViewBinding(SelectQuestionActivity target) {
    // Lookups use the activity's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectQuestionActivity_ViewBinding(SelectQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
