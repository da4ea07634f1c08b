/*
 * Gives every screen of the app a shared frame: a title bar whose back, left-text and right
 * buttons are swapped in and out, a tinted status bar, loading and empty-state overlays, a brief
 * success icon, a press-twice-to-exit guard and a portrait lock. All of it works on views found by
 * id in the subclass's layout, so that layout must be set before any helper is called. The status
 * bar is tinted only when the two-argument setContentView is used. The loading overlay must be
 * shown before it is hidden, because hideLoading reuses the view that showLoading looked up.
 */
package com.brasaro.yunhulu.business.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brasaro.yunhulu.business.R;
import com.brasaro.yunhulu.framework.view.activity.BaseActivity;

/**
 * Subclass layouts must contain the title-bar, loading and null-layout ids used here; most helpers
 * cast findViewById results without a null check, so a missing id fails on first use.
 */
public abstract class GourdBaseActivity extends BaseActivity implements View.OnClickListener {

    private ViewGroup mContentView;
    private KProgressHUD mProgressHUD;
    /**
     * Built on the first showSuccess and reused after that.
     */
    private KProgressHUD mSuccessHUD;
    private KProgressHUD mFailedHUD;
    private RelativeLayout mLoadLayout;
    private RelativeLayout mNullLayout;


    private View mEmptyView;
    private View mErrorView;

    private boolean isShowPhoneLogDialog = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * The other two overloads only call super; this one also repaints the status bar with
     * common_background, which setStatusBarColor pairs with dark status icons.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        setStatusBarColor(getResources().getColor(R.color.common_background));
    }

    @TargetApi(23)
    protected void setStatusBarColor(@ColorInt int color) {

        // Does nothing below API 23, the level that brought SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Since
        // M is above LOLLIPOP, every call that passes this check runs the block below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, color, 0);
            // Takes the root of the subclass layout (the first child of the content frame) and
            // lets it pad itself below the tinted bar. With no layout set, the child is null and
            // this step is skipped.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
            // This is an exact int match, so only common_background gets dark status icons; any
            // other color, even a close one, keeps the default light icons.
            if (color == getResources().getColor(R.color.common_background)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    protected void showBackBtn() {
        showBackBtn(null);
    }

    protected void showBackBtn(View.OnClickListener l) {
        TextView backBtn = (TextView) findViewById(R.id.btn_left_text);
        backBtn.setVisibility(View.GONE);

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        backImg.setVisibility(View.VISIBLE);
        // With no listener, the back area closes the screen with the in_left/out_right slide. A
        // supplied listener replaces that, so it must call finish itself if the screen should
        // close.
        if (l != null) {
            rlBack.setOnClickListener(l);
        } else {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.in_left, R.anim.out_right);
                }
            });
        }
    }

    /**
     * The mirror of showBackBtn: after either call, only one of the back area and the left text
     * button is visible.
     */
    protected void showLeftTextBtn(String text, View.OnClickListener l) {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setVisibility(View.GONE);

        TextView backBtn = (TextView) findViewById(R.id.btn_left_text);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setText(text);
        backBtn.setOnClickListener(l);
    }

    /**
     * The right buttons exclude each other in one direction only. Showing text hides both image
     * buttons, but showRightImageBtn and showRightMidBtn hide only the text, so those two images
     * can be shown together.
     */
    protected void showRightTextBtn(String text, View.OnClickListener l) {
        ImageButton rightBtn = (ImageButton) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        ImageButton rightMidBtn = (ImageButton) findViewById(R.id.btn_right_mid);
        rightMidBtn.setVisibility(View.GONE);
        TextView rightBtnText = (TextView) findViewById(R.id.btn_right_text);
        rightBtnText.setVisibility(View.VISIBLE);
        rightBtnText.setText(text);
        rightBtnText.setOnClickListener(l);
    }

    protected void hideRightTextBtn(){
        ImageButton rightBtn = (ImageButton) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        ImageButton rightMidBtn = (ImageButton) findViewById(R.id.btn_right_mid);
        rightMidBtn.setVisibility(View.GONE);
        TextView rightBtnText = (TextView) findViewById(R.id.btn_right_text);
        rightBtnText.setVisibility(View.GONE);
    }

    /**
     * Also forces the text button visible and hides the image buttons. Clearing both clickable and
     * enabled blocks taps and lets the view draw its disabled state.
     */
    protected void rightTextClickable(boolean click) {
        ImageButton rightBtn = (ImageButton) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        ImageButton rightMidBtn = (ImageButton) findViewById(R.id.btn_right_mid);
        rightMidBtn.setVisibility(View.GONE);
        TextView rightBtnText = (TextView) findViewById(R.id.btn_right_text);
        rightBtnText.setVisibility(View.VISIBLE);
        rightBtnText.setClickable(click);
        rightBtnText.setEnabled(click);
    }

    protected void showRightImageBtn(int resId, View.OnClickListener l) {
        TextView rightBtnText = (TextView) findViewById(R.id.btn_right_text);
        rightBtnText.setVisibility(View.GONE);
        ImageButton rightBtn = (ImageButton) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(resId);
        rightBtn.setOnClickListener(l);
    }

    protected void showRightMidBtn(int resId, View.OnClickListener l) {
        TextView rightBtnText = (TextView) findViewById(R.id.btn_right_text);
        rightBtnText.setVisibility(View.GONE);
        ImageButton rightMidBtn = (ImageButton) findViewById(R.id.btn_right_mid);
        rightMidBtn.setVisibility(View.VISIBLE);
        rightMidBtn.setImageResource(resId);
        rightMidBtn.setOnClickListener(l);
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence); it writes the
     * tv_title view, not the window title.
     */
    protected void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
    }

    @Override
    public void showHeader() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_title_layout);
        // Unlike the button helpers, this tolerates a layout that has no title bar.
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeader() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_title_layout);
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String label) {
        mLoadLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        SimpleDraweeView loadingView = (SimpleDraweeView) findViewById(R.id.sdv_loading);

        // Builds a local-resource address from the numeric resource id so that Fresco plays the
        // packaged animation. A fresh controller is built and set on every call.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.gif_loading)).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        loadingView.setController(controller);
        mLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // mLoadLayout is assigned only in showLoading, so calling this first throws a
        // NullPointerException.
        mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNull(View.OnClickListener listener) {
        super.showNull(listener);
        mNullLayout = (RelativeLayout) findViewById(R.id.rl_null_layout);
        mNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNull() {
        super.hideNull();
        mNullLayout = (RelativeLayout) findViewById(R.id.rl_null_layout);
        mNullLayout.setVisibility(View.GONE);
    }


    @Override
    public void showSuccess() {
        // Uses a transparent window so that only the tick image shows.
        if (mSuccessHUD == null) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.drawable.icon_right);

            mSuccessHUD = KProgressHUD.create(this).setCustomView(iv)
                    .setWindowColor(getResources().getColor(android.R.color.transparent));
        }
        mSuccessHUD.show();
        //用Handler延迟消失
        Handler handler = new Handler();
        // Each call posts its own dismiss 1000 ms later on a Handler for the calling thread's
        // looper. With calls at 0 and 600 ms, the first dismiss at 1000 ms hides the second show
        // after only 400 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mSuccessHUD.dismiss();
                }

            }
        }, 1000);
    }


    private static final long WAIT_TIME = 2000L;
    /**
     * Holds the time of the last press that showed the hint. Starting at 0 means the first press
     * always shows it.
     */
    private long TOUCH_TIME = 0L;

    protected void exit() {
        // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 is 1500
        // ms later, within WAIT_TIME, so the app quits; a press at 12500 would show the hint
        // again. A gap of exactly 2000 ms also quits, since the test is a strict greater-than.
        if (System.currentTimeMillis() - TOUCH_TIME > WAIT_TIME) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            TOUCH_TIME = System.currentTimeMillis();
        } else {
            finish();
            // finish alone would close only this screen; System.exit(0) then ends the whole
            // process.
            System.exit(0);
        }
    }


    /**
     * 禁止横屏
     */
    @Override
    protected void onResume() {
        // Applied on every resume, before super, so the lock is back in place each time the screen
        // returns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }
}
