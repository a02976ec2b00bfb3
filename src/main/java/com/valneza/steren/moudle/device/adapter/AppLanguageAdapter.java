/*
 * Lists the app interface languages from the Language enum with a check mark on the selected row,
 * and converts languages to and from a stored "code_country" tag. The constructor renames the
 * first entry to a localized label before showing the list.
 */
package com.valneza.steren.moudle.device.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.sdk.HBManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class AppLanguageAdapter extends BaseQuickAdapter<AppLanguageAdapter.Language, BaseViewHolder> {

    /**
     * Adapter position of the checked row; 0 is FOLLOW_SYSTEM.
     */
    private int selectIndex = 0;
    public AppLanguageAdapter() {
        super(R.layout.item_app_language);
        List<Language> list = Arrays.asList(Language.values());
        // Element 0 is the FOLLOW_SYSTEM constant itself, so this rewrites its remark for every
        // user of the enum, not only for this list.
        list.get(0).remark = HBManager.getInstance().getApplication().getString(R.string.device_language_system);
        setNewInstance(list);
    }

    public void setSelectIndex(int selectIndex) {
        // Out-of-range indexes and the current index are ignored; otherwise all rows rebind so the
        // old check mark is cleared.
        if (selectIndex >= 0 && selectIndex < getItemCount()){
            if (this.selectIndex != selectIndex){
                this.selectIndex = selectIndex;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AppLanguageAdapter.Language data) {
        holder.setText(R.id.tv_language_internationality, data.getRemark());
        TextView view = holder.getView(R.id.tv_language_internationality);
        // The icon is cleared on every other row because a recycled holder may still show the
        // check.
        if (holder.getAdapterPosition() == selectIndex) {
            holder.setImageResource(R.id.img_language_selected, R.mipmap.icon_checked_right);
        } else {
            ImageView imageView = holder.getView(R.id.img_language_selected);
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Each constant holds a language code, an optional country and the name shown to the user in
     * that language.
     */
    public enum Language {
        FOLLOW_SYSTEM("","", "跟随系统"),
        ZH_CH("zh","CN", "中文简体"),
        ENGLIST("en","", "English"),
        JAPAN("ja","", "日本語"),
        HAN_YU("ko","", "한국인"),
        DE_YU("de","", "Deutsch"),
        FA_YU("fr","", "Français"),
        XIBANYA_YU("es","", "español"),
        ALABO_YU("ar","", "عرب"),
        E_YU("ru","", "Русский"),
        ZH_TW("zh","TW", "中文繁體"),
        YIDALI_YU("it","", "italiano"),
        PUTAOYA_YU("pt","", "Português"),
        YINDI_YU("hi","", "हिंदी"),
        WUKELAN_YU("uk","", "українська"),
        BOLAN_YU("pl","", "Polski"),
        HELAN_YU("nl","", "Nederlands"),
        MALAI_YU("ms","", "Melayu"),
        XIBOLAI_YU("iw","LL", "עִבְרִית"),
        YINDUNIXIYA_YU("in","", "bahasa Indonesia"),
        SILUOFAKE_YU("sk","SK", "slovenský"),
        JIEKE_YU("cs","CZ", "čeština"),
        TAI_YU("th","", "แบบไทย"),
        LUOMANIYA_YU("ro","", "Română"),
        SILUOWENNIYA_YU("sl","", "Slovenščina"),
        XILA_YU("el","", "Ελληνικά"),
        XIONGYALI_YU("hu","", "Magyar"),
        YUENAN_YU("vi","", "Tiếng Việt"),
        LITAOWAN_YU("lt","", "lietuvių"),
        WUERDU_YU("ur","", "اردو"),
        BAOJIALITA_YU("bg","", "български"),
        KELUODIYA_YU("hr","", "Hrvatski"),
        LATUOWEIYA_YU("lv","", "latviski"),
        AISHANIYA_YU("et","EE", "eesti keel"),
        RUIDIAN_YU("sv","", "svenska"),
        GAOMIAN_YU("km","", "ខ្មែរ"),
        DANMAI_YU("da","DK", "dansk"),
        TUERQI_YU("tr","TR", "Türkçe"),
        MENGJIALA_YU("bn","BD", "বাংলা")
        ;

        private String code;
        private String remark;
        private String country;


        Language(String code, String country, String remark) {
            this.code = code;
            this.remark = remark;
            this.country = country;
        }
        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Null, empty and unknown tags all fall back to FOLLOW_SYSTEM, so callers never get null.
         */
        public static Language stringToLanguage(String language){
            Language language1 = null;
            if (!TextUtils.isEmpty(language)) {
                language1 =  getLanguageByTag(language);
            }
            return language1 == null ? FOLLOW_SYSTEM : language1;
        }

        /**
         * Joins with an underscore even when country is empty: ZH_CH gives "zh_CN", ENGLIST gives
         * "en_" and FOLLOW_SYSTEM gives "_".
         */
        public String languageToTag(){
            return code + "_" + country ;
        }

        /**
         * Matches the whole tag exactly and case-sensitively, returning the first constant in
         * declaration order or null; "en" alone matches nothing, only "en_" does. The tag must be
         * non-null, which stringToLanguage ensures.
         */
        public static Language getLanguageByTag(String tag){
            for(Language language : Language.values()){
                if (tag.equals(language.languageToTag())){
                    return language;
                }
            }
            return null;
        }
    }

}
