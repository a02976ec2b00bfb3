/*
 * Holds a list of bar layout data models behind a plain getter and setter, with no copying or
 * checks.
 */
package com.valneza.steren.bean.page;

import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

public class BarItemEntity {

    private List<CustomBarLayout.DataModel> models;

    public List<CustomBarLayout.DataModel> getModels() {
        return models;
    }

    public void setModels(List<CustomBarLayout.DataModel> models) {
        this.models = models;
    }
}
