/*
 * Shows music sources as rows with an icon and a name, and marks one row by position with a check
 * view that is visible only where the position equals the stored selection.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.bean.MusicPlayer;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;

import java.util.List;

public class MusicPlayAdapter extends ViewAdapter<MusicPlayer> {

    /**
     * Position of the checked row. A value outside 0..count-1, such as -1, leaves every row
     * unchecked.
     */
    private int selectPos;

    public MusicPlayAdapter(Context context, List<MusicPlayer> data, int selectPos) {
        super(context, data, R.layout.item_music_play);
        this.selectPos = selectPos;
    }

    @Override
    public void convert(ViewHolder holder, MusicPlayer player, int position) {
        holder.setImageDrawable(R.id.iv_img, player.icon);
        holder.setString(R.id.tv_name, player.playName);
        holder.setVisibility(R.id.view_check, isVisibility(position) ? View.VISIBLE : View.GONE);
    }

    private boolean isVisibility(int position) {
        return selectPos == position;
    }

    /**
     * Redraws the whole list because both the old and the new checked row must change. For
     * example, moving from 1 to 3 hides row 1's check and shows row 3's.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
