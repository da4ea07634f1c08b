package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.HomeFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * The launcher: shows the home tab, and under it 我的, which opens the profile (signed out, the
 * sign-in screen). Back asks for a second press before it leaves the app.
 */
public class MainActivity extends GourdBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_mine).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_home, HomeFragment.getInstant())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mine) {
            startActivity(new Intent(this, TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))
                    ? LoginActivity.class : MineInfoActivity.class));
        }
    }
}
