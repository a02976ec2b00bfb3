/*
 * Mutable settings for a watch face layout: where the time sits, what shows in the top and bottom
 * slots, and a text color given as a color resource id. Fields start with the time at
 * POSITION_TOP, both slots at CONTENT_CLOSE and black text, and the setters accept any int without
 * checks.
 */
package com.valneza.steren.bean;

import com.valneza.steren.R;

public class FaceLayoutParams {

  /**
   * 0：close
   *
   * 1:date
   *
   */

  public static final int CONTENT_CLOSE = 0;
  public static final int CONTENT_DATE = 1;
  public static final int CONTENT_SLEEP = 2;
  public static final int CONTENT_HR = 3;
  public static final int CONTENT_STEP = 4;

  public static final int POSITION_TOP = 0;
  public static final int POSITION_BOTTOM = 1;
  public static final int POSITION_LEFT_BOTTOM = 2;
  /**
   * The LEFT group reuses values: POSITION_LEFT_TOP equals POSITION_TOP (0) and
   * POSITION_LEFT_CENTER equals POSITION_BOTTOM (1), so a stored position means different places
   * depending on which group the reader applies.
   */
  public static final int POSITION_LEFT_TOP = 0;
  public static final int POSITION_LEFT_CENTER = 1;
  public static final int POSITION_RIGHT_TOP = 3;
  public static final int POSITION_RIGHT_CENTER = 4;
  public static final int POSITION_RIGHT_BOTTOM = 5;
  public static final int POSITION_MIDDLE_TOP = 6;
  public static final int POSITION_MIDDLE_CENTER = 7;
  public static final int POSITION_MIDDLE_BOTTOM = 8;


  /**
   * These are resource ids, not ARGB values, so they have to be resolved through resources before
   * drawing.
   */
  public static final int COLOR_BLACK = R.color.color_black;
  public static final int COLOR_WHITE = R.color.color_white;
  public static final int COLOR_YELLOW = R.color.color_yellow;
  public static final int COLOR_BLUE = R.color.color_blue;
  public static final int COLOR_ORANGE = R.color.color_orange;
  public static final int COLOR_GREEN = R.color.color_green;
  public static final int COLOR_PURSE = R.color.color_purse;

  private int timePosition = POSITION_TOP;
  private int topContent = CONTENT_CLOSE;
  private int bottomContent = CONTENT_CLOSE;
  /**
   * Defaults to the same id as COLOR_BLACK.
   */
  private int txcolor = R.color.color_black;

  public int getTimePosition() {
    return timePosition;
  }

  public void setTimePosition(int timePosition) {
    this.timePosition = timePosition;
  }

  public int getTopContent() {
    return topContent;
  }

  public void setTopContent(int topContent) {
    this.topContent = topContent;
  }

  public int getBottomContent() {
    return bottomContent;
  }

  public void setBottomContent(int bottomContent) {
    this.bottomContent = bottomContent;
  }

  public int getTxcolor() {
    return txcolor;
  }

  public void setTxcolor(int txcolor) {
    this.txcolor = txcolor;
  }

}
