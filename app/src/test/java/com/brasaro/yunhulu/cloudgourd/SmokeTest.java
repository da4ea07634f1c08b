package com.brasaro.yunhulu.cloudgourd;

import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemProgrammeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        SystemProgrammeActivity a = Robolectric.buildActivity(SystemProgrammeActivity.class).setup().get();
        assertEquals("体系方案", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
