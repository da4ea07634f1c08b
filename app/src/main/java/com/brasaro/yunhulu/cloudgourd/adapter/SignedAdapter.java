package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * A section of the service list, shown as PropertyLawAdapter shows its own.
 */
public class SignedAdapter extends PropertyLawAdapter {

    public SignedAdapter(Context context, List<MyServiceBean> list) {
        super(context, list);
    }

    public SignedAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        super(context, list, isEdit);
    }
}
