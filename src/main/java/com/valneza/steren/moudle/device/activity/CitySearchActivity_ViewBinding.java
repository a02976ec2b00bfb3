/*
 * Binds the city search field and the result list to the activity's fields and sends clicks on the
 * search icon to onViewClick. The icon has no activity field, so the binding keeps its own
 * reference to it. Unbind uses that reference to detach the listener, clears the fields and then
 * unbinds the parent binding.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class CitySearchActivity_ViewBinding extends TitleActivity_ViewBinding {
    private CitySearchActivity target;

    private View viewImgSearch;

    public CitySearchActivity_ViewBinding(CitySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEdtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'mEdtCity'", EditText.class);
        target.mRcyCity = Utils.findRequiredViewAsType(source, R.id.rcy_citys, "field 'mRcyCity'", RecyclerView.class);
        View view;
        // Only the click method is bound to this view, and the description names that method if
        // the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClick'");
        viewImgSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CitySearchActivity target = this.target;
        // Unbinding twice throws, because the target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtCity = null;
        target.mRcyCity = null;

        viewImgSearch.setOnClickListener(null);
        viewImgSearch = null;

        super.unbind();
    }
}
