/*
 * Lists the app's languages, preselects the one stored in local data and, on a tap, switches the
 * locale of both the application and this activity's resources, then saves the choice. After
 * saving, it reapplies AutoSize density and waits 800 ms. It then shows a success dialog, and when
 * that dialog calls back it posts a LanguageChangeEvent, dismisses and finishes.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.eventbus.LanguageChangeEvent;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.adapter.AppLanguageAdapter;
import com.valneza.steren.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Locale;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;

public class ChangeAppLanguageActivity extends ProgressDialogActivity {


    @BindView(R.id.rcy_language)
    RecyclerView recyclerView;

    private AppLanguageAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_app_language;
    }

    @Override
    protected void initDatas() {
        mAdapter = new AppLanguageAdapter();
        // Stored as code + "_" + country, so "en" and "US" give "en_US". The loop compares entries
        // in the same form, and if none matches, position stays 0 and the first entry is
        // preselected.
        String language = AppLocalData.getInstance().getAppLocalLanguage();
        int position = 0;
        for (int i = 0; i < AppLanguageAdapter.Language.values().length; i++) {
            AppLanguageAdapter.Language lang = AppLanguageAdapter.Language.values()[i];
            if (language.equals(lang.getCode() + "_" + lang.getCountry())) {
                position = i;
                break;
            }
        }
        mAdapter.setSelectIndex(position);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAdapter.setSelectIndex(position);
                showLoadingProgressDialog();
                AppLanguageAdapter.Language targetLanguage = (AppLanguageAdapter.Language) adapter.getItem(position);
                Locale locale;
                // An entry with an empty code means follow the system, so the device-wide
                // configuration's locale is used instead of building a new Locale.
                if (targetLanguage.getCode().equals("")) {
                    locale = Resources.getSystem().getConfiguration().locale;
                } else {
                    locale = new Locale(targetLanguage.getCode(), targetLanguage.getCountry());
                }
                // The application resources are updated first so that contexts built from the
                // application use the new locale. The activity's own resources and its decor
                // view's layout direction are updated next so this screen also switches, including
                // to right-to-left direction.
                Resources resources = getApplication().getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();
                config.setLayoutDirection(locale);
                config.locale = locale;
                resources.updateConfiguration(config, dm);

                Resources res = getResources();
                DisplayMetrics dm2 = res.getDisplayMetrics();
                Configuration config2 = res.getConfiguration();
                config2.setLayoutDirection(locale);
                config2.locale = locale;
                getWindow().getDecorView().setLayoutDirection(config2.getLayoutDirection());
                res.updateConfiguration(config2, dm2);

                // For the empty-code entry the saved key is "_" followed by its country, the same
                // form the lookup in initDatas matches on the next launch.
                AppLocalData.getInstance().setAppLocalLanguage(targetLanguage.getCode() + "_" + targetLanguage.getCountry());
                // Reapplies AutoSize's density adaptation to this activity after its resources
                // were reconfigured.
                AutoSize.autoConvertDensity(ChangeAppLanguageActivity.this, getSizeInDp(), isBaseOnWidth());
                CommonUtil.postDelayed(() -> showSetSuccessProgressDialog(() -> {
                        EventBus.getDefault().post(new LanguageChangeEvent(locale));
                        dismiss();
                        finish();
                }),800);
            }
        });
    }
}
