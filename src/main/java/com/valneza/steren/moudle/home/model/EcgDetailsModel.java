/*
 * Declares the ECG steps: loading stored ECG entities for a period and converting ECG beans into
 * bar-chart models.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.EcgBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.EcgEntity;

import java.util.List;

public interface EcgDetailsModel {

    List<EcgEntity> getBeanList(int type, int day, int week, int month, int year);

    List<CustomBarLayout.DataModel> getDataModels(int type, List<EcgBean> list);

}
