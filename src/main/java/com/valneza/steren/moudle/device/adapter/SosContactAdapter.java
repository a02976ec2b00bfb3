/*
 * Shows chosen SOS contacts as a reorderable list and styles the hint label of the first row
 * differently from the others. It implements ItemTouchHelperAdapter, so a touch helper can report
 * drags, which swap entries in the backing list, and dismissals, which remove an entry.
 */
package com.valneza.steren.moudle.device.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.component.adapter.ItemTouchHelperAdapter;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class SosContactAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> implements ItemTouchHelperAdapter {

    public SosContactAdapter(List<AddressBook> data) {
        super(R.layout.item_sos_contact, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBook item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_phone_number, item.getPhoneNumber());

        // Without a photo, an empty or space-only name, or a name equal to the number, gets the
        // default icon. Any other name shows its first character over the name background.
        Bitmap bitmap = ContactUtils.getHighPhoto(getContext(), item.getContactsId());
        if (bitmap != null) {
            holder.setVisible(R.id.tv_header, false);
            holder.setVisible(R.id.iv_header, true);
            RoundedImageView iv_header = holder.getView(R.id.iv_header);
            iv_header.setOval(true);
            iv_header.setBorderWidth(1.5F);
            iv_header.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
            iv_header.setImageBitmap(bitmap);
        } else {
            String name = item.getName().replace(" ", "");
            if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(item.getPhoneNumber()))) {
                holder.setVisible(R.id.tv_header, false);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.icon_contact_default);
            } else {
                holder.setVisible(R.id.tv_header, true);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.icon_contact_name_default);
                holder.setText(R.id.tv_header, item.getName().substring(0, 1));
            }
        }

        // The position is read at bind time. Only position 0 gets white text on the selected
        // background; every other row gets black text on the unselected one.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.setTextColor(R.id.tv_sos_hint, getContext().getResources().getColor(R.color.color_white));
                holder.setBackgroundResource(R.id.tv_sos_hint, R.drawable.bg_item_sos_contact_selected);
                break;
            default:
                holder.setTextColor(R.id.tv_sos_hint, getContext().getResources().getColor(R.color.color_000000));
                holder.setBackgroundResource(R.id.tv_sos_hint, R.drawable.bg_item_sos_contact_unselected);
                break;
        }
    }

    /**
     * Swapping one pair keeps the data and the view in step for each reported move; for example, a
     * move from 0 to 1 exchanges the first two contacts in getData.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes by object, so the base adapter looks up the item's index again before removing
        // it and notifying the list.
        remove(getItem(position));
    }
}
