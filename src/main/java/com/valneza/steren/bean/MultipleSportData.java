package com.valneza.steren.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A workout in the workout list (a leaf of the tree).
 */
public class MultipleSportData extends BaseNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private MultipleSportEntity entity;

    public MultipleSportEntity getEntity() {
        return entity;
    }

    public void setEntity(MultipleSportEntity entity) {
        this.entity = entity;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
