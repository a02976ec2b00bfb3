/*
 * Shows card sections, each with its own nested list driven by a CardEditAdapter. Type 0 sections
 * get the "showing" header and type 1 sections the "hide" header. Each bind builds a fresh inner
 * adapter and stores it in mCacheMap under the section type, and later moves look the section up
 * there. Clicking a card's status button removes that card from the list it was clicked in, flips
 * its status, and appends it to the section keyed by its old status. That list is then re-sorted
 * by type and redrawn.
 */
package com.valneza.steren.moudle.device.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.bean.CardEditStatus;
import com.valneza.steren.bean.NewCardEdit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CardEditMultiAdapter extends
        BaseQuickAdapter<CardEditStatus, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * Inner adapter for each section type. It is overwritten on every convert, so it always holds
     * the adapter that was bound last for that type.
     */
    private final HashMap<Integer, CardEditAdapter> mCacheMap = new HashMap<>();

    /**
     * Sorts cards by ascending type. For example, types 3 and 5 give -2, so type 3 comes first.
     */
    private Comparator<NewCardEdit> comparator = new Comparator<NewCardEdit>() {
        @Override
        public int compare(NewCardEdit o1, NewCardEdit o2) {
            return o1.getType() - o2.getType();
        }
    };

    public CardEditMultiAdapter() {
        super(R.layout.item_type_card_edit_multi);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardEditStatus multiItemEntity) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Item animation is off, so the whole-list refresh in onItemChildClick redraws without
        // animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Any section type other than 0 or 1 keeps whatever header text the view already had.
        if (multiItemEntity.getType() == 0) {
            holder.setText(R.id.textview, R.string.public_edit_card_showing);
        } else if (multiItemEntity.getType() == 1) {
            holder.setText(R.id.textview, R.string.public_edit_card_hide);
        }
        List<NewCardEdit> cardEdits = multiItemEntity.getCardEdits();

        // A new inner adapter is created on every bind, and status-image clicks in it are routed
        // back to onItemChildClick here.
        CardEditAdapter mAdapter = new CardEditAdapter(cardEdits);
        mAdapter.addChildClickViewIds(R.id.image_view_status);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mCacheMap.put(multiItemEntity.getType(), mAdapter);
    }

    /**
     * Returns the live list of the inner adapter last bound for the type. The section must have
     * been bound through convert first, or the map lookup has no adapter to read.
     */
    public List<NewCardEdit> getItems(int type) {
        return mCacheMap.get(type).getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CardEditAdapter cardEditAdapter = (CardEditAdapter) adapter;
        NewCardEdit newCardEdit = cardEditAdapter.getItem(position);
        if (newCardEdit.getType() == 0) return;
        // The card is removed from the adapter that was clicked before its status is flipped, so
        // it never sits in both sections at once.
        cardEditAdapter.remove(newCardEdit);
        // Trace: a card with status true gives oldStatus 1 and newStatus 0. Its status becomes
        // false and it is appended to section 1's list. The target section key is therefore the
        // card's status before the flip.
        int oldStatus = newCardEdit.isStatus() ? 1 : 0;
        int newStatus = !newCardEdit.isStatus() ? 1 : 0;
        newCardEdit.setStatus(newStatus);
        CardEditAdapter targetAdapter = mCacheMap.get(oldStatus);
        List<NewCardEdit> oldList = targetAdapter.getData();
        // The card is added to the section's own list and the list is re-sorted in place, which
        // keeps the type order and keeps the section's list in step for later rebinds.
        oldList.add(newCardEdit);
        Collections.sort(oldList, comparator);
        targetAdapter.notifyDataSetChanged();
    }
}
