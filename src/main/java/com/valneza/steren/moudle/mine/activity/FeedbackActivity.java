/*
 * Collects a feedback report and submits it through FeedbackModel. The report holds a question
 * type chosen on SelectQuestionActivity, a description and a contact email. The chosen type and
 * title come back in onActivityResult and stay in fields until commit. On commit the inputs are
 * checked in order (type, content length, email), and the first failing check shows a toast and
 * stops. Only after all checks pass is a loading dialog shown while the request runs. A success
 * dialog is given finish() to run, and a failure dialog leaves the form as it is.
 */
package com.valneza.steren.moudle.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.FeedbackModel;
import com.valneza.steren.network.inter.IFeedbackModel;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends ProgressDialogActivity {
    /**
     * Matched in onActivityResult to recognise the reply from the question picker.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.tv_select_question)
    TextView tvSelectQuestion;
    @BindView(R.id.tv_select_question_content)
    TextView tvSelectQuestionContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_hint)
    TextView tvInputHint;
    @BindView(R.id.tv_content_hint)
    TextView tvContentHint;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_contact_hint)
    TextView tvContactHint;

    /**
     * -1 means no question type has been picked yet, and btnCommit refuses to submit in that
     * state.
     */
    private int type = -1;
    private String title = "";
    private IFeedbackModel iFeedbackModel = new FeedbackModel();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each of these labels gets a colored "*" put in front of its existing text.
        resetTextViewSpannableString(tvSelectQuestion);
        resetTextViewSpannableString(tvContentHint);
        resetTextViewSpannableString(tvContactHint);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500; 12 typed characters display as "12/500". This
                // only displays the count.
                tvInputHint.setText(StringUtil.format("%d/500", s.length()));
            }
        });
    }

    @OnClick({R.id.lin_question, R.id.btn_commit})
    public void OnclickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                btnCommit();
                break;
            case R.id.lin_question:
                jumpToSelectQuestionActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves the previous selection as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            tvSelectQuestionContent.setText(data.getStringExtra("content"));
            title = data.getStringExtra("content");
            // Falls back to 0 if the extra is missing, and 0 passes the type check in btnCommit.
            type = data.getIntExtra("type", 0);
        }
    }

    /**
     * 设置“*”为主颜色
     *
     * @param textView tv
     */
    private void resetTextViewSpannableString(TextView textView) {
        SpannableString content = new SpannableString("* " + textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F15341"));
        // The span covers only index 0, the "*"; the space and the original text keep their color.
        content.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);
    }

    /**
     * 去选择问题类型界面
     */
    private void jumpToSelectQuestionActivity() {
        toTargetActivityForResult(SelectQuestionActivity.class, REQUEST_CODE);
    }

    /**
     * 提交
     */
    private void btnCommit() {
        // Both a picked type and a non-empty title are required.
        if (type == -1 || TextUtils.isEmpty(title)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.public_tip_selectQuestionType));
            return;
        }
        String content = UiUtil.getText(etContent);
        // Content needs at least 5 characters: "abcd" is rejected, "abcde" passes.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtil.show(getApplicationContext(), getString(R.string.public_tip_contentLittle));
            return;
        }
        String contact = UiUtil.getText(etContact);
        // Contact is required and must match the email pattern.
        if (TextUtils.isEmpty(contact) || !isEmail(contact)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.mine_feedback_enterMail));
            return;
        }

        showLoadingProgressDialog();
        // On success the success dialog is given finish() to run; on failure the fail dialog is
        // shown and the typed text stays, so the user can send again.
        iFeedbackModel.add(type, title, content, contact, new SingleRespCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                showSetSuccessProgressDialog(() -> finish());
            }

            @Override
            public void onFail(int code, String message) {
                showSetFailProgressDialog();
            }
        });
    }

    private boolean isEmail(String string) {
        String EMAIL_REGEX = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(EMAIL_REGEX)) {
            return false;
        } else {
            // String.matches must match the whole string, so the ^ and $ anchors add nothing
            // further.
            return string.matches(EMAIL_REGEX);
        }
    }
}
