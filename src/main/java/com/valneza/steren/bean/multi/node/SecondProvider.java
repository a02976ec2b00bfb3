/*
 * Binds one sport record row (view type 2) from the MultipleSportEntity inside a MultipleSportData
 * node. The headline shows distance in the user's unit or, when distance is zero or less, the
 * elapsed time. The row also shows the start time, the sport type text and icon, and a divider
 * under the last child of an expanded parent. Resources and the click callback come from
 * NodeTreeAdapter's constructor, and a tap hands the record to ICallBack.onClick.
 */
package com.valneza.steren.bean.multi.node;

import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SecondProvider extends BaseNodeProvider {
    /**
     * Used for strings and span colors in place of the provider's own context.
     */
    private Resources resources;

    /**
     * May be null; onClick then does nothing.
     */
    private ICallBack iCallBack;

    public SecondProvider(Resources resources, ICallBack iCallBack) {
        super();
        this.resources = resources;
        this.iCallBack = iCallBack;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_second_new;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        MultipleSportEntity contentEntity = ((MultipleSportData) baseNode).getEntity();
        // 距离
        //  换算为当前使用 单位
        float distance = UnitChangeUtil.getDistance(contentEntity.getSportDistance());
        // A positive distance is cut, not rounded, to two decimals. For 3.456, a BigDecimal built
        // from "3.456" with ROUND_FLOOR gives 3.45, printed "3.45"; 2 prints "2.00". Building from
        // Float.toString avoids binary float noise. The span enlarges the number part 1.8 times
        // and colors it.
        if (distance > 0) {
            //  保留两位  不够 直接填充 0；
            String distanceStr = StringUtil.format("%.2f", new BigDecimal(Float.toString(distance)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue());

            // The unit label follows DataManager.isMetric(): km when metric, mi otherwise.
            String unitStr = DataManager.isMetric() ? getString(R.string.public_unit_km) : getString(R.string.public_unit_mi);
            String s = StringUtil.format("%s " + unitStr, distanceStr);

            SpannableString disSpan = SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 1.8f, s, new String[]{distanceStr});

            baseViewHolder.setText(R.id.tv_distance, disSpan);
        } else {

            // With no distance, the row shows the duration instead. For 3725 seconds: hours =
            // 3725/3600 = 1, minutes = (3725/60)%60 = 2, seconds = 5, giving 01:02:05.
            int sportTime = contentEntity.getSportTime();
            //  单独显示运动时长
            String hStr;
            // From 101 hours up, the hour field is padded to three digits; below that it uses two,
            // though %02d still prints every digit of a larger value.
            if (sportTime / 3600 > 100) {
                hStr = StringUtil.format("%03d:%02d:%02d", sportTime / 3600, (sportTime / 60) % 60, sportTime % 60);
            } else {
                hStr = StringUtil.format("%02d:%02d:%02d", sportTime / 3600, (sportTime / 60) % 60, sportTime % 60);
            }

            // The whole duration string is the highlighted part of the span.
            SpannableString disSpan = SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 1.8f, hStr, new String[]{hStr});
            baseViewHolder.setText(R.id.tv_distance, disSpan);
        }
        baseViewHolder.setText(R.id.tv_start_time, getStartTime(contentEntity.getTimeStamp()));

        int type = contentEntity.getSportType();
        // An unknown sport type yields null, which shows as "--" with the fast-walk icon.
        SportTypeItem sportItemFromType = SportItemUtils.getSportTypeItem(getContext(), type);
        TextView typeTv = baseViewHolder.getView(R.id.tv_type);
        setSportType(typeTv, sportItemFromType);
        ImageView typeImg = baseViewHolder.getView(R.id.img_type);
        typeImg.setImageResource(sportItemFromType == null ? R.mipmap.icon_sport_type_walk_fast : sportItemFromType.getLocalTypeResourceId());

        // Runs last on every bind, because recycled view holders otherwise keep the divider state
        // of the row they showed before.
        displayViewLine(baseViewHolder, baseNode);
    }

    /**
     * 仅在父项展开时,于最后一个子项下方显示横线
     */
    private void displayViewLine(BaseViewHolder helper, BaseNode baseNode) {
        // Each guard below hides the divider when the lookup fails: empty data, no parent found (a
        // negative index), an index beyond the list, a parent that is not a FirstNode, or a parent
        // with no children.
        if (getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            helper.setVisible(R.id.vw_line, false);
            return;
        }

        int parentNode = getAdapter().findParentNode(baseNode);
        if (parentNode < 0) {
            helper.setVisible(R.id.vw_line, false);
            return;
        }

        if (getAdapter().getData().size() <= parentNode) {
            helper.setVisible(R.id.vw_line, false);
            return;
        }

        BaseNode node = getAdapter().getData().get(parentNode);
        if (!(node instanceof FirstNode)) {
            helper.setVisible(R.id.vw_line, false);
            return;
        }
        FirstNode firstNode = (FirstNode) node;
        List<BaseNode> childNode = firstNode.getChildNode();
        if (childNode == null || childNode.isEmpty()) {
            helper.setVisible(R.id.vw_line, false);
            return;
        }
        // Children are compared by identity, so the divider appears only under the exact object
        // that ends the parent's child list.
        BaseNode lastChild = childNode.get(childNode.size() - 1);
        if (lastChild == baseNode && firstNode.isExpanded()) {
            helper.setVisible(R.id.vw_line, true);
        } else {
            helper.setVisible(R.id.vw_line, false);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The cast holds because getItemType sends only MultipleSportData nodes to view type 2.
        MultipleSportData sportData = (MultipleSportData) data;
        if (iCallBack != null) {
            iCallBack.onClick(sportData);
        }
    }

    /**
     * @param type 0蓝 1绿 其他紫
     */
    private SpannableString getDistance(int type, float distance) {
        String numDistance = MultipleSportDataManager.calcMultipleSportDistance(distance);
        String str = getString(R.string.sports_mapView_record_distance, numDistance);
        return SpanStringUtil.createSpannableString(resources, getColor(type), str, 2.5f, new String[]{numDistance});
    }


    private SpannableString getRecordTime(int time) {
        String s = StringUtil.format("%02d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60);
        String str = getString(R.string.sports_record_path_time, s);
        return SpanStringUtil.createSpannableString(resources, str, 2.5f, new String[]{s});
    }

    private String getStartTime(long timeStamp) {
        // Shows month and day, two spaces, then 24-hour hours and minutes; no year.
        return TimeUtil.formatTime(timeStamp, "MM/dd  HH:mm");
    }


    /**
     * A null item shows "--" instead of failing.
     */
    public void setSportType(TextView textView, SportTypeItem sportType) {
        if (sportType == null) {
            textView.setText("--");
        } else {
            textView.setText(sportType.getText());
        }
    }

    /**
     * Formats through the Resources given to the constructor, so args fill the placeholders of the
     * resource string.
     */
    private String getString(int res, Object... args) {
        return resources.getString(res, args);
    }

    private int getColor(int res) {
        switch (res) {
            case 0:
                return R.color.color_7A92CE;
            case 1:
                return R.color.color_73C6B0;
            default:
                return R.color.color_CE7A9D;
        }
    }

    /**
     * Receives the tapped record; the implementation is passed in through NodeTreeAdapter's
     * constructor.
     */
    public interface ICallBack {
        void onClick(MultipleSportData model);
    }
}
