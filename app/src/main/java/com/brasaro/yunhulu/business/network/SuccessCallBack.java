package com.brasaro.yunhulu.business.network;

import com.brasaro.yunhulu.business.model.RespondBean;

/**
 * The answer of one request, on the main thread. T is the type the reply is read into.
 */
public interface SuccessCallBack<T> {

    void onSuccess(T response);

    void onFailure(RespondBean response);
}
