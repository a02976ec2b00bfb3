/*
 * Supplies sport-type data from resources: names come from two string arrays (a general list and
 * an ANT list), and icons come from a hard-coded list of mipmap ids. Each call reads resources
 * afresh and nothing is cached.
 */
package com.valneza.steren.util.sport;

import android.content.res.Resources;

import com.valneza.steren.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiSportUtil {

    /**
     * 获取运动名称列表
     *
     * @param resources
     * @return
     */
    public static List<String> getSportNames(Resources resources) {
        // The returned list is backed by the resource array and has a fixed size, so add or remove
        // on it throws UnsupportedOperationException.
        return Arrays.asList(resources.getStringArray(R.array.arr_multi_sport_type));
    }

    /**
     * 获取运动图标列表
     *
     * @param resources
     * @return
     */
    public static List<Integer> getSportTypes(Resources resources) {
        // A new mutable list of eight icon ids is built on each call, in a fixed order.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.icon_sport_walk);
        list.add(R.mipmap.icon_sport_run);
        list.add(R.mipmap.icon_sport_ride);
        list.add(R.mipmap.icon_sport_basketball);
        list.add(R.mipmap.icon_sport_football);
        list.add(R.mipmap.icon_sport_badminton);
        list.add(R.mipmap.icon_sport_jump_rope);
        list.add(R.mipmap.icon_sport_swim);
        return list;
    }
    public static List<String>  getANTSportNames(Resources resources) {
        return Arrays.asList(resources.getStringArray(R.array.arr_ant_multi_sport_type));
    }
}
