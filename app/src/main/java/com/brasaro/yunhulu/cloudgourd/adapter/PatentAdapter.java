package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * A section of the service list, shown as PropertyLawAdapter shows its own.
 */
public class PatentAdapter extends PropertyLawAdapter {

    public PatentAdapter(Context context, List<MyServiceBean> list) {
        super(context, list);
    }

    public PatentAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        super(context, list, isEdit);
    }
}
