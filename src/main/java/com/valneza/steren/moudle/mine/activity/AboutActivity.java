package com.valneza.steren.moudle.mine.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.steren.R;
import com.valneza.steren.component.AboutLayout;
import com.valneza.steren.util.AppUtil;

/**
 * About page: the app's name and version, and where to write with questions.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutLayout aboutLayout = new AboutLayout(this);
        aboutLayout.setData(AppUtil.getAppName(this), AppUtil.getVersionName(this),
                getString(R.string.public_if_have_any_questions_please_email_us_at));
        setContentView(aboutLayout);
    }
}
