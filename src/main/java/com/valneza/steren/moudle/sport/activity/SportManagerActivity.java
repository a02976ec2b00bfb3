/*
 * Lets the user edit their sport list. Two sections, the user's own sports and the optional ones,
 * are filled from the presenter and shown in one RecyclerView. Item clicks go to the presenter
 * with a delete flag. The presenter drives the view back through notifySportTypeItem to redraw and
 * finishView to close. A click on the title layout asks the presenter to save.
 */
package com.valneza.steren.moudle.sport.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpTitleActivity;
import com.valneza.steren.bean.sport.BaseSport;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.component.RecycleViewDivider;
import com.valneza.steren.moudle.sport.adapter.SportManagerAdapter;
import com.valneza.steren.moudle.sport.presenter.SportManagerPresenter;
import com.valneza.steren.moudle.sport.view.SportManagerView;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class SportManagerActivity extends MvpTitleActivity<SportManagerView, SportManagerPresenter>
        implements SportManagerView {

    @BindView(R.id.rcy_sport_manager)
    RecyclerView rcy_sport_manager;
    SportManagerAdapter mSportManagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sport_manager;
    }

    @Override
    protected SportManagerPresenter createPresenter() {
        return new SportManagerPresenter();
    }

    @Override
    protected void initDatas() {
        List<BaseSport<SportTypeItem>> baseSports = new ArrayList<>();
        // The last flag is true for the my-sports section and false for the optional one.
        // mPresenter must already exist here, since both lists come from it.
        baseSports.add(new BaseSport<>(getString(R.string.sports_my_sport), mPresenter.getMySports(), true));
        baseSports.add(new BaseSport<>(getString(R.string.sports_optionalSports), mPresenter.getEditSports(), false));
        mSportManagerAdapter = new SportManagerAdapter(baseSports, (isDelete, item) -> mPresenter.onItemClick(isDelete, item));
        // Rows are separated by 10 dp gaps in the background colour, converted to pixels first.
        rcy_sport_manager.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), getResources().getColor(R.color.color_bgcolor)));
        rcy_sport_manager.setAdapter(mSportManagerAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        titleLayout.setOnClickListener(view -> mPresenter.onSave());
    }

    @Override
    public void notifySportTypeItem() {
        mSportManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishView() {
        finish();
    }
}
