package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;

/**
 * The answer to a form sent from a screen: the server's msg is shown, and on success the screen
 * closes.
 */
public class ClosingCallBack implements SuccessCallBack<BaseRequestBean> {

    private final GourdBaseActivity mActivity;

    public ClosingCallBack(GourdBaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(BaseRequestBean response) {
        mActivity.showToast(response.getMsg());
        mActivity.finish();
    }

    @Override
    public void onFailure(RespondBean response) {
        mActivity.showToast(response.getMsg());
    }
}
