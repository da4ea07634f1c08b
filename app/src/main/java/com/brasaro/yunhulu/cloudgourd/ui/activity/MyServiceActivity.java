/*
 * Loads a shortlist of services and ten section catalogues from ACache, shows each in a
 * RecyclerView grid, and lets the user edit the shortlist before writing all eleven lists back
 * under the same keys. Each shortlist entry added during editing records a tag for its source
 * section and its slot position there. The minus handler uses that pair to clear the slot's added
 * flag. Switching between plain and edit behaviour is done by building new adapters with an edit
 * flag and fresh listeners, never by changing existing ones. The shortlist adapter and drag helper
 * are rebuilt after every add, and the icon row is rebuilt from the cache only after saving.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.LayoutUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.MyItemTouchCallback;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.OnRecyclerItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.VibratorUtil;
import com.brasaro.yunhulu.business.widget.viewPager.MyScrollview;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CompanyRegistryAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.CopyrightRegistrationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.FinanceBillAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.HighTechProjectAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.MyServiceEditAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ProductCertificationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PropertyLawAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SignedAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SystemCertificationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen showing the user's chosen services at the top and ten service sections below. In edit
 * mode the user adds section items to the chosen list, removes them with minus taps, and reorders
 * them by long-press drag. Completing the edit saves everything to ACache.
 */
public class MyServiceActivity extends GourdBaseActivity implements MyItemTouchCallback.OnDragListener {
    /**
     * Edit grid of the shortlist. onClick shows it on entering edit mode and the complete handler
     * hides it again, so its minus and drag handlers act while that grid is on screen.
     */
    @BindView(R.id.rv_my_service_edit)
    RecyclerView rvMyService;
    @BindView(R.id.msv_scroll)
    MyScrollview msvScroll;
    /**
     * Edit button. onClick hides it while editing, so edit mode can't be entered a second time,
     * and the complete handler shows it again.
     */
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Icon row whose ImageViews are added in code. addView appends, so the row must be emptied
     * before initMyServiceIcon runs again, or the old icons would stay next to the new ones.
     */
    @BindView(R.id.ll_my_service_icon)
    LinearLayout llMyServiceIcon;
    /**
     * More indicator. initMyServiceIcon makes it visible only when the icon list holds more than 5
     * entries.
     */
    @BindView(R.id.iv_service_more)
    ImageView ivServiceMore;
    @BindView(R.id.rv_trade_mark)
    RecyclerView rvTradeMark;
    @BindView(R.id.rv_patent)
    RecyclerView rvPatent;
    @BindView(R.id.rv_copyright_registration)
    RecyclerView rvCopyrightRegistration;
    @BindView(R.id.rv_high_tech_project)
    RecyclerView rvHighTechProject;
    @BindView(R.id.rv_intellectual_property_law)
    RecyclerView rvPropertyLaw;
    @BindView(R.id.rv_system_certification)
    RecyclerView rvSystemCertification;
    @BindView(R.id.rv_product_certification)
    RecyclerView rvProductCertification;
    @BindView(R.id.rv_finance_bill)
    RecyclerView rvFinanceBill;
    @BindView(R.id.rv_company_registry)
    RecyclerView rvCompanyRegistry;
    @BindView(R.id.rv_signed)
    RecyclerView rvSigned;
    /**
     * Drag hint, shown together with the edit grid when editing starts and hidden with it on
     * completion.
     */
    @BindView(R.id.tv_drag)
    TextView tvDrag;
    /**
     * Current shortlist adapter. editService replaces it after every add, so a listener set on an
     * earlier instance no longer fires, because that instance is no longer attached to the grid.
     */
    private MyServiceEditAdapter mServiceEditAdapter;
    private TradeMarkAdapter mTradeMarkAdapter;
    private PatentAdapter mPatentAdapter;
    private CopyrightRegistrationAdapter mCopyRegistrationAdapter;
    private HighTechProjectAdapter mHighTechAdapter;
    private PropertyLawAdapter mPropertyLawAdapter;
    private SystemCertificationAdapter mSystemCertificationAdapter;
    private ProductCertificationAdapter mProductCertificationAdapter;
    private FinanceBillAdapter mFinanceBillAdapter;
    private CompanyRegistryAdapter mCompanyRegistryAdapter;
    private SignedAdapter mSignedAdapter;
    /**
     * Drag helper bound to the current shortlist adapter. editService detaches it and replaces it,
     * and the long-press listener reads this field at each press, so it always drags through the
     * newest helper.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Shortlist being edited. The empty list created here is replaced in initEditService by the
     * cached list. That instance is handed to every shortlist adapter, so inserts and removals
     * made on it are what initComplete saves.
     */
    private List<MyServiceBean> mMyServiceEditList = new ArrayList<>();
    /**
     * Copy of the shortlist used only to draw the icon row. It comes from its own cache read, so
     * edit-mode changes reach it only through a save followed by a reload.
     */
    private List<MyServiceBean> mMyServiceIconList = new ArrayList<>();
    /**
     * The ten section lists are filled once from the cache and afterwards changed only with set(),
     * never grown, shrunk or reordered. Their sizes and slot indices therefore stay fixed, and the
     * position stored in each shortlist entry depends on that.
     */
    private List<MyServiceBean> mTradeMarkList = new ArrayList<>();
    private List<MyServiceBean> mPatentList = new ArrayList<>();
    private List<MyServiceBean> mCopyrightRegistrationList = new ArrayList<>();
    private List<MyServiceBean> mHighTechProjectList = new ArrayList<>();
    private List<MyServiceBean> mPropertyLawList = new ArrayList<>();
    private List<MyServiceBean> mSystemCertificationList = new ArrayList<>();
    private List<MyServiceBean> mProductCertificationList = new ArrayList<>();
    private List<MyServiceBean> mFinanceBillList = new ArrayList<>();
    private List<MyServiceBean> mCompanyRegistryList = new ArrayList<>();
    private List<MyServiceBean> mSignedList = new ArrayList<>();

    /**
     * ButterKnife.bind must run before the init calls, since each of them uses bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_service);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binds the @BindView fields. Every field read below would still be null if this call came
        // later.
        ButterKnife.bind(this);
        showBackBtn();
        setTitle(getResources().getString(R.string.my_service));
        // initView registers the edit tap first. initMyServiceIcon then draws the row from one
        // cache read, initEditService builds the grid from a second read, and the ten sections
        // load in plain mode last.
        initView();
        initMyServiceIcon();
        initEditService();
        initTradeMark();
        initPatent();
        initCopyRegistration();
        initHighTechProject();
        initIntellectualPropertyLaw();
        initSystemCertification();
        initProductCertification();
        initFinanceBill();
        initCompanyRegistry();
        initSigned();
    }

    private void initView() {
        // The activity itself is passed as the listener. onClick is declared as an override, and
        // it reacts only to this button's id.
        tvEdit.setOnClickListener(this);
    }

    /**
     * Builds the read-only icon row from the saved edit list. With more than 5 entries, only the
     * first 5 icons are shown, plus the more indicator. Otherwise every entry except the last is
     * shown, because the last is the fixed trailing entry. Example: 4 saved entries give 3 icons,
     * and 8 entries give 5 icons and the indicator.
     */
    private void initMyServiceIcon() {
        // clear() acts on the list kept from the previous call, before the reference is replaced
        // by a new cache read.
        mMyServiceIconList.clear();
        // The section loaders skip a missing key, but this read has no null check. A "MyService"
        // entry must therefore already be in the cache when the screen opens. The picture value is
        // used below as a drawable resource id.
        mMyServiceIconList = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("MyService");
        // The branch is chosen by size. 6 or more entries take this branch and up to 5 take the
        // other. Example: 5 entries show 4 icons and hide the indicator, while 6 entries show 5
        // icons and the indicator.
        if (mMyServiceIconList.size() > 5) {
            ivServiceMore.setVisibility(View.VISIBLE);
            // Only indices 0 to 4 are drawn. Because the size here is at least 6, the trailing
            // entry at index 5 or beyond is never drawn either.
            for (int i = 0; i < 5; i++) {
                ImageView iv = new ImageView(this);
                // getServicePicture is cast to Integer and used as a drawable resource id. An
                // entry whose picture is not an Integer would throw ClassCastException here.
                iv.setImageResource((Integer) mMyServiceIconList.get(i).getServicePicture());
                iv.setLayoutParams(LayoutUtils.setLinearParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
                llMyServiceIcon.addView(iv);
            }
        } else {
            ivServiceMore.setVisibility(View.GONE);
            // size() - 1 leaves out the trailing entry. A one-entry list draws nothing, and so
            // does an empty list, because the loop bound is then -1.
            for (int i = 0; i < mMyServiceIconList.size() - 1; i++) {
                ImageView iv = new ImageView(this);
                iv.setImageResource((Integer) mMyServiceIconList.get(i).getServicePicture());
                iv.setLayoutParams(LayoutUtils.setLinearParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only this branch adds 5 pixels of left padding between icons. setPadding takes
                // pixel values, not dp.
                iv.setPadding(5, 0, 0, 0);
                llMyServiceIcon.addView(iv);
            }
        }
    }

    private void initEditService() {
        // The edit grid reads the same cache key again. This list, not the icon list, is the one
        // changed while editing and saved on completion.
        mMyServiceEditList = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("MyService");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Four columns, the same as the section grids.
        rvMyService.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the same list instance the activity inserts into and removes from, so
        // changes made here appear after a notify.
        mServiceEditAdapter = new MyServiceEditAdapter(this, mMyServiceEditList, mMyServiceEditList.size());
        rvMyService.setAdapter(mServiceEditAdapter);
        mServiceEditAdapter.notifyDataSetChanged();
        rvMyService.addItemDecoration(new DividerItemDecoration(this, 2, 5, getResources().getColor(R.color.bg_color)));   //添加分割线

        // Drags go through MyItemTouchCallback, with this activity as the drag listener.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mServiceEditAdapter).setOnDragListener(this));  //建立ItemTouchHelper，参数 ItemTouchHelper.Callback 的接口实现类（实现拖拽和滑动不回调事件）
        // The first helper is built around the first adapter. editService swaps it for a helper
        // around each new adapter.
        itemTouchHelper.attachToRecyclerView(rvMyService);    //设置对应的RecyclerView
        // This touch listener is added once and never replaced, unlike the adapter and the helper.
        // It reads mMyServiceEditList.size() and itemTouchHelper at each long press. Example: with
        // 6 entries, positions 0 to 4 start a drag and position 5 does not.
        rvMyService.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMyService) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            // The last entry can't be dragged, so it stays at the end where new entries are
            // inserted.
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //最后一项不可拖拽
                if (vh.getLayoutPosition() != mMyServiceEditList.size() - 1) {
                    //通过ItemTouchHelper的startDrag()方法来触发拖拽
                    itemTouchHelper.startDrag(vh);
                    //震动70毫秒
                    VibratorUtil.Vibrate(MyServiceActivity.this, 70);
                }
            }
        });
        // The minus handler is bound to this adapter instance. editService binds it again each
        // time it replaces the adapter.
        clickServiceMinus();
    }

    /**
     * Loads the trade mark section from its cache key. If the key is absent, the section starts
     * empty instead of failing. The other section loaders follow the same pattern with their own
     * keys.
     */
    private void initTradeMark() {
        // The cached value is cast without a type check, so a stored object of another type would
        // throw ClassCastException here rather than being skipped.
        List<MyServiceBean> serviceBeans = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("TradeMark");
        if (serviceBeans != null) {
            // The cached elements are copied into the field list. The adapter, later set() calls
            // and initComplete all work on the field instance, not on the object returned by the
            // cache.
            mTradeMarkList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each section is laid out as a four-column grid.
        rvTradeMark.setLayoutManager(new GridLayoutManager(this, 4));
        mTradeMarkAdapter = new TradeMarkAdapter(this, mTradeMarkList);
        rvTradeMark.setAdapter(mTradeMarkAdapter);
        // Outside edit mode, tapping an item opens its service through IntentUtils, using the
        // item's index.
        mTradeMarkAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Logs the stored index that is about to be passed to IntentUtils.
                Log.e("LayoutClick", "" + mTradeMarkList.get(position).getIndex());
                // The position comes from the adapter built on this same list, so it indexes it
                // directly. The item's stored index, not its position, decides what IntentUtils
                // opens.
                IntentUtils.intent(MyServiceActivity.this, mTradeMarkList.get(position).getIndex());
            }
        });
    }

    private void initPatent() {
        // Same load as initTradeMark under the Patent key. A missing key leaves this section
        // empty.
        List<MyServiceBean> serviceBeans = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("Patent");
        if (serviceBeans != null) {
            mPatentList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPatent.setLayoutManager(new GridLayoutManager(this, 4));
        mPatentAdapter = new PatentAdapter(this, mPatentList);
        rvPatent.setAdapter(mPatentAdapter);
        mPatentAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPatentList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPatentList.get(position).getIndex());
            }
        });
    }

    private void initCopyRegistration() {
        List<MyServiceBean> serviceBeans = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("CopyrightRegistration");
        if (serviceBeans != null) {
            mCopyrightRegistrationList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCopyrightRegistration.setLayoutManager(new GridLayoutManager(this, 4));
        mCopyRegistrationAdapter = new CopyrightRegistrationAdapter(this, mCopyrightRegistrationList);
        rvCopyrightRegistration.setAdapter(mCopyRegistrationAdapter);
        mCopyRegistrationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCopyrightRegistrationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCopyrightRegistrationList.get(position).getIndex());
            }
        });
    }

    private void initHighTechProject() {
        // Cast to List here instead of ArrayList. Either way addAll copies the elements, so the
        // field stays the ArrayList created at declaration, and the save cast in initComplete
        // still holds.
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("HighTechProject");
        if (serviceBeans != null) {
            mHighTechProjectList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHighTechProject.setLayoutManager(new GridLayoutManager(this, 4));
        mHighTechAdapter = new HighTechProjectAdapter(this, mHighTechProjectList);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mHighTechProjectList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mHighTechProjectList.get(position).getIndex());
            }
        });
    }

    private void initIntellectualPropertyLaw() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("PropertyLaw");
        if (serviceBeans != null) {
            mPropertyLawList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPropertyLaw.setLayoutManager(new GridLayoutManager(this, 4));
        mPropertyLawAdapter = new PropertyLawAdapter(this, mPropertyLawList);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPropertyLawList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPropertyLawList.get(position).getIndex());
            }
        });
    }

    private void initSystemCertification() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("SystemCertification");
        if (serviceBeans != null) {
            mSystemCertificationList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSystemCertification.setLayoutManager(new GridLayoutManager(this, 4));
        mSystemCertificationAdapter = new SystemCertificationAdapter(this, mSystemCertificationList);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSystemCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mSystemCertificationList.get(position).getIndex());
            }
        });
    }

    private void initProductCertification() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("ProductCertification");
        if (serviceBeans != null) {
            mProductCertificationList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductCertification.setLayoutManager(new GridLayoutManager(this, 4));
        mProductCertificationAdapter = new ProductCertificationAdapter(this, mProductCertificationList);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mProductCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mProductCertificationList.get(position).getIndex());
            }
        });
    }

    private void initFinanceBill() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("FinanceBill");
        if (serviceBeans != null) {
            mFinanceBillList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFinanceBill.setLayoutManager(new GridLayoutManager(this, 4));
        mFinanceBillAdapter = new FinanceBillAdapter(this, mFinanceBillList);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mFinanceBillList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mFinanceBillList.get(position).getIndex());
            }
        });
    }

    private void initCompanyRegistry() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("CompanyRegistry");
        if (serviceBeans != null) {
            mCompanyRegistryList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCompanyRegistry.setLayoutManager(new GridLayoutManager(this, 4));
        mCompanyRegistryAdapter = new CompanyRegistryAdapter(this, mCompanyRegistryList);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCompanyRegistryList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCompanyRegistryList.get(position).getIndex());
            }
        });
    }

    /**
     * The signed section loads the same way as the others, but opening an item needs a stored
     * login token. Without one the user is sent to the login screen instead of the service.
     */
    private void initSigned() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("Signed");
        if (serviceBeans != null) {
            mSignedList.addAll(serviceBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSigned.setLayoutManager(new GridLayoutManager(this, 4));
        mSignedAdapter = new SignedAdapter(this, mSignedList);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSignedList.get(position).getIndex());
                // A missing token reads as the default "", so missing and empty are both treated
                // as logged out.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // The login screen is started with the application context as the component
                    // source. Nothing here reopens the tapped service after login, so the user
                    // taps it again.
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // With a token present, a signed item opens through IntentUtils by its stored
                    // index, like the other sections.
                    IntentUtils.intent(MyServiceActivity.this, mSignedList.get(position).getIndex());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded when the screen resumes. Lists and views keep their in-memory state
        // until the activity is rebuilt.
        super.onResume();
    }

    /**
     * Enters edit mode: hides the icon row, the more indicator and the edit button, and shows the
     * edit grid with the drag hint. The complete button is set up last, whether or not the
     * sections became addable.
     */
    @Override
    public void onClick(View v) {
        // A view id other than the edit button's is ignored.
        if (v.getId() == R.id.tv_edit) {
            // Hiding the icon row and indicator while showing the grid leaves the grid as the only
            // shortlist view during editing.
            llMyServiceIcon.setVisibility(View.GONE);
            ivServiceMore.setVisibility(View.GONE);
            rvMyService.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            tvDrag.setVisibility(View.VISIBLE);
            // Sections become addable only while the edit list holds fewer than 12 entries (11
            // services plus the fixed last one). At the cap they stay in plain mode, and only
            // removal and dragging are possible.
            if (mMyServiceEditList.size() < 12) {
                // Each of these calls replaces one section adapter with an edit-mode adapter and
                // attaches that section's add listener.
                editTradMark();
                editPatent();
                editCopyRegistration();
                editHighTech();
                editPropertyLaw();
                editSystemCertification();
                editProductCertification();
                editFinanceBill();
                editCompanyRegistry();
                editSigned();
            }

            // Called on every entry to edit mode, so the complete button is set up anew each time
            // editing starts.
            initRightButton();
        }
    }

    /**
     * Puts the trade mark section in edit mode with a fresh adapter. The other edit methods repeat
     * this for their own section lists, with tags 2 to 10.
     */
    private void editTradMark() {
        // A new adapter with the edit flag set replaces the plain one. The old adapter's listeners
        // go with it, so both listeners are set again below.
        mTradeMarkAdapter = new TradeMarkAdapter(this, mTradeMarkList, true);
        rvTradeMark.setAdapter(mTradeMarkAdapter);
        mTradeMarkAdapter.notifyDataSetChanged();
        mTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks the tapped slot as added. The copy keeps the name, picture and index,
                // records its own position, and sets the selected flag to true. It has no tag,
                // because tags are only needed on edit list entries.
                mTradeMarkList.set(position, new MyServiceBean(mTradeMarkList.get(position).getServiceName(), (Integer) mTradeMarkList.get(position).getServicePicture(), position, true, mTradeMarkList.get(position).getIndex()));
                // Redraws the section so the tapped slot shows its new selected state.
                mTradeMarkAdapter.notifyDataSetChanged();
                Log.e("index", mTradeMarkList.get(position).getPosition() + "," + mTradeMarkList.get(position).getServiceName());
                // The new entry goes in before the last one, which always stays at the end and
                // can't be dragged. It carries tag 1 and this section position, so the minus
                // handler can find the source slot and reset it. Example: with 5 entries it is
                // inserted at index 4, and the last entry moves to index 5.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mTradeMarkList.get(position).getServiceName(), (Integer) mTradeMarkList.get(position).getServicePicture(), position, true, 1, mTradeMarkList.get(position).getIndex()));
                // Rebuilds the shortlist adapter around the same list, so its constructor receives
                // the size after the insert.
                editService(mMyServiceEditList);
                // Size 12 means 11 added services plus the fixed last entry. Reaching it puts
                // every section back in plain mode so nothing more can be added, and the toast
                // states the limit of 11.
                if (mMyServiceEditList.size() == 12) {
                    // This runs inside this section's own listener and replaces its adapter with a
                    // plain one, so no further add taps reach this listener.
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        // In edit mode a tap on the item body does nothing, instead of opening the service. This
        // leaves adding the item as the only action.
        mTradeMarkAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Same as editTradMark, but entries added from here carry tag 2 so the minus handler resets
     * mPatentList.
     */
    private void editPatent() {
        mPatentAdapter = new PatentAdapter(this, mPatentList, true);
        rvPatent.setAdapter(mPatentAdapter);
        mPatentAdapter.notifyDataSetChanged();
        mPatentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mPatentList.set(position, new MyServiceBean(mPatentList.get(position).getServiceName(), (Integer) mPatentList.get(position).getServicePicture(), position, true, mPatentList.get(position).getIndex()));
                mPatentAdapter.notifyDataSetChanged();
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mPatentList.get(position).getServiceName(), (Integer) mPatentList.get(position).getServicePicture(), position, true, 2, mPatentList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Body taps on patent items do nothing while editing, as in the trade mark section.
        mPatentAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    private void editCopyRegistration() {
        mCopyRegistrationAdapter = new CopyrightRegistrationAdapter(this, mCopyrightRegistrationList, true);
        rvCopyrightRegistration.setAdapter(mCopyRegistrationAdapter);
        mCopyRegistrationAdapter.notifyDataSetChanged();
        mCopyRegistrationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mCopyrightRegistrationList.set(position, new MyServiceBean(mCopyrightRegistrationList.get(position).getServiceName(), (Integer) mCopyrightRegistrationList.get(position).getServicePicture(), position, true, mCopyrightRegistrationList.get(position).getIndex()));
                mCopyRegistrationAdapter.notifyDataSetChanged();
                // Inserted before the trailing entry, as in every section. Example: a shortlist of
                // 9 entries gets this one at index 8 and grows to 10.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mCopyrightRegistrationList.get(position).getServiceName(), (Integer) mCopyrightRegistrationList.get(position).getServicePicture(), position, true, 3, mCopyrightRegistrationList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mCopyRegistrationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the high-tech project section. Entries added here carry tag 4.
     */
    private void editHighTech() {
        mHighTechAdapter = new HighTechProjectAdapter(this, mHighTechProjectList, true);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        mHighTechAdapter.notifyDataSetChanged();
        mHighTechAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mHighTechProjectList.set(position, new MyServiceBean(mHighTechProjectList.get(position).getServiceName(), (Integer) mHighTechProjectList.get(position).getServicePicture(), position, true, mHighTechProjectList.get(position).getIndex()));
                mHighTechAdapter.notifyDataSetChanged();
                // Tag 4 sends a later minus tap to mHighTechProjectList, at the position recorded
                // here.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mHighTechProjectList.get(position).getServiceName(), (Integer) mHighTechProjectList.get(position).getServicePicture(), position, true, 4, mHighTechProjectList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the property law section. Entries added here carry tag 5.
     */
    private void editPropertyLaw() {
        mPropertyLawAdapter = new PropertyLawAdapter(this, mPropertyLawList, true);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.notifyDataSetChanged();
        mPropertyLawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mPropertyLawList.set(position, new MyServiceBean(mPropertyLawList.get(position).getServiceName(), (Integer) mPropertyLawList.get(position).getServicePicture(), position, true, mPropertyLawList.get(position).getIndex()));
                mPropertyLawAdapter.notifyDataSetChanged();
                // Example: a shortlist of 11 grows to 12 here, which triggers cantEdit and the
                // toast right after.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mPropertyLawList.get(position).getServiceName(), (Integer) mPropertyLawList.get(position).getServicePicture(), position, true, 5, mPropertyLawList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the system certification section. Entries added here carry tag 6.
     */
    private void editSystemCertification() {
        mSystemCertificationAdapter = new SystemCertificationAdapter(this, mSystemCertificationList, true);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.notifyDataSetChanged();
        mSystemCertificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mSystemCertificationList.set(position, new MyServiceBean(mSystemCertificationList.get(position).getServiceName(), (Integer) mSystemCertificationList.get(position).getServicePicture(), position, true, mSystemCertificationList.get(position).getIndex()));
                mSystemCertificationAdapter.notifyDataSetChanged();
                // The added entry copies name, picture and index from the slot just marked, so the
                // shortlist entry and the section slot hold the same values.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mSystemCertificationList.get(position).getServiceName(), (Integer) mSystemCertificationList.get(position).getServicePicture(), position, true, 6, mSystemCertificationList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the product certification section. Entries added here carry tag 7.
     */
    private void editProductCertification() {
        mProductCertificationAdapter = new ProductCertificationAdapter(this, mProductCertificationList, true);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.notifyDataSetChanged();
        mProductCertificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mProductCertificationList.set(position, new MyServiceBean(mProductCertificationList.get(position).getServiceName(), (Integer) mProductCertificationList.get(position).getServicePicture(), position, true, mProductCertificationList.get(position).getIndex()));
                mProductCertificationAdapter.notifyDataSetChanged();
                // Tag 7 and this position are what the minus handler reads to find the slot in
                // mProductCertificationList.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mProductCertificationList.get(position).getServiceName(), (Integer) mProductCertificationList.get(position).getServicePicture(), position, true, 7, mProductCertificationList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the finance bill section. Entries added here carry tag 8.
     */
    private void editFinanceBill() {
        mFinanceBillAdapter = new FinanceBillAdapter(this, mFinanceBillList, true);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.notifyDataSetChanged();
        mFinanceBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mFinanceBillList.set(position, new MyServiceBean(mFinanceBillList.get(position).getServiceName(), (Integer) mFinanceBillList.get(position).getServicePicture(), position, true, mFinanceBillList.get(position).getIndex()));
                mFinanceBillAdapter.notifyDataSetChanged();
                // Each add rebuilds the shortlist adapter through editService, which attaches the
                // minus listener again before the next tap.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mFinanceBillList.get(position).getServiceName(), (Integer) mFinanceBillList.get(position).getServicePicture(), position, true, 8, mFinanceBillList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Edit mode for the company registry section. Entries added here carry tag 9.
     */
    private void editCompanyRegistry() {
        mCompanyRegistryAdapter = new CompanyRegistryAdapter(this, mCompanyRegistryList, true);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.notifyDataSetChanged();
        mCompanyRegistryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mCompanyRegistryList.set(position, new MyServiceBean(mCompanyRegistryList.get(position).getServiceName(), (Integer) mCompanyRegistryList.get(position).getServicePicture(), position, true, mCompanyRegistryList.get(position).getIndex()));
                mCompanyRegistryAdapter.notifyDataSetChanged();
                // Tag 9 pairs with mCompanyRegistryList in the minus handler.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mCompanyRegistryList.get(position).getServiceName(), (Integer) mCompanyRegistryList.get(position).getServicePicture(), position, true, 9, mCompanyRegistryList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Same as editTradMark, with tag 10. In edit mode the login check is not reached, because body
     * taps do nothing.
     */
    private void editSigned() {
        mSignedAdapter = new SignedAdapter(this, mSignedList, true);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.notifyDataSetChanged();
        mSignedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mSignedList.set(position, new MyServiceBean(mSignedList.get(position).getServiceName(), (Integer) mSignedList.get(position).getServicePicture(), position, true, mSignedList.get(position).getIndex()));
                mSignedAdapter.notifyDataSetChanged();
                // Tag 10 is the highest tag the minus handler checks.
                mMyServiceEditList.add(mMyServiceEditList.size() - 1, new MyServiceBean(mSignedList.get(position).getServiceName(), (Integer) mSignedList.get(position).getServicePicture(), position, true, 10, mSignedList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Replaces the edit grid adapter after an add. It then swaps the drag helper and reattaches
     * the minus handler, so they act on the new adapter. The divider and the long-press listener
     * of initEditService stay; the listener drags through the current helper. Every caller
     * passes the edit list itself.
     */
    private void editService(final List<MyServiceBean> list) {
        // The count passed in is the size at this moment. Every add calls this method again, so
        // the count is taken after each insert.
        mServiceEditAdapter = new MyServiceEditAdapter(this, list, list.size());
        rvMyService.setAdapter(mServiceEditAdapter);
        mServiceEditAdapter.notifyDataSetChanged();
        // Detaching the old helper first leaves a single ItemTouchHelper on the grid. Without this
        // step, every add would attach one more helper to the same RecyclerView.
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mServiceEditAdapter).setOnDragListener(this));  //建立ItemTouchHelper，参数 ItemTouchHelper.Callback 的接口实现类（实现拖拽和滑动不回调事件）
        itemTouchHelper.attachToRecyclerView(rvMyService);    //设置对应的RecyclerView

        // The minus listener has to be set on the new adapter, because the old adapter and its
        // listener are no longer attached.
        clickServiceMinus();
    }

    private void clickServiceMinus() {
        // The position comes from the current shortlist adapter, which wraps mMyServiceEditList,
        // so it indexes that list directly.
        mServiceEditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // These tag numbers must match the ones written by the edit methods (tag 1 in
                // editTradMark through tag 10 in editSigned). An entry with any other tag resets
                // no section, but it is still removed below.
                if (mMyServiceEditList.get(position).getTag() == 1) {
                    // Logs the tag, name and stored position before the slot is reset.
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    // Example: an entry with tag 1 and stored position 3 replaces mTradeMarkList
                    // slot 3 with a copy whose selected flag is false, so that item shows as
                    // addable again. The stored position is still valid because the section lists
                    // never change size.
                    mTradeMarkList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 1, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 2) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    // The same reset for patent entries, at the slot the tag 2 entry recorded.
                    mPatentList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 2, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 3) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mCopyrightRegistrationList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 3, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 4) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mHighTechProjectList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 4, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 5) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mPropertyLawList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 5, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 6) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mSystemCertificationList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 6, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 7) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mProductCertificationList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 7, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 8) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mFinanceBillList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 8, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 9) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    mCompanyRegistryList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 9, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 10) {
                    Log.e("ClickMinusTag", mMyServiceEditList.get(position).getTag() + "");
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", mMyServiceEditList.get(position).getPosition() + "");
                    // Tag 10 sets the signed section slot back.
                    mSignedList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(), mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 10, mMyServiceEditList.get(position).getIndex()));
                }
                // The section adapters are rebuilt in edit mode after the flag is cleared. This
                // makes the restored item addable again, even if the sections had been put back in
                // plain mode when the cap of 12 was reached.
                editTradMark();
                editPatent();
                editCopyRegistration();
                editHighTech();
                editPropertyLaw();
                editSystemCertification();
                editProductCertification();
                editFinanceBill();
                editCompanyRegistry();
                editSigned();
                // The entry is removed only after its tag and position have been read above.
                // Removing it first would make position refer to the following entry.
                mMyServiceEditList.remove(position);
                // The shortlist adapter is not rebuilt on removal. It shares the list, so these
                // notifications alone refresh the grid.
                mServiceEditAdapter.notifyDataSetChanged();
                mServiceEditAdapter.notifyItemChanged(position);
                mServiceEditAdapter.notifyItemRangeChanged(position, position);
            }
        });
    }

    /**
     * Shows the complete button while editing. Pressing it restores the icon row and edit button,
     * hides the edit grid and drag hint, puts every section back in plain mode, and saves all
     * lists.
     */
    private void initRightButton() {
        showRightTextBtn(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the complete button. The next edit tap shows it again through
                // initRightButton.
                hideRightTextBtn();
                tvEdit.setVisibility(View.VISIBLE);
                llMyServiceIcon.setVisibility(View.VISIBLE);
                // Set visible here, but initMyServiceIcon below sets the indicator again from the
                // saved list size, so that call decides its final state.
                ivServiceMore.setVisibility(View.VISIBLE);
                rvMyService.setVisibility(View.GONE);
                tvDrag.setVisibility(View.GONE);
                // cantEdit runs before the save, but it only swaps adapters and listeners. The
                // lists stay as they are, and initComplete writes them unchanged.
                cantEdit();
                // Must run before initMyServiceIcon, which reads the MyService key back from the
                // cache.
                initComplete();
                // The icon row shows the list just saved.
                llMyServiceIcon.removeAllViews();
                // Rebuilds the icons from the cache entry just written. The removeAllViews call
                // above keeps the old icons from staying next to the new ones.
                initMyServiceIcon();
            }
        });
    }

    /**
     * Returns every section to plain mode with new adapters whose edit flag is false. Tapping an
     * item then opens its service by index instead of adding it. This runs both when editing
     * completes and when the edit list reaches 12 entries.
     */
    private void cantEdit() {
        // A new plain-mode adapter for each section. No add listener is attached, only the
        // body-tap listener that opens the service.
        mTradeMarkAdapter = new TradeMarkAdapter(getApplication(), mTradeMarkList, false);
        rvTradeMark.setAdapter(mTradeMarkAdapter);
        mTradeMarkAdapter.notifyDataSetChanged();
        // Opens the service by the item's stored index, matching the listener that initTradeMark
        // sets.
        mTradeMarkAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mTradeMarkList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mTradeMarkList.get(position).getIndex());
            }
        });

        mPatentAdapter = new PatentAdapter(getApplication(), mPatentList, false);
        rvPatent.setAdapter(mPatentAdapter);
        mPatentAdapter.notifyDataSetChanged();
        mPatentAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPatentList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPatentList.get(position).getIndex());
            }
        });

        // The remaining sections repeat the same swap with their own lists and adapter types.
        mCopyRegistrationAdapter = new CopyrightRegistrationAdapter(getApplicationContext(), mCopyrightRegistrationList, false);
        rvCopyrightRegistration.setAdapter(mCopyRegistrationAdapter);
        mCopyRegistrationAdapter.notifyDataSetChanged();
        mCopyRegistrationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCopyrightRegistrationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCopyrightRegistrationList.get(position).getIndex());
            }
        });

        mHighTechAdapter = new HighTechProjectAdapter(getApplicationContext(), mHighTechProjectList, false);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        mHighTechAdapter.notifyDataSetChanged();
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mHighTechProjectList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mHighTechProjectList.get(position).getIndex());
            }
        });

        mPropertyLawAdapter = new PropertyLawAdapter(getApplicationContext(), mPropertyLawList, false);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.notifyDataSetChanged();
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPropertyLawList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPropertyLawList.get(position).getIndex());
            }
        });

        mSystemCertificationAdapter = new SystemCertificationAdapter(getApplicationContext(), mSystemCertificationList, false);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.notifyDataSetChanged();
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSystemCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mSystemCertificationList.get(position).getIndex());
            }
        });

        mProductCertificationAdapter = new ProductCertificationAdapter(getApplicationContext(), mProductCertificationList, false);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.notifyDataSetChanged();
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mProductCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mProductCertificationList.get(position).getIndex());
            }
        });

        mFinanceBillAdapter = new FinanceBillAdapter(getApplicationContext(), mFinanceBillList, false);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.notifyDataSetChanged();
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mFinanceBillList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mFinanceBillList.get(position).getIndex());
            }
        });

        mCompanyRegistryAdapter = new CompanyRegistryAdapter(getApplicationContext(), mCompanyRegistryList, false);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.notifyDataSetChanged();
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCompanyRegistryList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCompanyRegistryList.get(position).getIndex());
            }
        });

        mSignedAdapter = new SignedAdapter(getApplicationContext(), mSignedList, false);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.notifyDataSetChanged();
        // Plain mode keeps the login requirement for the signed section, the same as in
        // initSigned.
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSignedList.get(position).getIndex());
                // The token is read at each tap, so a login made in between takes effect without
                // rebuilding the adapter.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    IntentUtils.intent(MyServiceActivity.this, mSignedList.get(position).getIndex());
                }
            }
        });
    }

    /**
     * Writes the edit list and every section list back under the same keys the init methods read,
     * so added flags and positions carry over to the next visit. They are saved together because
     * each edit entry's tag and position refer to a slot in a section list. Saving only one side
     * would leave them out of step.
     */
    private void initComplete() {
        //编辑列表保存
        ACache.get(this).put("MyService", (ArrayList<MyServiceBean>) mMyServiceEditList);

        //各项列表保存
        ACache.get(this).put("TradeMark", (ArrayList<MyServiceBean>) mTradeMarkList);
        // The casts to ArrayList hold because each section field is created as an ArrayList and
        // never reassigned.
        ACache.get(this).put("Patent", (ArrayList<MyServiceBean>) mPatentList);
        ACache.get(this).put("CopyrightRegistration", (ArrayList<MyServiceBean>) mCopyrightRegistrationList);
        ACache.get(this).put("HighTechProject", (ArrayList<MyServiceBean>) mHighTechProjectList);
        ACache.get(this).put("PropertyLaw", (ArrayList<MyServiceBean>) mPropertyLawList);
        ACache.get(this).put("SystemCertification", (ArrayList<MyServiceBean>) mSystemCertificationList);
        ACache.get(this).put("ProductCertification", (ArrayList<MyServiceBean>) mProductCertificationList);
        ACache.get(this).put("FinanceBill", (ArrayList<MyServiceBean>) mFinanceBillList);
        ACache.get(this).put("CompanyRegistry", (ArrayList<MyServiceBean>) mCompanyRegistryList);
        // Each key here must match the one read in its init method. A list saved under any other
        // key would never be read back.
        ACache.get(this).put("Signed", (ArrayList<MyServiceBean>) mSignedList);
    }

    /**
     * Nothing happens when a drag ends. The edit list is written to the cache only in
     * initComplete.
     */
    @Override
    public void onFinishDrag() {

    }
}
