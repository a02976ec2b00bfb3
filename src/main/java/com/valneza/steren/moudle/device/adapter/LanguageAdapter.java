/*
 * Lists LocalLanguage entries, showing each entry's content text and a check mark on the row whose
 * content equals the selected language string. When the selection is null or empty, the first row
 * is checked instead. A divider line shows under every row except the last.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;
import com.valneza.steren.util.common.LocalLanguageMap;

import java.util.List;

public class LanguageAdapter extends ViewAdapter<LocalLanguageMap.LocalLanguage> {

    private String mSelectedLanguage;

    /**
     * Redraws the list so the check mark moves at once.
     */
    public void setSelectLanguage(String selectLanguage) {
        mSelectedLanguage = selectLanguage;
        notifyDataSetChanged();
    }

    public String getSelectLanguage() {
        return mSelectedLanguage;
    }


    public LanguageAdapter(Context context, String selectedLanguage, List<LocalLanguageMap.LocalLanguage> list) {
        super(context, list, R.layout.list_item_language);
        mSelectedLanguage = selectedLanguage;

    }

    @Override
    public void convert(ViewHolder holder, LocalLanguageMap.LocalLanguage item, int position) {
        holder.setString(R.id.tv_title, item.content);
        if (TextUtils.isEmpty(mSelectedLanguage)) {
            if (position == 0) {
                holder.setVisibility(R.id.iv_checked, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_checked, View.GONE);
            }
        } else {
            // Matching compares content strings exactly. If no entry matches, no row is checked.
            if (mSelectedLanguage.equals(item.content)) {
                holder.setVisibility(R.id.iv_checked, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_checked, View.GONE);
            }
        }

        // The divider is hidden first and then shown only when a row follows. For example, with 3
        // rows, positions 0 and 1 show it and position 2 does not.
        holder.setVisibility(R.id.view_line, View.GONE);
        if (getCount() != position + 1) {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
    }
}
