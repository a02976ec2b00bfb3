/*
 * Binds answer strings in onBindViewHolder, setting the text and showing the vw_line divider on
 * every row except the last.
 */
package com.valneza.steren.moudle.mine.adapter;

import androidx.annotation.NonNull;

import com.valneza.steren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QuestionChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public QuestionChildAdapter(List<String> data) {
        super(R.layout.list_item_question_child, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.tv_content, getItem(position));
        // With four items, positions 0 to 2 show the line and position 3 hides it.
        holder.setVisible(R.id.vw_line,position < getItemCount() -1);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }


}
