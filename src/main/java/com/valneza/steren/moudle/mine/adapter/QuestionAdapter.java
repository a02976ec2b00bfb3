/*
 * Binds question groups, each made of a title and a nested vertical list of answer strings shown
 * by QuestionChildAdapter. Binding happens in onBindViewHolder instead of convert. Child clicks go
 * to the abstract onChildItemClick with the child text and the parent row position, so each screen
 * supplies its own handling by subclassing.
 */
package com.valneza.steren.moudle.mine.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.bean.Question;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {


    public QuestionAdapter( List<Question> data) {
        super(R.layout.list_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Question item) {



    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The superclass binds first, then this method fills the row with the current question.
        super.onBindViewHolder(holder,position);
        Question question = getItem(position);
        holder.setText(R.id.tv_title, question.getTitle());

        RecyclerView rcyQuestion = holder.getView(R.id.rcy_question);
        // A new layout manager and a new child adapter are created on every bind, so a recycled
        // row never keeps the previous question's children.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyQuestion.setLayoutManager(manager);
        QuestionChildAdapter childAdapter = new QuestionChildAdapter(question.getData());
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int p) {
                // p indexes the child list, and position is the parent position captured at this
                // bind.
                onChildItemClick(question.getData().get(p),position);
            }
        });
        rcyQuestion.setAdapter(childAdapter);



    }


    public abstract void onChildItemClick(String content, int parentPosition );
}
