package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's tap listener; positions count from 0.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
