package com.valneza.steren.component.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of a vertical list: moves are passed to the {@link ItemTouchHelperAdapter}, and
 * when the finger is lifted the {@link CallBack} hears that the drag ended and, if the order
 * changed, that the list changed. Dragging can be switched off with {@link #setEnable(boolean)}.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private CallBack mCallBack;
    private boolean mEnable = true;
    private boolean mMoved;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        mMoved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mCallBack != null) {
            mCallBack.onItemClear();
            if (mMoved) {
                mCallBack.onItemChanged();
            }
        }
        mMoved = false;
    }

    /**
     * End-of-drag notices.
     */
    public interface CallBack {
        /** The dragged item was released. */
        void onItemClear();

        /** The release ended a drag that changed the order. */
        void onItemChanged();
    }
}
