package com.valneza.steren.bean.multi.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

/**
 * The totals of a month in the workout list.
 */
public class ThirdNode extends BaseNode {

    private String time;
    private float distance;
    private int calorie;

    public int getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
