package com.brasaro.yunhulu.business.widget.refreshView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header shown above a list while it refreshes.
 */
public class ClassicRefreshHeaderView extends TextView {

    public ClassicRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新…");
    }
}
