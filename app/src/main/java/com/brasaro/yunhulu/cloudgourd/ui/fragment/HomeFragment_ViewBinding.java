/*
 * Connects HomeFragment's annotated view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id under the source view, checks its type and
 * writes it straight into the fragment's package-private fields. unbind sets every one of those
 * fields back to null and forgets the fragment, so a second unbind call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.business.widget.marquee.MarqueeView;
import com.brasaro.yunhulu.business.widget.viewPager.MyScrollview;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Holds the fragment it filled, so that unbind knows whose fields to clear.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field description goes into the error raised when the id is absent from the
    // layout or the view has a different type.
    target.tvHotTrademark = Utils.findRequiredViewAsType(source, R.id.tv_hot_trademark, "field 'tvHotTrademark'", TextView.class);
    target.tvHotPatent = Utils.findRequiredViewAsType(source, R.id.tv_hot_patent, "field 'tvHotPatent'", TextView.class);
    target.mvLastOrder = Utils.findRequiredViewAsType(source, R.id.mv_last_order, "field 'mvLastOrder'", MarqueeView.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_homepage_title, "field 'mBannerTitle'", Banner.class);
    target.llSearchTrademark = Utils.findRequiredViewAsType(source, R.id.ll_search_trademark, "field 'llSearchTrademark'", LinearLayout.class);
    target.llSearchTrademarkClassify = Utils.findRequiredViewAsType(source, R.id.ll_search_trademark_classify, "field 'llSearchTrademarkClassify'", LinearLayout.class);
    target.llTrademarkAgency = Utils.findRequiredViewAsType(source, R.id.ll_trademark_agency, "field 'llTrademarkAgency'", LinearLayout.class);
    target.llSearchPatentAgent = Utils.findRequiredViewAsType(source, R.id.ll_search_patent_agent, "field 'llSearchPatentAgent'", LinearLayout.class);
    target.llPatentAgent = Utils.findRequiredViewAsType(source, R.id.ll_patent_agent, "field 'llPatentAgent'", LinearLayout.class);
    target.tvEnterToTradeMarkShop = Utils.findRequiredViewAsType(source, R.id.tv_enter_to_trade_mark_shop, "field 'tvEnterToTradeMarkShop'", TextView.class);
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'rvMyService'", RecyclerView.class);
    target.rvHotTradeMark = Utils.findRequiredViewAsType(source, R.id.rv_hot_trademark, "field 'rvHotTradeMark'", RecyclerView.class);
    target.tvEnterToPatentShop = Utils.findRequiredViewAsType(source, R.id.tv_enter_to_patent_shop, "field 'tvEnterToPatentShop'", TextView.class);
    target.rvHotPatent = Utils.findRequiredViewAsType(source, R.id.rv_hot_patent, "field 'rvHotPatent'", RecyclerView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollview'", MyScrollview.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even an unbind that is interrupted midway counts
    // as done.
    this.target = null;

    // With every field nulled, the fragment no longer holds the views; any fragment code that
    // touches a bound field after this point finds null.
    target.tvHotTrademark = null;
    target.tvHotPatent = null;
    target.mvLastOrder = null;
    target.mBannerTitle = null;
    target.llSearchTrademark = null;
    target.llSearchTrademarkClassify = null;
    target.llTrademarkAgency = null;
    target.llSearchPatentAgent = null;
    target.llPatentAgent = null;
    target.tvEnterToTradeMarkShop = null;
    target.rvMyService = null;
    target.rvHotTradeMark = null;
    target.tvEnterToPatentShop = null;
    target.rvHotPatent = null;
    target.myScrollview = null;
    target.tvTitle = null;
    target.tvLoadMore = null;
    target.rlMarquee = null;
  }
}
