/*
 * Binds the contact picker's list, fast scroller, empty view and search box to the activity's
 * fields by id, on top of the base title bindings.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ClearEditText;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public class AddSosContactActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AddSosContactActivity target;

  public AddSosContactActivity_ViewBinding(AddSosContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or has the wrong type. The quoted text names the field
   * in that error.
   */
  public AddSosContactActivity_ViewBinding(AddSosContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.linEmptyData = Utils.findRequiredViewAsType(source, R.id.lin_empty_data, "field 'linEmptyData'", LinearLayout.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastScroller'", RecyclerViewFastScroller.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AddSosContactActivity target = this.target;
    // A second call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping its views after unbinding; the base
    // bindings are cleared after that.
    target.linEmptyData = null;
    target.fastScroller = null;
    target.recyclerView = null;
    target.editQuery = null;

    super.unbind();
  }
}
