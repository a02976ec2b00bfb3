/*
 * Shows a contact list made of header, letter and contact rows, and lets the user pick up to
 * maxCount contacts, which defaults to 10. The selection is kept in two places that must agree:
 * each contact's status and mSelectedItems, the list of selected row entities. Row clicks,
 * selectAll, unselectAll and data replacement all update both, and each path ends by reporting the
 * current list to the CallBack. onChange feeds the fast scroller's popup with the pinyin of
 * contact rows.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.AddressBookImg;
import com.valneza.steren.bean.AddressBookText;
import com.valneza.steren.bean.AddressBookTextImg;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>
        implements RecyclerViewFastScroller.OnPopupTextUpdate {

    /**
     * Selected rows in the order they were picked. The same list object goes to the callback and
     * is returned by getSelectedData, so holders see later changes.
     */
    private List<QuickMultipleEntity> mSelectedItems;
    private int maxCount = 10;

    public AddressBookAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(QuickMultipleEntity.TEXT, R.layout.list_item_address_book_text);
        addItemType(QuickMultipleEntity.IMG, R.layout.list_item_address_book_img);
        addItemType(QuickMultipleEntity.TEXT_IMG, R.layout.list_item_address_book_text_img);
        mSelectedItems = new ArrayList<>();
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuickMultipleEntity quickMultipleEntity = getItem(position);
                // Only contact rows toggle; header and letter rows ignore clicks.
                if (quickMultipleEntity instanceof AddressBookTextImg) {
                    AddressBookTextImg contactTextImg = (AddressBookTextImg) quickMultipleEntity;
                    AddressBook contact = contactTextImg.getT();
                    // A new selection is refused once the limit is reached, but an already
                    // selected contact can still be deselected, so clicks never push the count
                    // past maxCount.
                    if (mSelectedItems.size() >= maxCount && !contact.isSelected()) {
                        LogUtil.e("当前已经最大个数");
                        return;
                    }
                    // Flips the status (0 when it was selected, 1 otherwise); setData below then
                    // syncs mSelectedItems and notifies the callback.
                    contact.setStatus(contact.isSelected() ? 0 : 1);
                    contactTextImg.setData(contact);
                    setData(position, contactTextImg);
                }
            }
        });
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 设置全选
     */
    public void selectAll() {
        // Fills only the free slots. With maxCount 10 and 3 already selected, maxSize is 7, so the
        // loop marks at most the next 7 unselected contacts in list order and then stops; nothing
        // happens when no slots are left.
        int selectedCount = mSelectedItems.size();
        List<QuickMultipleEntity> temp = new ArrayList<>();
        temp.addAll(getData());
        int maxSize = maxCount - selectedCount;
        if (maxSize <= 0) return;
        int selectCount = 0;
        for (int i = 0; i < temp.size(); i++) {
            QuickMultipleEntity item = temp.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBook contact = ((AddressBookTextImg) item).getT();
                if (!contact.isSelected() && !mSelectedItems.contains(item)) {
                    selectCount++;
                    mSelectedItems.add(item);
                    contact.setStatus(1);
                    if (selectCount >= maxSize) break;
                }
            }
        }
        // A full refresh is needed because any number of rows may have changed their check icon.
        notifyDataSetChanged();
        if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
    }

    /**
     * 取消全选
     */
    public void unselectAll() {
        // With nothing selected, the empty list is still reported so listeners can refresh their
        // state.
        if (mSelectedItems.isEmpty()) {
            if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
            return;
        }
        List<QuickMultipleEntity> temp = new ArrayList<>();
        temp.addAll(getData());
        for (int i = 0; i < temp.size(); i++) {
            QuickMultipleEntity item = temp.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBookTextImg contactTextImg = ((AddressBookTextImg) item);
                AddressBook contact = contactTextImg.getT();
                // Clears every contact whose status says selected, even one missing from
                // mSelectedItems, so both records of the selection end up empty together.
                if (contact.isSelected()) {
                    contact.setStatus(0);
                    mSelectedItems.remove(contactTextImg);
                }
            }
        }
        notifyDataSetChanged();
        if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
    }

    /**
     * Besides replacing the row, keeps mSelectedItems in line with the new entity's status: it is
     * added once if selected or removed if not, then the result is reported.
     */
    @Override
    public void setData(int index, QuickMultipleEntity data) {
        super.setData(index, data);
        if (data instanceof AddressBookTextImg) {
            AddressBook contact = ((AddressBookTextImg) data).getT();
            if (contact.isSelected()) {
                if (!mSelectedItems.contains(data)) mSelectedItems.add(data);
            } else {
                mSelectedItems.remove(data);
            }
        }
        if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
    }

    public List<QuickMultipleEntity> getSelectedData() {
        return mSelectedItems;
    }

    /**
     * Adds rows from newData that are already marked selected and skips those already listed, so
     * duplicates never appear; existing entries are not cleared here.
     */
    private void resetSelectedData(List<QuickMultipleEntity> newData) {
        for (int i = 0; i < newData.size(); i++) {
            QuickMultipleEntity item = newData.get(i);
            if (item instanceof AddressBookTextImg && ((AddressBookTextImg) item).getT().isSelected() && !mSelectedItems.contains(item)) {
                mSelectedItems.add(item);
            }
        }
    }

    @Override
    public void setNewInstance( List<QuickMultipleEntity> list) {
        super.setNewInstance(list);
        // Clearing first drops the selections of the replaced data before the new list's
        // preselected contacts are collected.
        mSelectedItems.clear();
        resetSelectedData(list);
        if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
    }

    @Override
    public void setList( Collection<? extends QuickMultipleEntity> list) {
        // Unlike setNewInstance, earlier selected entries are kept here and only newly preselected
        // rows are added.
        super.setList(list);
        resetSelectedData((List<QuickMultipleEntity>) list);
        if (mCallBack != null) mCallBack.onSelectItemChanged(mSelectedItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity entity) {
        switch (helper.getItemViewType()) {
            case QuickMultipleEntity.TEXT:
                if (entity instanceof AddressBookText) {
                    AddressBookText contactText = (AddressBookText) entity;
                    Resources resources = getContext().getResources();
                    // Header row builds the total contacts text and passes the count as the part
                    // that SpanStringUtil styles.
                    helper.setText(R.id.tv_total, SpanStringUtil.createSpannableString(resources,
                            R.color.color_333333, 1.1f, StringUtil.format(resources.getString(R.string.device_addressBook_totalContact) + " %s", String.valueOf(contactText.getT())), new String[]{String.valueOf(contactText.getT())}));
                    TextView tv_sync_step = (TextView) helper.getView(R.id.tv_sync_step);
                    String stepContent = tv_sync_step.getText().toString();
                    // Any "10" in the step text is replaced with maxCount, so after setMaxCount(5)
                    // the text shows 5.
                    stepContent = stepContent.replace("10", String.valueOf(maxCount));
                    tv_sync_step.setText(stepContent);
                }
                break;
            case QuickMultipleEntity.IMG:
                if (entity instanceof AddressBookImg) {
                    AddressBookImg contactImg = (AddressBookImg) entity;
                    helper.setText(R.id.tv_char, contactImg.getT());
                }
                break;
            case QuickMultipleEntity.TEXT_IMG:
                if (entity instanceof AddressBookTextImg) {
                    AddressBookTextImg contactTextImg = (AddressBookTextImg) entity;
                    AddressBook contact = contactTextImg.getT();
                    helper.setText(R.id.tv_name, contact.getName());
                    helper.setText(R.id.tv_phone_number, contact.getPhoneNumber());
                    Bitmap bitmap = ContactUtils.getHighPhoto(getContext(), contact.getContactsId());
                    // Without a contact photo the avatar falls back: a generic icon when the name
                    // is empty or equals the phone number, otherwise a name background with the
                    // first character of the space-stripped name, so "Ann Lee" shows "A".
                    if (bitmap == null) {
                        String name = contact.getName().replace(" ", "");
                        if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(contact.getPhoneNumber()))) {
                            helper.setVisible(R.id.tv_header, false);
                            helper.setVisible(R.id.iv_header, true);
                            helper.setImageResource(R.id.iv_header, R.mipmap.icon_contact_default);
                        } else {
                            helper.setVisible(R.id.tv_header, true);
                            helper.setVisible(R.id.iv_header, true);
                            helper.setImageResource(R.id.iv_header, R.mipmap.icon_contact_name_default);
                            helper.setText(R.id.tv_header, name.substring(0, 1));
                        }
                    } else {
                        helper.setVisible(R.id.tv_header, false);
                        helper.setVisible(R.id.iv_header, true);
                        // A contact photo is drawn as an oval with a 1.5 border in color_EEEEEE.
                        RoundedImageView roundedImageView = helper.getView(R.id.iv_header);
                        roundedImageView.setOval(true);
                        roundedImageView.setBorderWidth(1.5f);
                        roundedImageView.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
                        roundedImageView.setImageBitmap(bitmap);
                    }
                    // The check icon follows the status on every bind, so toggles appear after
                    // setData or notifyDataSetChanged.
                    helper.setImageResource(R.id.iv_checked, contact.isSelected() ? R.mipmap.icon_contact_selected : R.mipmap.icon_contact_unselected);
                }
                break;
        }
    }

    /**
     * Rows that are not contacts, such as headers, show "#" in the fast-scroll popup.
     */
    @Override
    public CharSequence onChange(int position) {
        QuickMultipleEntity entity = getItem(position);
        if (entity instanceof AddressBookTextImg) {
            AddressBook data = ((AddressBookTextImg) entity).getT();
            return data.getPinyin();
        }
        return "#";
    }

    private CallBack mCallBack;

    /**
     * Receives the live selected list after each change to the selection.
     */
    public interface CallBack {
        void onSelectItemChanged(List<QuickMultipleEntity> selectedItems);
    }
}
