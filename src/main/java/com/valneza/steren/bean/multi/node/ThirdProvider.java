/*
 * Binds a row of view type 3 from a ThirdNode into three BaseItemLayout cells. The distance cell
 * shows the distance converted to the user's unit, cut to two decimals, with a km or mi label. The
 * time cell shows the time as the node gives it, and the calorie cell shows calorie as plain text.
 * Each cell gets the same title and value sizes before it is filled.
 */
package com.valneza.steren.bean.multi.node;

import com.valneza.steren.R;
import com.valneza.steren.component.BaseItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;

public class ThirdProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Matches the 3 that NodeTreeAdapter.getItemType returns for ThirdNode.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_third;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        ThirdNode entity = (ThirdNode) baseNode;

        BaseItemLayout layout = baseViewHolder.getView(R.id.sil_distance);
        setupTextSize(layout);
        //    换算为当前使用 单位
        float distance = UnitChangeUtil.getDistance(entity.getDistance());
        //  保留两位  不够 直接填充 0；
        String numDistance = StringUtil.format("%.2f", new BigDecimal(Float.toString(distance)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue());
        // Distance is cut rather than rounded and is shown even when zero: 0 prints 0.00 and 1.239
        // prints 1.23. The second setTitle argument is left empty in every cell.
        layout.setTitle(numDistance, "");
        String unitStr = DataManager.isMetric() ? getContext().getResources().getString(R.string.public_unit_km) : getContext().getResources().getString(R.string.public_unit_mi);
        layout.setValue(unitStr);

        BaseItemLayout timeLayout = baseViewHolder.getView(R.id.sil_time);
        setupTextSize(timeLayout);
        // The node's time goes to setTitle unchanged, with no formatting here.
        timeLayout.setTitle(entity.getTime(), "");
        timeLayout.setValue(getContext().getString(R.string.sports_mapView_timeLong));

        BaseItemLayout calorieLayout = baseViewHolder.getView(R.id.sil_calorie);
        setupTextSize(calorieLayout);
        calorieLayout.setTitle(String.valueOf(entity.getCalorie()), "");
        calorieLayout.setValue(getContext().getString(R.string.homePage_calorie));

    }

    /**
     * Sets title size 24 and value size 13; it is called for each cell before its text is set.
     */
    private void setupTextSize(BaseItemLayout layout) {
        layout.setValueSize(13f);
        layout.setTitleSize(24f);
    }
}
