package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.NewCardEdit;

import java.util.List;

/**
 * Storage and defaults for the card list shown on the home page.
 */
public interface EditCardModel {

    /**
     * 获取当前卡片列表
     *
     * @return 卡片列表
     */
    List<NewCardEdit> getNewCardEdits();

    /**
     * 获取首次默认卡片列表
     *
     * @param bindDevice 是否绑定设备
     * @return 卡片列表
     */
    List<NewCardEdit> addDefault(boolean bindDevice);

    /**
     * 设置新的卡片列表
     *
     * @param newCardEdits 卡片列表
     */
    void setNewCardEdits(List<NewCardEdit> newCardEdits);

}
