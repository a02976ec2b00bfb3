/*
 * Maps integer exercise type values from ExerciseTypeEnum to app resources (icon, name string,
 * background) and builds SportTypeItem lists for display. The list builders walk a list of type
 * values and ask getSportTypeResourceId for an icon. They keep only types that have one, and fill
 * in the name through getTextIds plus the other resource ids. getSportTypeItem searches the full
 * list by type. When getExerciseTypeByValue yields null, getSportTypeResourceId,
 * getSportBgResourceId and getSportTypeTextResourceId return -1 and isSportNeedMap returns false.
 * Nothing is cached, so each call rebuilds its list.
 */
package com.valneza.steren.util;

import android.content.Context;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valneza.steren.R;
import com.valneza.steren.bean.sport.SportTypeItem;

import java.util.ArrayList;
import java.util.List;

public class SportItemUtils {

    /**
     * Builds the short list of run, fast walk, cycling and mountaineering, in that order.
     */
    public static List<SportTypeItem> getDefaultSportTypeItemList(Context mContext) {
        List<SportTypeItem> typeItemArrayList = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        types.add(ExerciseTypeEnum.TYPE_RUN.getValue());
        types.add(ExerciseTypeEnum.TYPE_WALK_FAST.getValue());
        types.add(ExerciseTypeEnum.TYPE_CYCLING.getValue());
        types.add(ExerciseTypeEnum.TYPE_MOUNTAINEERING.getValue());
        for (int i=0;i<types.size();i++) {
            SportTypeItem item = new SportTypeItem();
            int type = types.get(i);
            item.setType(type);
            // The index is the position in this four-entry list, so a type dropped for lack of an
            // icon leaves a gap in the indexes.
            item.setIndex(i);
            item.setLocalTypeResourceId(getSportTypeResourceId(type));
            // The -1 check also guards getTextIds. That method switches on the enum without a null
            // check, so it must not receive a value that maps to no constant.
            if (item.getLocalTypeResourceId() != -1) {
                item.setText(mContext.getString(getTextIds(type)));
                item.setLocalBgResourceId(getSportBgResourceId(type));
                item.setLocalGoResourceId(getSportTypeGoResourceId(type));
                typeItemArrayList.add(item);
            }
        }
        return typeItemArrayList;
    }

    /**
     * Rebuilds the full list on every call and returns the first item whose type matches. It
     * returns null when the value has no enum constant or no icon, because such types never enter
     * the list.
     */
    public static SportTypeItem getSportTypeItem(Context context, int type) {
        List<SportTypeItem> allSportTypeItem = getAllSportTypeItemList(context);
        for (SportTypeItem sportTypeItem : allSportTypeItem) {
            if (sportTypeItem.getType() == type) {
                return sportTypeItem;
            }
        }
        return null;
    }

    public static List<SportTypeItem> getAllSportTypeItemList(Context mContext) {
        List<SportTypeItem> typeItemArrayList = new ArrayList<>();
        // Order follows ExerciseTypeEnum.values(), which is declaration order.
        List<Integer> types = getTypes();
        for (int i=0;i<types.size();i++) {
            SportTypeItem item = new SportTypeItem();
            int type = types.get(i);
            item.setType(type);
            // The index is the position among all enum values, not in the returned list. If the
            // third value were dropped, for example, the kept items would carry 0, 1, 3.
            item.setIndex(i);
            item.setLocalTypeResourceId(getSportTypeResourceId(type));
            if (item.getLocalTypeResourceId() != -1) {
                item.setText(mContext.getString(getTextIds(type)));
                item.setLocalBgResourceId(getSportBgResourceId(type));
                item.setLocalGoResourceId(getSportTypeGoResourceId(type));
                typeItemArrayList.add(item);
            }
        }
        return typeItemArrayList;
    }

    // 获取类型的默认图片
    public static int getSportTypeResourceId(int type) {
        // Returns a mipmap id for each listed type, and -1 for unknown values or constants without
        // a case. The list builders treat -1 as a signal to leave the type out.
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(type);
        if (exerciseTypeEnum == null) return -1;
        switch (exerciseTypeEnum) {
            case TYPE_SPINNING:
                return R.mipmap.icon_sport_type_spinning;
            case TYPE_INDOOR_RUNNING:
                return R.mipmap.icon_sport_type_indoor_running;
            case TYPE_RUN:
                return R.mipmap.icon_sport_type_outdoor_run;

            case TYPE_BASKETBALL:
                return R.mipmap.icon_sport_type_basketball;
            case TYPE_FOOTBALL:
                return R.mipmap.icon_sport_type_football;
            case TYPE_BADMINTON:
                return R.mipmap.icon_sport_type_badminton;
            case TYPE_JUMP_ROPE:
                return R.mipmap.icon_sport_type_jump_rope;
            case TYPE_SWIMMING:
                return R.mipmap.icon_sport_type_swimming;
            case TYPE_VOLLEYBALL:
                return R.mipmap.icon_sport_type_volleyball;
            case TYPE_SIT_UPS:
                return R.mipmap.icon_sport_type_sit_ups;
            case TYPE_MOUNTAINEERING:
                return R.mipmap.icon_sport_type_mountaineering;
            case TYPE_YOGA:
                return R.mipmap.icon_sport_type_yoga;
            case TYPE_DANCE:
                return R.mipmap.icon_sport_type_dance;
            case TYPE_JUMPING:
                return R.mipmap.icon_sport_type_jumping;
            case TYPE_GYMNASTICS:
                return R.mipmap.icon_sport_type_gymnastics;
            case TYPE_ROWING:
                return R.mipmap.icon_sport_type_rowing;
            case TYPE_TENNIS:
                return R.mipmap.icon_sport_type_tennis;
            case TYPE_HOCKEY:
                return R.mipmap.icon_sport_type_hockey;
            case TYPE_BASEBALL:
                return R.mipmap.icon_sport_type_baseball;
            case TYPE_TABLE_TENNIS:
                return R.mipmap.icon_sport_type_table_tennis;
            case TYPE_CRICKET:
                return R.mipmap.icon_sport_type_cricket;
            case TYPE_RUGBY:
                return R.mipmap.icon_sport_type_rugby;
            case TYPE_WALK_FAST:
                return R.mipmap.icon_sport_type_walk_fast;
            case TYPE_CYCLING:
                return R.mipmap.icon_sport_type_cycling;
            default:
                return -1;
        }
    }

    public static int getSportBgResourceId(int type) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(type);
        if (exerciseTypeEnum == null) return -1;
        switch (exerciseTypeEnum) {
            default:
                return 0;
        }
    }

    public static int getSportTypeGoResourceId(int type) {
        ExerciseTypeEnum.getExerciseTypeByValue(type);
        return -1;
    }

    public static int getSportTypeTextResourceId(int type) {
        // Unlike getTextIds, this checks for null: an unknown value gives -1 and a known constant
        // without a case gives 0. The listed ids match getTextIds case for case.
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(type);
        if (exerciseTypeEnum == null) return -1;
        switch (exerciseTypeEnum) {

            case TYPE_SPINNING:
                return R.string.sports_type_spinning;
            case TYPE_INDOOR_RUNNING:
                return R.string.sports_type_inDoorRun;
            case TYPE_RUN:
                return R.string.sports_type_running;
            case TYPE_BASKETBALL:
                return R.string.sports_type_basketball;
            case TYPE_FOOTBALL:
                return R.string.sports_type_football;
            case TYPE_BADMINTON:
                return R.string.sports_type_badminton;
            case TYPE_JUMP_ROPE:
                return R.string.sports_type_jumpRope;
            case TYPE_SWIMMING:
                return R.string.sports_type_swimming;
            case TYPE_VOLLEYBALL:
                return R.string.sports_type_volleyball;
            case TYPE_SIT_UPS:
                return R.string.sports_type_sitUps;
            case TYPE_MOUNTAINEERING:
                return R.string.sports_type_mountainClimbing;
            case TYPE_YOGA:
                return R.string.sports_type_yoga;
            case TYPE_DANCE:
                return R.string.sports_type_dance;
            case TYPE_JUMPING:
                return R.string.sports_type_jumpingJacks;
            case TYPE_GYMNASTICS:
                return R.string.sports_type_gymnastics;
            case TYPE_ROWING:
                return R.string.sports_type_rowing;
            case TYPE_TENNIS:
                return R.string.sports_type_tennis;
            case TYPE_HOCKEY:
                return R.string.sports_type_hockey;
            case TYPE_BASEBALL:
                return R.string.sports_type_baseball;
            case TYPE_TABLE_TENNIS:
                return R.string.sports_type_tableTennis;
            case TYPE_CRICKET:
                return R.string.sports_type_cricket;
            case TYPE_RUGBY:
                return R.string.sports_type_rugby;

            case TYPE_WALK_FAST:
                return R.string.sports_type_fastWalk;
            case TYPE_CYCLING:
                return R.string.sports_type_ride;
            default:
                return 0;
        }
    }

    /**
     * Has no null check. A value with no enum constant reaches a switch on null and throws
     * NullPointerException, so callers must first confirm the value maps to a constant.
     */
    public static int getTextIds(int type){
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(type);
        switch (exerciseTypeEnum){

            case TYPE_SPINNING:
                return R.string.sports_type_spinning;
            case TYPE_INDOOR_RUNNING:
                return R.string.sports_type_inDoorRun;
            case TYPE_RUN:
                return R.string.sports_type_running;
            case TYPE_BASKETBALL:
                return R.string.sports_type_basketball;
            case TYPE_FOOTBALL:
                return R.string.sports_type_football;
            case TYPE_BADMINTON:
                return R.string.sports_type_badminton;
            case TYPE_JUMP_ROPE:
                return R.string.sports_type_jumpRope;
            case TYPE_SWIMMING:
                return R.string.sports_type_swimming;
            case TYPE_VOLLEYBALL:
                return R.string.sports_type_volleyball;
            case TYPE_SIT_UPS:
                return R.string.sports_type_sitUps;
            case TYPE_MOUNTAINEERING:
                return R.string.sports_type_mountainClimbing;
            case TYPE_YOGA:
                return R.string.sports_type_yoga;
            case TYPE_DANCE:
                return R.string.sports_type_dance;
            case TYPE_JUMPING:
                return R.string.sports_type_jumpingJacks;
            case TYPE_GYMNASTICS:
                return R.string.sports_type_gymnastics;
            case TYPE_ROWING:
                return R.string.sports_type_rowing;
            case TYPE_TENNIS:
                return R.string.sports_type_tennis;
            case TYPE_HOCKEY:
                return R.string.sports_type_hockey;
            case TYPE_BASEBALL:
                return R.string.sports_type_baseball;
            case TYPE_TABLE_TENNIS:
                return R.string.sports_type_tableTennis;
            case TYPE_CRICKET:
                return R.string.sports_type_cricket;
            case TYPE_RUGBY:
                return R.string.sports_type_rugby;
            case TYPE_CYCLING:
                return R.string.sports_type_ride;
            default:
                // The default covers TYPE_WALK_FAST, which has no case of its own, and every other
                // unlisted constant; all of them get the fast-walk name.
                return R.string.sports_type_fastWalk;
        }
    }

    //所有的sportType
    private static List<Integer> getTypes() {
        List<Integer> types = new ArrayList<>();
        for (ExerciseTypeEnum typeEnum : ExerciseTypeEnum.values()) {
            types.add(typeEnum.getValue());
        }
        return types;
    }


    /**
     * 判断该运动类型是否需要轨迹显示
     *
     * @param type 运动类型
     * @return true 需要显示, false 不需要显示
     */
    public static boolean isSportNeedMap(int type) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(type);
        if (exerciseTypeEnum == null) return false;
        // Five types return true, TYPE_INDOOR_RUNNING among them. Every other known type and any
        // unknown value give false.
        switch (exerciseTypeEnum) {
            case TYPE_CYCLING:
            case TYPE_WALK_FAST:
            case TYPE_RUN:
            case TYPE_MOUNTAINEERING:
            case TYPE_INDOOR_RUNNING:
                return true;
            default:
                return false;
        }
    }
}
