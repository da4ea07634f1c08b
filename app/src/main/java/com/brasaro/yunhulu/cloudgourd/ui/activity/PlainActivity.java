package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * A screen that has the shared title bar, its title and a text of what it was handed.
 */
public abstract class PlainActivity extends GourdBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        showBackBtn();
        setTitle(getTitleText());
    }

    protected abstract String getTitleText();

    protected void showContent(String text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    @Override
    public void onClick(View v) {
    }
}
