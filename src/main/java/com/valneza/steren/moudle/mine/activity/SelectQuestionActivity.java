/*
 * Shows feedback question categories in groups, each with a title and the items from its own
 * string-array resource, and returns the item the user picks. Picking a child item puts its
 * content and type into the result Intent with RESULT_OK and closes the screen. The cancel action
 * closes the screen without setting a result.
 */
package com.valneza.steren.moudle.mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.Question;
import com.valneza.steren.moudle.mine.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describe: 问题反馈
 */
public class SelectQuestionActivity extends LeftTitleActivity {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private List<Question> questions;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_question;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The groups are built before the adapter, because the adapter takes the list in its
        // constructor.
        questions = createQuestions();

        QuestionAdapter adapter = new QuestionAdapter(questions) {
            @Override
            public void onChildItemClick(String content, int type) {
                // The caller reads the extras under the keys content and type.
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager manger = new LinearLayoutManager(this);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manger);
    }

    @Override
    protected void cancelOnClickListener() {
        finish();
    }

    /**
     * 创建问题分类列表的分组
     */
    private List<Question> createQuestions() {
        List<Question> list = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.arr_question_type);
        // Item arrays are matched to titles by position: title 0 gets the first array, title 1 the
        // second, title 2 the third.
        int[] resIds = new int[]{R.array.arr_question_type_sport_health, R.array.arr_question_type_device,
                R.array.arr_question_type_other};
        // If the titles array does not have exactly three entries, it cannot be paired with
        // resIds, so an empty list is returned and no groups are shown.
        if (titles.length != 3) {
            return Collections.emptyList();
        }
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            // Each group keeps its items in the order of the resource array.
            list.add(new Question(title, Arrays.asList(getResources().getStringArray(resIds[i]))));
        }
        return list;
    }
}
