package com.valneza.steren.calendar;

/**
 * Display state of a single calendar day.
 */
public enum Status {
  Normal,//正常日期
  Choose,//选中状态
  TODAY,//今天
  Ovulation,//排卵期
  FertilePeriod,//易孕期
  Menstruation,//生理期
  PredictPeriod,//预测期
  None,
  DATA,
  FUTURE;//未来日期

}
