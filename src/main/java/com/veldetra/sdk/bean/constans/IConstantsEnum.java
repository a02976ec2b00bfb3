package com.veldetra.sdk.bean.constans;

/**
 * A constant with a numeric code and a readable remark.
 */
public interface IConstantsEnum {

    int getValue();

    String getRemark();

    void setRemark(String remark);
}
