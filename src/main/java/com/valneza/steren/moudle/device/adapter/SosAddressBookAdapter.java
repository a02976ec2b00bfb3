/*
 * Builds a contact picker from a mixed list of letter header rows and contact rows, each mapped to
 * its own layout by item type. Contact rows show a name, a number, an avatar and a selected mark.
 * The avatar is the contact photo when one exists; otherwise it is a generic icon, or a name
 * background with the first character of the name. The fast scroller calls onChange for the popup
 * text of the row it passes.
 */
package com.valneza.steren.moudle.device.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.AddressBookImg;
import com.valneza.steren.bean.AddressBookTextImg;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.List;

public class SosAddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements
        RecyclerViewFastScroller.OnPopupTextUpdate {


    public SosAddressBookAdapter(List<QuickMultipleEntity> data) {
        super(data);
        // The base class picks each row's layout from the item's type value, which matches one of
        // these two registrations.
        addItemType(QuickMultipleEntity.IMG, R.layout.list_item_address_book_img);
        addItemType(QuickMultipleEntity.TEXT_IMG, R.layout.list_item_address_book_text_img);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final QuickMultipleEntity item) {
        // The view type decides the branch, and the instanceof checks guard the casts. An item
        // whose class does not match its type leaves the row unbound.
        switch (holder.getItemViewType()) {
            case QuickMultipleEntity.IMG:
                if (item instanceof AddressBookImg) {
                    holder.setText(R.id.tv_char, ((AddressBookImg) item).getT());
                }
                break;
            case QuickMultipleEntity.TEXT_IMG:
                if (item instanceof AddressBookTextImg) {
                    AddressBook addressBook = ((AddressBookTextImg) item).getT();
                    holder.setText(R.id.tv_name, addressBook.getName());
                    holder.setText(R.id.tv_phone_number, addressBook.getPhoneNumber());
                    // A photo lookup by contact id runs on every bind of a contact row.
                    Bitmap bitmap = ContactUtils.getHighPhoto(getContext(), addressBook.getContactsId());
                    if (bitmap != null) {
                        holder.setVisible(R.id.tv_header, false);
                        holder.setVisible(R.id.iv_header, true);
                        RoundedImageView iv_header = holder.getView(R.id.iv_header);
                        iv_header.setOval(true);
                        iv_header.setBorderWidth(1.5F);
                        iv_header.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
                        iv_header.setImageBitmap(bitmap);
                    } else {
                        // Spaces are stripped before the tests, so a name made only of spaces
                        // counts as empty. A name equal to the phone number also gets the generic
                        // icon; for example, a contact saved as 5551234 with that same number.
                        String name = addressBook.getName().replace(" ", "");
                        if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(addressBook.getPhoneNumber()))) {
                            holder.setVisible(R.id.tv_header, false);
                            holder.setVisible(R.id.iv_header, true);
                            holder.setImageResource(R.id.iv_header, R.mipmap.icon_contact_default);
                        } else {
                            // Otherwise the name background stays visible behind the first
                            // character, so "Ann Lee" shows "A".
                            holder.setVisible(R.id.tv_header, true);
                            holder.setVisible(R.id.iv_header, true);
                            holder.setImageResource(R.id.iv_header, R.mipmap.icon_contact_name_default);
                            holder.setText(R.id.tv_header, addressBook.getName().substring(0, 1));
                        }
                    }
                    // The mark follows the item's own selected flag, so changing that flag shows
                    // only after a rebind.
                    holder.setImageResource(R.id.iv_checked, addressBook.isSelected() ?
                            R.mipmap.icon_contact_selected : R.mipmap.icon_contact_unselected);
                }
                break;
        }
    }

    /**
     * Contact rows give their pinyin to the popup, while header rows and any other item give "#".
     */
    @Override
    public CharSequence onChange(int position) {
        QuickMultipleEntity item = getItem(position);
        if (item instanceof AddressBookTextImg) {
            return ((AddressBookTextImg) item).getT().getPinyin();
        }
        return "#";
    }
}
