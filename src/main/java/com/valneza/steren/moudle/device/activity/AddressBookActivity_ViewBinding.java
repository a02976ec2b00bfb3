/*
 * Binds AddressBookActivity's views once the parent binding has handled its own. Each required
 * view is looked up in the source view, cast to its field type and assigned to the activity. The
 * import and select-all views get debounced click listeners that both call OnClickEvent. unbind
 * reverses this, clearing the fields and listeners before handing off to the parent, and can
 * succeed only once per binding.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ClearEditText;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public class AddressBookActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AddressBookActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View tvImportView;

  private View tvSelectAllView;

  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    // The parent binds first; each findRequired call fails, naming the quoted field, when its id
    // is absent from the layout.
    super(target, source);

    this.target = target;

    View view;
    target.linEmptyData = Utils.findRequiredViewAsType(source, R.id.lin_empty_data, "field 'linEmptyData'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastScroller'", RecyclerViewFastScroller.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'OnClickEvent'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'OnClickEvent'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    // A second unbind throws; nulling target first marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linEmptyData = null;
    target.viewBottom = null;
    target.fastScroller = null;
    target.recyclerView = null;
    target.tvImport = null;
    target.tvSelectAll = null;
    target.editQuery = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    tvImportView.setOnClickListener(null);
    tvImportView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;

    super.unbind();
  }
}
