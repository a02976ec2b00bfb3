/*
 * Fills ranking rows. The top three ranks show a cup image chosen by getImage, lower ranks show
 * the rank number, and every row also shows the step count and the nickname.
 */
package com.valneza.steren.moudle.mine.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.network.bean.RankData;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;

public class RankAdapter  extends ViewAdapter<RankData> {

    public RankAdapter(Context context) {
        super(context, R.layout.list_item_rank);
    }

    @Override
    public void convert(ViewHolder holder, RankData data) {
        // Each branch sets both views, so exactly one of the cup and the number is visible.
        if (data.getRank() > 3){
            holder.setVisibility(R.id.iv_cup, View.INVISIBLE);
            holder.setVisibility(R.id.tv_rank, View.VISIBLE);
            holder.setString(R.id.tv_rank, String.valueOf(data.getRank()));
        }else {
            holder.setVisibility(R.id.iv_cup, View.VISIBLE);
            holder.setVisibility(R.id.tv_rank, View.INVISIBLE);
            holder.setBackgroundResource(R.id.iv_cup, getImage(data.getRank()));
        }
        // A missing step count is displayed as 0.
        int steps = data.getSteps() != null ? data.getSteps() : 0;
        holder.setString(R.id.tv_steps, String.valueOf(steps));
        holder.setString(R.id.tv_nickname, data.getNickName());

    }

    private int getImage(Integer rank){
        // Ranks 1 and 2 get their own cups; 3 and any other value that reaches here, such as 0,
        // get the third cup.
        switch (rank){
            case 1:
                return R.mipmap.icon_cup_one;
            case 2:
                return R.mipmap.icon_cup_two;
            default:
                return R.mipmap.icon_cup_three;
        }
    }




}
