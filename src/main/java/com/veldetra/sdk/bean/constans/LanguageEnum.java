package com.veldetra.sdk.bean.constans;

/**
 * Device languages. The value is the language id on the wire and its bit in the function list;
 * values match the app's LanguageEnum, which converts by value.
 */
public enum LanguageEnum {
    LANGUAGE_EN(0), // 英语
    LANGUAGE_ZH_CN(1), // 中文简体
    LANGUAGE_JA(2), // 日语
    LANGUAGE_KO(3), // 韩语
    LANGUAGE_DE(4), // 德语
    LANGUAGE_FR(5), // 法语
    LANGUAGE_ES(6), // 西班牙语
    LANGUAGE_AR(7), // 阿拉伯语
    LANGUAGE_RU(8), // 俄语
    LANGUAGE_ZH_HK(9), // 中文繁体
    LANGUAGE_IT(10), // 意大利语
    LANGUAGE_PY(11), // 葡萄牙语
    LANGUAGE_UK(12), // 乌克兰语
    LANGUAGE_HI(13), // 印地
    LANGUAGE_PL(14), // 波兰
    LANGUAGE_GC(15), // 希腊
    LANGUAGE_VT(16), // 越南语
    LANGUAGE_IDE(17), // 印尼语
    LANGUAGE_TAI(18), // 泰语
    LANGUAGE_DT(19), // 荷兰语
    LANGUAGE_TK(20), // 土耳其语
    LANGUAGE_RIA(21), // 罗马尼亚
    LANGUAGE_DM(22), // 丹麦
    LANGUAGE_SD(23), // 瑞典
    LANGUAGE_BL(24), // 孟加拉
    LANGUAGE_CZR(25), // 捷克
    LANGUAGE_PS(26), // 波斯
    LANGUAGE_HB(27), // 希伯来
    LANGUAGE_MA(28), // 马来
    LANGUAGE_SKA(29), // 斯洛伐克语
    LANGUAGE_XHOSA(30), // 南非科萨语
    LANGUAGE_SLA(31), // 斯洛文尼亚
    LANGUAGE_HG(32), // 匈牙利
    LANGUAGE_LTI(33), // 立陶宛
    LANGUAGE_URD(34), // 乌尔都
    LANGUAGE_BLR(35), // 保加利亚
    LANGUAGE_CT(36), // 克罗地亚
    LANGUAGE_LT(37), // 拉脱维亚
    LANGUAGE_ESN(38), // 爱沙尼亚
    LANGUAGE_KM(39); // 高棉

    private final int value;

    LanguageEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static LanguageEnum getLanguageByValue(int value) {
        for (LanguageEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
