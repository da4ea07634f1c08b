/*
 * Builds the home screen: it inflates the layout, binds the views, wires the shortcut clicks,
 * starts the image banner and sends three network requests for the last-order marquee, the hot
 * trademark list and the hot patent list. Each network callback stores its data in a field and
 * then builds the matching adapter over that field, so item clicks read the same list the adapter
 * shows. The service grid is rebuilt from the local cache on every onResume. Every tap opens
 * another activity and then applies the same slide-in-from-right transition.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.banner.GlideResourceImageLoader;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.marquee.MarqueeView;
import com.brasaro.yunhulu.business.widget.viewPager.MyScrollview;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.HotPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.HotTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.MyServiceAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.HotPatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.HotPatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.HotTradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.LastOrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LastOrderProcessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemProgrammeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Since the shortcut views register this fragment itself as their click listener, a single onClick
 * sorts taps by view id instead of using one listener per view.
 */
public class HomeFragment extends GourdBaseFragment {

    @BindView(R.id.tv_hot_trademark)
    TextView tvHotTrademark;
    @BindView(R.id.tv_hot_patent)
    TextView tvHotPatent;
    @BindView(R.id.mv_last_order)
    MarqueeView mvLastOrder;
    @BindView(R.id.banner_homepage_title)
    Banner mBannerTitle;//顶部图片轮
    @BindView(R.id.ll_search_trademark)
    LinearLayout llSearchTrademark;
    @BindView(R.id.ll_search_trademark_classify)
    LinearLayout llSearchTrademarkClassify;
    @BindView(R.id.ll_trademark_agency)
    LinearLayout llTrademarkAgency;
    @BindView(R.id.ll_search_patent_agent)
    LinearLayout llSearchPatentAgent;
    @BindView(R.id.ll_patent_agent)
    LinearLayout llPatentAgent;
    @BindView(R.id.tv_enter_to_trade_mark_shop)
    TextView tvEnterToTradeMarkShop;
    @BindView(R.id.rv_my_service)
    RecyclerView rvMyService;
    @BindView(R.id.rv_hot_trademark)
    RecyclerView rvHotTradeMark;
    @BindView(R.id.tv_enter_to_patent_shop)
    TextView tvEnterToPatentShop;
    @BindView(R.id.rv_hot_patent)
    RecyclerView rvHotPatent;
    @BindView(R.id.my_scroll_view)
    MyScrollview myScrollview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;

    private GestureDetector mDetector;
    private boolean isSlidingToLeft = false;

    private MyServiceAdapter mAdapter;
    /**
     * The same list instance is handed to MyServiceAdapter and read by its click listener, so
     * initMyService clears and refills it in place rather than replacing it.
     */
    private List<MyServiceBean> mMyServiceBeanList = new ArrayList<>();
    private HotPatentAdapter mPatentAdapter;
    private List<HotPatentBean> mHotPatentList = new ArrayList<>();

    private List<HotTradeMarkMallBean.DataBean> mHotTradeMark = new ArrayList<>();
    private List<HotPatentMallBean.DataBean> mHotPatent = new ArrayList<>();
    private HotTradeMarkAdapter mHotTradeMarkAdapter;
    private Gson mGson = new Gson();
    private int mTab = 0;
    private int Y;
    /**
     * The success callback replaces this reference with the response's page list, and the hot
     * trademark adapter and its click listener both read whichever list is stored here when they
     * are built.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mTradeMarkList = new ArrayList<>();
    /**
     * Handled like mTradeMarkList: it is replaced on each successful patent fetch and then shared
     * by the patent adapter and its click listener.
     */
    private List<PatentMallBean.DataBean.PageBean> mPatentList = new ArrayList<>();


    /**
     * Each call returns a new fragment with no arguments; all of its state is filled in later by
     * onCreateView and onResume.
     */
    public static HomeFragment getInstant() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first: every init method below reads the bound view fields, which are
        // null until this call fills them.
        ButterKnife.bind(this, view);
        initView();
        initTitleLayout();//首页标题浮动布局
        initBanner();//顶部轮播图
        // This request and the two hot-list requests are sent each time the view is created, so
        // recreating the view fetches all three again, and their results arrive later through
        // callbacks.
        lastOrderProcess();
        initHotTradeMark();//热门商标
        initHotPatent();//热门专利
        return view;
    }

    private void initView() {
        llSearchTrademark.setOnClickListener(this);
        llSearchTrademarkClassify.setOnClickListener(this);
        llTrademarkAgency.setOnClickListener(this);
        llSearchPatentAgent.setOnClickListener(this);
        llPatentAgent.setOnClickListener(this);
        tvEnterToTradeMarkShop.setOnClickListener(this);
        tvEnterToPatentShop.setOnClickListener(this);
        rlMarquee.setOnClickListener(this);
        mvLastOrder.setOnClickListener(this);
        // Every marquee item opens the same last-order screen; the position and the text view are
        // not used.
        mvLastOrder.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LastOrderProcessActivity.class);
                startActivity(intent);
                // Called right after startActivity so the new screen slides in from the right
                // while this one slides out to the left; every navigation in this class follows
                // that order.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Turns each data entry into one marquee line made of a dot, the name, the subject and the
     * status, joined by two spaces; for example, name "A", subject "B" and status "C" give "·A  B
     * C". An empty data list passes an empty list to the marquee. On failure nothing happens, so
     * the marquee keeps whatever it showed before.
     */
    private void lastOrderProcess() {
        MallNetWork.LastOrderProcess(new SuccessCallBack<LastOrderProcessBean>() {
            @Override
            public void onSuccess(LastOrderProcessBean response) {
                List<String> lastOrderProcess = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                    lastOrderProcess.add(
                            "·" +
                                    response.getData().get(i).getCNAME() +
                                    "  " +
                                    response.getData().get(i).getSUBJECT() +
                                    "  " +
                                    response.getData().get(i).getSTATUS_NAME());
                }
                mvLastOrder.startWithList(lastOrderProcess);
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Shows the floating title once the scroll offset goes past 200 and hides it below 200. The
     * visibility checks make the animation run only when the state changes: a scroll from 150 to
     * 250 fades the title in once, and further scrolling to 400 does nothing. At exactly 200
     * neither branch runs, so the title keeps its current state.
     */
    private void initTitleLayout() {
        myScrollview.setOnScollChangedListener(new MyScrollview.OnScollChangedListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                if (y > 200) {
                    if (tvTitle.getVisibility() == View.GONE) {
                        AnimationUtils.Appear(tvTitle);
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else if (y < 200) {
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        AnimationUtils.DisAppear(tvTitle);
                        tvTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Banner click positions follow the order of the image list: 0 opens the patent-claimed screen
     * and 1 opens the system programme screen, so changing the list order or length means changing
     * the click branches too. Slides change every 3000 ms, and start() comes last so that it runs
     * with all the settings already applied.
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        list.add(Constant.PICTURE_XXX_URL + "banner1.png");
        list.add(Constant.PICTURE_URL + "programme_banner.png");
        mBannerTitle.setImages(list)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setImageLoader(new GlideResourceImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PatentClaimedActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (position == 1) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SystemProgrammeActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                })
                .start();
    }

    /**
     * Runs from onResume, so the grid is read again from the "MyService" cache entry each time the
     * fragment comes back into view. If that entry is missing, the cast value is null and the grid
     * is built empty. The adapter gets the list and its size when it is constructed.
     */
    private void initMyService() {
        mMyServiceBeanList.clear();
        List<MyServiceBean> myServiceBeanList = (ArrayList) ACache.get(getActivity()).getAsObject("MyService");

        if (myServiceBeanList != null) {
            mMyServiceBeanList.addAll(myServiceBeanList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A four-column grid, so twelve items fill three rows.
        rvMyService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MyServiceAdapter(getContext(), mMyServiceBeanList, mMyServiceBeanList.size());
        rvMyService.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The last item, or the 12th one, opens the full service list
                if (position + 1 == mMyServiceBeanList.size() || position + 1 == 12) {
                    Log.e("Position", "全部");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyServiceActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Log.e("Position", mMyServiceBeanList.get(position).getServiceName());
                    Log.e("index", "" + mMyServiceBeanList.get(position).getIndex());
                    IntentUtils.intent(getActivity(), mMyServiceBeanList.get(position).getIndex());
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * Sets up a horizontal list with a divider before the fetch, so the adapter that the callback
     * attaches later lands on a list that is already configured.
     */
    private void initHotTradeMark() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotTradeMark.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(
                        getActivity(), 1,
                        20,
                        getResources().getColor(R.color.white));
        rvHotTradeMark.addItemDecoration(itemDecoration);
        getHotTradeMark();
    }

    private void getHotTradeMark() {
        MallNetWork.TradeMarkMall("1", "10", "", "2", "1", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                // Clearing happens on the old list before the field is replaced, so an adapter
                // still holding the previous list sees it empty until the new adapter is set.
                mTradeMarkList.clear();
                mTradeMarkList = response.getData().getPage();
                // A new adapter and click listener are built after every successful response, not
                // refreshed in place.
                initHotTradeMarkList();
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    /**
     * The click hands the tapped item's id to the trademark detail screen as a string extra under
     * the key "Id".
     */
    private void initHotTradeMarkList() {
        mHotTradeMarkAdapter = new HotTradeMarkAdapter(getActivity(), mTradeMarkList);
        rvHotTradeMark.setAdapter(mHotTradeMarkAdapter);
        mHotTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils.toString(mTradeMarkList.get(position).getId()));
                intent.setClass(getActivity(), MallTMDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Builds the vertical hot patent list with a gray divider, then starts the fetch; the adapter
     * is attached only when the fetch succeeds.
     */
    private void initHotPatent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotPatent.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(
                        getActivity(), 0,
                        1,
                        getResources().getColor(R.color.gray));
        rvHotPatent.addItemDecoration(itemDecoration);
        getHotPatent();
    }

    private void getHotPatent() {
        MallNetWork.PatentMall("1", "10", "", "2", "1", "", new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {
                // Like the trademark fetch: the old list is emptied, the field then points at the
                // response's page list, and a new adapter is built over it.
                mPatentList.clear();
                mPatentList = response.getData().getPage();
                initHotPatentList();
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    private void initHotPatentList() {
        mPatentAdapter = new HotPatentAdapter(getActivity(), mPatentList);
        rvHotPatent.setAdapter(mPatentAdapter);
        mPatentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole page item is handed over under the key "Bean", the key the detail
                // screen reads. The bean class implements Serializable for this.
                bundle.putSerializable("Bean", mPatentList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), PatentEntrustedDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Sorts taps by view id. Each search or agency shortcut opens its own screen, and both shop
     * entries open MallActivity, differing only in the "tab" extra. The marquee container and the
     * marquee itself share one branch, which opens the same screen as a marquee item click. Any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_trademark:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SearchTradeMarkActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_search_trademark_classify:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), SearchTradeMarkClassActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_trademark_agency:
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), TradeMarkAgencyActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_search_patent_agent:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), SearchPatentAgentActivity.class);
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_patent_agent:
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), PatentAgencyActivity.class);
                startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_enter_to_trade_mark_shop:
                Intent intent6 = new Intent();
                // 0 here and 1 in the patent shop branch: one mall screen serves both entries.
                intent6.putExtra("tab", 0);
                intent6.setClass(getActivity(), MallActivity.class);
                startActivity(intent6);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_enter_to_patent_shop:
                Intent intent7 = new Intent();
                intent7.putExtra("tab", 1);
                intent7.setClass(getActivity(), MallActivity.class);
                startActivity(intent7);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_marquee:
            case R.id.mv_last_order:
                Intent intent8 = new Intent();
                intent8.setClass(getActivity(), LastOrderProcessActivity.class);
                startActivity(intent8);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }
    }

    /**
     * onResume runs after onCreateView when the fragment first appears, so the bound grid view
     * exists by the time initMyService uses it.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMyService();
    }

    /**
     * Fragment has no touch callback by this name, so this runs only when something calls it
     * directly; it returns whatever the gesture detector returns.
     */
    public boolean onTouchEvent(MotionEvent me) {
        return mDetector.onTouchEvent(me);
    }

    /**
     * Returns 0, while onCreateView inflates fragment_home itself.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
