/*
 * Base activity whose bound title bar sends its clicks to saveOnClickListener, which by default
 * only logs, and whose title text can be set from a string resource or a CharSequence.
 */
package com.valneza.steren.base;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.component.TitleLayout;
import com.valneza.steren.util.LogUtil;

public abstract class TitleActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    public TitleLayout titleLayout;

    @Override
    protected void initEvents() {
        if (null != titleLayout)
            titleLayout.setOnClickListener((view) -> {
                saveOnClickListener();
            });
    }

    protected void setTextTitle(int title) {
        if (null != titleLayout)
            titleLayout.setTextTitle(getString(title));
    }

    protected void setTextTitle(CharSequence title) {
        if (null != titleLayout)
            titleLayout.setTextTitle(title);
    }

    protected void saveOnClickListener() {
        LogUtil.i("返回事件");
    }

    /**
     * Unlike the title setters this has no null guard, so titleLayout must already be bound.
     */
    protected void setVisibleRight(boolean visible) {
        titleLayout.setVisibleRight(visible);
    }
}
