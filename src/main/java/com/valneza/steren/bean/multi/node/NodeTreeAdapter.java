/*
 * Tree list adapter with three node providers: headers (FirstNode), sport records
 * (MultipleSportData) and ThirdNode rows showing distance, time and calorie. getItemType maps each
 * node class to 1, 2 or 3, matching each provider's getItemViewType. EXPAND_COLLAPSE_PAYLOAD is
 * the shared tag FirstProvider uses for partial redraws.
 */
package com.valneza.steren.bean.multi.node;

import android.content.res.Resources;

import com.valneza.steren.bean.MultipleSportData;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class NodeTreeAdapter extends BaseNodeAdapter {

    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public NodeTreeAdapter(Resources resources, SecondProvider.ICallBack callBack) {
        super();
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider(resources, callBack));
        addNodeProvider(new ThirdProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        }  else if (node instanceof MultipleSportData) {
            return 2;
        }else if (node instanceof ThirdNode){
            return 3;
        }
        // Any other node class gets -1, which none of the three registered providers declares.
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
