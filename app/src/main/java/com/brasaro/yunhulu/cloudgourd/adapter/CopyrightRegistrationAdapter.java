package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * A section of the service list, shown as PropertyLawAdapter shows its own.
 */
public class CopyrightRegistrationAdapter extends PropertyLawAdapter {

    public CopyrightRegistrationAdapter(Context context, List<MyServiceBean> list) {
        super(context, list);
    }

    public CopyrightRegistrationAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        super(context, list, isEdit);
    }
}
