package com.valneza.steren.component.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * View holder of the draggable card list.
 */
public class ItemViewHolder extends BaseViewHolder {
    public ItemViewHolder(@NonNull View view) {
        super(view);
    }
}
