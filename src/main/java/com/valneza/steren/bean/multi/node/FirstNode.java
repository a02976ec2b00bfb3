/*
 * Expandable parent node of the record tree. It holds its child rows and a timestamp that
 * FirstProvider formats as a yyyy/MM header. getChildNode returns the stored list itself.
 */
package com.valneza.steren.bean.multi.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {
    private List<BaseNode> childNode;

    //  需要根据此时间判断日期
    private Long title;


    public FirstNode(List<BaseNode> childNode, Long title) {
        this.childNode = childNode;
        this.title = title;
    }

    public Long getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

}
