/*
 * Builds country picker data from the bundled json_country.json asset. getCountryList parses the
 * file and sorts it by pinyin, re-sorting by English name unless the system language is Chinese.
 * It then inserts a CountryTitle holding an upper-case initial before the first country of each
 * letter, followed by one CountryContent per country. The lookup methods search this mixed list:
 * titles for jumping to a letter, contents for names. Each call reparses the asset.
 */
package com.valneza.steren.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valneza.steren.bean.Country;
import com.valneza.steren.bean.CountryContent;
import com.valneza.steren.bean.CountryTitle;
import com.valneza.steren.bean.ICountry;
import com.valneza.steren.util.FileUtil;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryManager {
    /**
     * 检测是否为中文系统
     */
    public static boolean isCn(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the language part of the locale is checked, so zh-CN and zh-TW both count as
        // Chinese.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * 解析json文件， 返回国家集合
     */
    private static List<Country> analysisJsonData(Context context, boolean isSortByPinYin) {
        List<Country> list;

        String url = StringUtil.format("%s%s", "asset://", "json_country.json");
        try {
            String str = FileUtil.getString(context, url);
            list = GsonUtils.parserJsonToArrayBeans(str, Country.class);
            // Pinyin is compared in plain String order, which is case-sensitive, so upper-case
            // letters sort before lower-case ones.
            if (isSortByPinYin)
                //按pingying排序
                Collections.sort(list, new Comparator<Country>() {
                    @Override
                    public int compare(Country country, Country t1) {
                        //升序
                        return country.getPinyin().compareTo(t1.getPinyin());
                    }
                });
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            // getCountryList turns this null from a failed read or parse into an empty list.
            return null;
        }
    }

    /**
     * 根据语言获取国家集合
     */
    public static List<ICountry> getCountryList(Context context) {
        List<Country> list = analysisJsonData(context, true);
        List<ICountry> iCountryList;
        if (list != null && list.size() > 0) {
            boolean isCn = isCn(context);
            // Outside Chinese, English-name order replaces pinyin order, so the grouping loop sees
            // countries sorted by the field it takes initials from.
            if (!isCn) {
                Collections.sort(list, new Comparator<Country>() {
                    @Override
                    public int compare(Country country, Country t1) {
                        if(isCn) {
                            return country.getName().compareTo(t1.getName());
                        }
                        else {
                            return country.getEn().compareTo(t1.getEn());
                        }
                    }
                });
            }

            iCountryList = new ArrayList<>();

            String temp = "";
            for (Country country : list) {
                if (isCn) {
                    // A title is added when the name does not start with the current letter,
                    // ignoring case. The empty temp forces a title for the first country, and each
                    // name must be non-empty for substring. For example, pinyin "aodaliya",
                    // "aomen", "baxi" gives A, aodaliya, aomen, B, baxi.
                    if (TextUtils.isEmpty(temp) || !country.getPinyin().toUpperCase().startsWith(temp.toUpperCase())) {
                        temp = country.getPinyin().substring(0, 1).toUpperCase();
                        CountryTitle title = new CountryTitle();
                        title.setTitle(temp);
                        iCountryList.add(title);
                    }
                }
                else {
                    if (TextUtils.isEmpty(temp) || !country.getEn().toUpperCase().startsWith(temp.toUpperCase())) {
                        temp = country.getEn().substring(0, 1).toUpperCase();
                        CountryTitle title = new CountryTitle();
                        title.setTitle(temp);
                        iCountryList.add(title);
                    }
                }

                CountryContent content = new CountryContent();
                content.setEn(country.getEn());
                content.setName(country.getName());
                content.setPinyin(country.getPinyin());
                content.setShortName(country.getShortName());
                content.setTel(country.getTel());
                iCountryList.add(content);
            }
        }
        else
            iCountryList = new ArrayList<>();

        return iCountryList;
    }

    public static String getCountryName(Context context, String en) {
        boolean isCn = isCn(context);
        // Only on Chinese systems is the English name mapped to the Chinese one. Otherwise, or
        // when no entry has that English name, the argument comes back unchanged.
        if (isCn) {
            List<ICountry> list = getCountryList(context);
            for (ICountry iCountry : list) {
                if (iCountry instanceof CountryContent) {
                    CountryContent content = (CountryContent) iCountry;
                    if (content.getEn().equals(en)) {
                        return content.getName();
                    }
                }
            }
        }
        else
            return en;

        return en;
    }

    /**
     * Returns the index in the mixed list, titles included, so it can be used directly as a row
     * position. The result is -1 when no content has that English name.
     */
    public static int getPositonByCountryName(Context context, String en) {
        int position = -1;
        List<ICountry> list = getCountryList(context);
        for (int i = 0; i < list.size(); i ++) {
            ICountry iCountry = list.get(i);
            if (iCountry instanceof CountryContent) {
                CountryContent content = (CountryContent) iCountry;
                if (content.getEn().equals(en)) {
                    return i;
                }
            }
        }

        return position;
    }

    public static int getPositionByChar(List<ICountry> list, String str) {
        int position = -1;
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < list.size(); i++) {
                ICountry iCountry = list.get(i);
                if (iCountry instanceof CountryTitle) {
                    CountryTitle title = (CountryTitle) iCountry;
                    // Titles must match exactly, so str must be an upper-case initial as built by
                    // getCountryList. An empty or null str gives -1.
                    if (title.getTitle().equals(str))
                        return i;
                }
            }
        }
        return position;
    }

    /**
     * Gives the section letter for any row. For a title this is its own text; for a content row it
     * is the upper-cased first character of its pinyin or English name, which matches the title
     * getCountryList placed above that row.
     */
    public static String getCharByPosition(Resources resources, List<ICountry> list, int position) {
        ICountry iCountry = list.get(position);
        if (iCountry instanceof CountryTitle) {
            return ((CountryTitle) iCountry).getTitle();
        }
        else {
            Locale locale = resources.getConfiguration().locale;
            // Chinese is decided here by the language, the same way as isCn. The
            // position must be within the list.
            boolean isCn = locale.getLanguage().endsWith("zh");
            if (isCn) {
                return ((CountryContent) iCountry).getPinyin().substring(0, 1).toUpperCase();
            }
            else {
                return ((CountryContent) iCountry).getEn().substring(0, 1).toUpperCase();
            }
        }
    }
}
