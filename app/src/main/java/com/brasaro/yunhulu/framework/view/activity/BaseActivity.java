/*
 * Gives the app's activities a shared base on the Fragmentation library's SupportActivity, adding
 * toast helpers that take either a string resource id or literal text. The single-argument
 * overloads pass Toast.LENGTH_LONG to the two-argument forms, so every toast ends in
 * Toast.makeText(...).show() on this activity's context.
 */
package com.brasaro.yunhulu.framework.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity基类，包含所有Activity都应该有的方法
 */
public abstract class BaseActivity extends SupportActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires the super call here; leaving it out makes the framework throw
        // SuperNotCalledException when the activity starts.
        super.onCreate(savedInstanceState);

    }

    public void showToast(int id, int duration) {
        // The id is resolved here, so a value that is not a string resource throws
        // Resources.NotFoundException instead of showing a toast.
        Toast.makeText(this, getResources().getString(id), duration).show();
    }

    public void showToast(CharSequence cs, int duration) {
        // The duration goes straight to Toast, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(this, cs, duration).show();
    }

    public void showToast(CharSequence cs) {
        showToast(cs, Toast.LENGTH_LONG);
    }

    public void showToast(int id) {
        // An int argument picks this resource-id overload, so a number meant as text must be
        // passed as a CharSequence.
        showToast(id, Toast.LENGTH_LONG);
    }

    /**
     * 隐藏顶部导航栏
     */
    public void hideHeader() {
    }

    /**
     * 显示顶部导航栏
     */
    public void showHeader() {
    }

    /**
     * 显示loading界面
     */
    public void showLoading() {

    }

    /**
     * 显示loading界面,自定义提示语
     *
     * @param hintText 提示语
     */
    public void showLoading(String hintText) {

    }

    /**
     * 隐藏Loading界面
     */
    public void hideLoading() {
    }

    /**
     * 显示成功界面
     */
    public void showSuccess() {
    }

    /**
     * 显示失败界面
     */
    public void showFailed() {
    }

    /**
     * 显示错误信息
     *
     * @param msg      错误信息
     * @param listener 按钮点击事件
     */
    public void showErrorView(int msg, View.OnClickListener listener) {

    }

    /**
     * 显示错误信息
     *
     * @param listener 按钮点击事件
     */
    public void showErrorView(View.OnClickListener listener) {
    }

    /**
     * 显示空布局
     *
     * @param listener 点击事件
     */
    public void showNull(View.OnClickListener listener) {
    }

    /**
     * 隐藏空布局
     */
    public void hideNull() {
    }

}
