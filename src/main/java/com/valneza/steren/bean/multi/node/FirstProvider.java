/*
 * Binds the header row of the node tree (view type 1). It formats the FirstNode timestamp as
 * yyyy/MM and sets a down or up arrow and a bottom divider according to expansion. A click toggles
 * expansion through the adapter, tagged with NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD. The
 * payload-aware convert then redraws only the arrow and divider instead of rebinding the whole
 * row.
 */
package com.valneza.steren.bean.multi.node;

import android.view.View;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.util.ComponentUtil;
import com.valneza.steren.util.TimeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal the 1 that NodeTreeAdapter.getItemType returns for FirstNode, so the adapter
        // routes header rows here.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_record_title;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        FirstNode entity = (FirstNode) baseNode;

        // Only year and month are shown, so every header whose timestamp falls in the same month
        // reads the same.
        String dataMonth = TimeUtil.formatTime(entity.getTitle(), "yyyy/MM");
        baseViewHolder.setText(R.id.tv_title, dataMonth);
        setArrowSpin(baseViewHolder, baseNode, false);
    }

    /**
     * Finds this node's row by an identity scan of the adapter's flat data list. The last row
     * never shows the divider; any other row shows it only while collapsed. The arrow points down
     * when collapsed and up when expanded. If the node is not found, position stays -1, which
     * matches length - 1 only when the list is empty.
     */
    private void setArrowSpin(BaseViewHolder holder, BaseNode data, boolean isAnimate) {
        FirstNode firstNode = (FirstNode) data;
        int position = -1;
        List<BaseNode> nodes = getAdapter().getData();
        int length = nodes.size();
        for (int i = 0; i < length; i++) {
            if (nodes.get(i) == data) {
                position = i;
                break;
            }
        }
        if (position == length - 1) {
            holder.setVisible(R.id.vw_line, false);
        } else {
            holder.setVisible(R.id.vw_line, !firstNode.isExpanded());
        }

        TextView view = holder.getView(R.id.tv_title);
        ComponentUtil.setCompoundDrawablesRight(view, getContext().getResources().getDrawable(!firstNode.isExpanded() ? R.mipmap.icon_sport_arrow_bottom : R.mipmap.icon_sport_arrow_top));
    }


    /**
     * 局部重绘payload时的区分代码
     */
    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        // Only Integer payloads equal to EXPAND_COLLAPSE_PAYLOAD cause a redraw. Other payloads
        // are ignored, and the title text is never touched here.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int type = (int) payload;
                if (type == NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                    //显示隐藏底部横线,箭头
                    setArrowSpin(helper, item, true);
                }
            }
        }
    }

    /**
     * 展开/折叠操作
     */
    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Toggles with animate false and notify true, and tags the change with
        // EXPAND_COLLAPSE_PAYLOAD so the payload convert above refreshes just the arrow and
        // divider.
        getAdapter().expandOrCollapse(position, false, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD);
    }
}
