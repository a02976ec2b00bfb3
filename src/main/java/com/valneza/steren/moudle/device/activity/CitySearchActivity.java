/*
 * Lets the user search cities by name through the weather model and returns the tapped City to the
 * caller as the "city" extra with RESULT_OK. A search starts from the search icon or from the
 * keyboard's search action. searchCity skips empty input, a missing network and a repeat of the
 * last sent text. Otherwise it shows a loading dialog and fills the list when the reply is
 * non-empty.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.CustomDecoration;
import com.valneza.steren.moudle.device.adapter.CityAdapter;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.WeatherModel;
import com.valneza.steren.network.inter.IWeatherModel;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.List;

public class CitySearchActivity extends ProgressDialogActivity {


    @BindView(R.id.edt_city)
    EditText mEdtCity;
    @BindView(R.id.rcy_citys)
    RecyclerView mRcyCity;

    private IWeatherModel weatherModel;

    /**
     * Text of the last request sent. It blocks resending identical text and is reset on failure so
     * the same text can be retried.
     */
    private String lastSendText;

    /**
     * Language type from HBManager, read once in initDatas and passed with every city query.
     */
    private int language;

    private CityAdapter mAdapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_weather_search;
    }

    @Override
    protected void initDatas() {
        titleLayout.setViewLeftOnClickListener(view -> finish());
        titleLayout.setVisibleRight(false);
        weatherModel = new WeatherModel();
        language = HBManager.getInstance().getLanguageType();
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mRcyCity.setLayoutManager(manager);
        CustomDecoration decoration = new CustomDecoration(getActivity(), 1,false);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.color.line_color));
        mRcyCity.addItemDecoration(decoration);
        mAdapter = new CityAdapter();
        mRcyCity.setAdapter(mAdapter);
        // Hands the tapped City back to the starting activity and closes this screen.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            City city = (City) adapter1.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("city",city);
            setResult(RESULT_OK, intent);
            finish();
        });
        mEdtCity.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both a hardware search key, which arrives with a key event, and the IME
            // search action, whose event may be null. Any other action returns false and is left
            // to the default handling.
            if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                searchCity();
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCity();
                return true;
            } else {
                return false;
            }
        });
    }

    @OnClick(R.id.img_search)
    public void onViewClick(View view) {
        searchCity();
    }

    private void searchCity() {
        String text = mEdtCity.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!NetUtil.isConnected(this)) {
            ToastUtil.show(this, R.string.login_net_unconnct);
            return;
        }
        // An unchanged query is dropped, so pressing search twice on "Paris" without editing sends
        // one request.
        if (text.equals(lastSendText)) {
            return;
        }
        lastSendText = text;
        showLoadingWithText(true, true, getString(R.string.scan_searching) + "...");
        weatherModel.getCity(text, language, new SingleRespCallBack<List<City>>() {
            @Override
            public void onSuccess(List<City> cities) {
                dismiss();
                // A null or empty result only closes the dialog, so the previous list stays on
                // screen and lastSendText keeps this text.
                if (cities == null || cities.isEmpty()) {
                    return;
                }
                mAdapter.setNewInstance(cities);
            }

            @Override
            public void onFail(int code, String msg) {
                lastSendText = null;
                dismiss();
            }
        });
    }
}
