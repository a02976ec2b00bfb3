package com.valneza.steren.component.adapter;

/**
 * Adapter side of drag-to-reorder and swipe-to-dismiss lists.
 */
public interface ItemTouchHelperAdapter {
    /** An item was dragged from fromPosition to toPosition. */
    void onItemMove(int fromPosition, int toPosition);

    /** The item at position was swiped away. */
    void onItemDismiss(int position);
}
