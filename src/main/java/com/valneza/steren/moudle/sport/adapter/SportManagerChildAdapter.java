/*
 * Binds the sport-type cells of one section. A cell is either an empty placeholder or an icon with
 * a name and, for most types, a corner button. That button shows a delete icon in the user's own
 * section and an add icon elsewhere, and it reports clicks to the shared listener.
 */
package com.valneza.steren.moudle.sport.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valneza.steren.R;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SportManagerChildAdapter extends BaseQuickAdapter<SportTypeItem, BaseViewHolder> {

    private boolean isMySport;
    private OnItemClickListener mOnItemClickListener;

    public SportManagerChildAdapter(@Nullable List<SportTypeItem> data, boolean isMySport, OnItemClickListener listener) {
        super(R.layout.item_sport_manager_child, data);
        this.isMySport = isMySport;
        this.mOnItemClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SportTypeItem item) {
        // A resource id of 0 marks the placeholder: only the empty image shows and nothing else is
        // bound.
        if (item.getLocalTypeResourceId() == 0) {
            helper.setVisible(R.id.rel_info, false);
            helper.setVisible(R.id.img_empty, true);
            return;
        }
        // A recycled holder may last have shown a placeholder, so the info block is made visible
        // again before it is filled.
        if (helper.getView(R.id.rel_info).getVisibility() != View.VISIBLE) {
            helper.setVisible(R.id.rel_info, true);
            helper.setVisible(R.id.img_empty, false);
        }
        helper.setImageResource(R.id.img_sport_type, item.getLocalTypeResourceId());
        helper.setText(R.id.tv_sport_type_name, item.getText());
        // Run, fast walk and cycling never get a corner button, so they can be neither added nor
        // removed here.
        if (isDefaultItem(item)) {
            helper.setVisible(R.id.img_view_top, false);
        } else {
            helper.setVisible(R.id.img_view_top, true);
            helper.setImageResource(R.id.img_view_top, isMySport ? R.mipmap.icon_sport_type_delete : R.mipmap.icon_sport_type_add);
            helper.getView(R.id.img_view_top).setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // The flag is inverted: in the user's own section a click means delete
                    // (false), and elsewhere it means add (true).
                    mOnItemClickListener.onItemClick(!isMySport, item);
                }
            });
        }
    }

    private boolean isDefaultItem(SportTypeItem item) {
        int type = item.getType();
        // 跑步，快走，骑行
        return type == ExerciseTypeEnum.TYPE_RUN.getValue()
                || type == ExerciseTypeEnum.TYPE_WALK_FAST.getValue()
                || type == ExerciseTypeEnum.TYPE_CYCLING.getValue();
    }

    public interface OnItemClickListener {
        /**
         * item click listener
         *
         * @param isAddAction add,otherwise delete
         * @param item        sport
         */
        void onItemClick(boolean isAddAction, SportTypeItem item);
    }
}
