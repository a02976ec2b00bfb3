/*
 * Holds one int sport code compared against TYPE_WALK, TYPE_RUN or TYPE_RIDE; a new instance reads
 * as TYPE_WALK because the field defaults to 0.
 */
package com.valneza.steren.bean;

//多运动的类，用 sportType 来区分哪种运动
public class MultiSportType {
    public static final int TYPE_WALK = 0;
    public static final int TYPE_RUN = 1;
    public static final int TYPE_RIDE = 2;

    private int sportType;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
