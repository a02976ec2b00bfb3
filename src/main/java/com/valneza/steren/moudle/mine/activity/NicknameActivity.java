/*
 * Screen for editing the nickname. It prefills the field from the "nickname" intent extra and
 * limits input to 25 characters. The title bar's right action is shown only while the text is
 * non-empty. On save it returns the text under the same key.
 */
package com.valneza.steren.moudle.mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity;
import com.valneza.steren.component.InputTextWatcher;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.ui.UiUtil;

public class NicknameActivity extends TitleActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected void initDatas() {
        String nickname = getIntent().getStringExtra("nickname");
        UiUtil.setTextView(etNickname, nickname);
        // An empty or missing extra starts with the right action hidden, so an empty name cannot
        // be saved straight away.
        setVisibleRight(!TextUtils.isEmpty(nickname));
        // setFilters replaces any filters already on the field; the filter is set after the
        // prefill, so the 25-character cap governs later edits.
        etNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        etNickname.addTextChangedListener(new InputTextWatcher() {
            @Override
            protected void endListener(boolean b) {
                // Visibility is the inverse of the flag InputTextWatcher passes, mirroring the
                // isEmpty check used for the initial state.
                setVisibleRight(!b);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Saves directly to DataManager, then closes the screen handing the name back in the
        // "nickname" extra, which the profile page shows and saves with the rest.
        DataManager.setNickName(UiUtil.getText(etNickname));
        // The "nickname" key is the one PersonInfoActivity reads from the result in its
        // REQ_CODE_NICKNAME branch.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", UiUtil.getText(etNickname));
        setResult(map);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_nickname;
    }
}
