/*
 * Expandable title node for the BaseRecyclerViewAdapterHelper node tree, holding a timestamp and
 * the list of child nodes placed under it.
 */
package com.valneza.steren.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

//运动数据的标题节点
public class MultipleSportTitle extends BaseExpandNode {
    private List<BaseNode> childNode;
    private long timeStamp;

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the list given to setChildNode, or null if it was never set; the same list object is
     * returned.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
