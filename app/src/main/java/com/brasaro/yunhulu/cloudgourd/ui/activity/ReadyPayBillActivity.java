/*
 * Shows a paged list of patent annual-fee rows for one enterprise and fee type, lets the user tick
 * rows one by one or all at once, and opens AnnualFeePayActivity with the ticked rows. The first
 * page is fetched in onCreate, and each tap on the footer fetches the next page of 10, which is
 * appended before the adapter is rebuilt. Ticking keeps four pieces of state in step: the row's
 * selected flag, the selected-row count, the id list with its comma-joined string, and the running
 * total. The settle button sends the joined ids and the list of selected rows onward.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ReadyPayBillAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadyPayBillActivity extends GourdBaseActivity {
    /**
     * Public static handle to the running instance, set at the end of onCreate and cleared in
     * onDestroy.
     */
    public static ReadyPayBillActivity mActivity = null;
    @BindView(R.id.irv_ready_pay)
    IRecyclerView irvReadyPay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    private ReadyPayBillAdapter mAdapter;
    /**
     * Rows shown on screen; it is replaced on each full reload and appended to by each extra page.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mPatentList = new ArrayList<>();
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Selected row objects, passed as the "List" extra when settling.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mAddList = new ArrayList<>();
    private TextView mAddMore;
    /**
     * Page most recently requested; the footer raises it before asking, and a failed request
     * lowers it again.
     */
    private int mPageNo = 1;
    private int mEditMode = MODE_CHECK;
    private final static int MODE_CHECK = 0;
    private final static int MODE_EDIT = 1;
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Ids of the selected rows as strings, in the order they were ticked.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Number of selected rows; when it reaches the list size, the select-all box is ticked.
     */
    private int mIndex = 0;
    /**
     * Running total in whole units; each fee is cast to int separately, so fractions are dropped
     * per row.
     */
    private int mTotalPrice = 0;
    /**
     * Selected ids joined with commas and no spaces, e.g. "12,15"; an empty value means nothing is
     * selected.
     */
    private String mId = "";
    private String mType = "";
    private String mEnterpriseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_pay_bill);
        // Views must be bound before initView and the request callbacks touch them.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Type and enterprise id are read before getData because the request sends them.
        getBundle();
        initView();
        showLoading();
        getData();
        mActivity = this;
    }

    private void getBundle() {
        mType = getIntent().getStringExtra("Type");
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.ready_pay_bill));
        rlSelectedAll.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvReadyPay.setLayoutManager(linearLayoutManager);
        irvReadyPay.addItemDecoration(new DividerItemDecoration(this, 0, 20, getResources().getColor(R.color.bg_color)));
        // The footer container is passed for layout params only; attachToRoot is false because
        // addFooterView does the attaching.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvReadyPay.getFooterContainer(),
                false);
        irvReadyPay.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is raised before the request so the callback knows which page it
                // received.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    /**
     * Reloads from page 1, at the 10 rows a page that "load more" pages on with.
     */
    private void getData() {
        mPageNo = 1;
        // The login token comes from preferences, with an empty string as the default when none is
        // stored.
        AnnualFeeNetWork.ReadyPayBill(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId
                , StringUtils.toString(mPageNo), "10", mType, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        mPatentList.clear();
                        // The response's own list replaces the field, so the later addAll calls
                        // grow that list.
                        mPatentList = response.getData().getRows();
                        if (mPatentList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                        // A short page means there are no more rows, so the "load more" footer is
                        // hidden.
                        if (mPatentList.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        }
                        if (mPatentList.size() == 0 || mPatentList == null) {
                            rlSelectedAll.setVisibility(View.GONE);
                        } else {
                            rlSelectedAll.setVisibility(View.VISIBLE);
                        }
                        // A fresh adapter is built over the new list.
                        initPatentList();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        hideLoading();
                        showToast(response.getMsg());
                    }
                });
    }

    private void initPatentList() {
        // A new adapter is created on each load, so the click listener below is attached again
        // every time.
        mAdapter = new ReadyPayBillAdapter(this, mPatentList, false);
        irvReadyPay.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReadyPayBillAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
                // Tapping a row toggles it; the count, ids, total and mAddList are updated in the
                // same branch so they stay consistent.
                AnnualFeePatentListBean.DataBean.RowsBean bean = list.get(pos);
                boolean isSelect = bean.isSelected();
                if (!isSelect) {
                    mIndex++;
                    bean.setSelected(true);
                    // With 3 rows listed, ticking the third distinct row brings mIndex to 3 and
                    // ticks the select-all box.
                    if (mIndex == list.size()) {
                        isSelectAll = true;
                        cbChoice.setChecked(true);
                    }
                    mStringList.add(mPatentList.get(pos).getId() + "");
                    // The list's toString gives "[12, 15]", and the brackets and spaces are
                    // stripped to give "12,15".
                    String id = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                    mId = id;
                    Log.e("AddPosition", id);
                    // Example: annual fee 300.9 and late fee 50.0 add 300 + 50 = 350 to the total.
                    mTotalPrice = mTotalPrice + (int) mPatentList.get(pos).getAnnualFee() + (int) mPatentList.get(pos).getLateFee();
                    tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                    mAddList.add(mPatentList.get(pos));
                } else {
                    bean.setSelected(false);
                    mIndex--;
                    isSelectAll = false;
                    cbChoice.setChecked(false);
                    // The string is removed by equality, taking out the first matching id only.
                    mStringList.remove(mPatentList.get(pos).getId() + "");
                    String id = mStringList.toString().replace("[", "").replace("]", "");
                    mId = id.replaceAll(" ", "");
                    Log.e("RemovePosition", id);
                    mTotalPrice = mTotalPrice - (int) mPatentList.get(pos).getAnnualFee() - (int) mPatentList.get(pos).getLateFee();
                    tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                    mAddList.remove(mPatentList.get(pos));
                }
                // The whole list is redrawn so the row's tick state matches its flag.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadMore(String pageNo) {
        AnnualFeeNetWork.ReadyPayBill(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId
                , pageNo, "10", mType, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        // Scrolling to the old size puts the first newly appended row in view.
                        irvReadyPay.scrollToPosition(mPatentList.size());
                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        mPatentList.addAll(mLoadMore);
                        if (mLoadMore.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        }
                        // The adapter is rebuilt over the whole list after each page, so existing
                        // selection flags carried by the rows are kept. The new rows are not
                        // selected, so select-all is off again.
                        if (mLoadMore.size() > 0) {
                            isSelectAll = false;
                            cbChoice.setChecked(false);
                        }
                        initPatentList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // The page asked for is asked for again on the next tap.
                        mPageNo--;
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The select-all row and its checkbox share one handler, so a tap on either toggles
        // everything.
        switch (v.getId()) {
            case R.id.rl_selected_all:
            case R.id.cb_choice:
                selectAllMain();
                break;
            case R.id.tv_settlement:
                // An empty mId means no row is selected, so a toast is shown instead of opening
                // the pay screen.
                if (TextUtils.isEmpty(mId)) {
                    showToast("请选择要代缴的年费");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtra("Type", mType);
                    // mAddList is always the ArrayList it was created as, so this cast to
                    // Serializable holds.
                    bundle.putSerializable("List", (Serializable) mAddList);
                    intent.putExtra("EnterpriseId", mEnterpriseId);
                    bundle.putString("Id", mId);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), AnnualFeePayActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void selectAllMain() {
        if (mAdapter != null) {
            if (!isSelectAll) {
                mStringList.clear();
                mAddList.clear();
                mTotalPrice = 0;
                // Every row in the adapter's list is flagged as selected.
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(true);
                }
                mIndex = mAdapter.getDataList().size();
                cbChoice.setChecked(true);
                isSelectAll = true;
                // Ids and total are rebuilt from zero over every loaded row, since both were
                // cleared above.
                for (int i = 0; i < mPatentList.size(); i++) {
                    mStringList.add(StringUtils.toString(mPatentList.get(i).getId()));
                    mTotalPrice = mTotalPrice + (int) mPatentList.get(i).getAnnualFee() + (int) mPatentList.get(i).getLateFee();
                }
                String id = mStringList.toString().replace("[", "").replace("]", "");
                mId = id.replaceAll(" ", "");
                Log.e("SelectAll", id);
                tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                mAddList.addAll(mPatentList);
            } else {
                // Every flag is cleared, and the count, ids, total and selection list are reset to
                // empty.
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(false);
                }
                mStringList.clear();
                mIndex = 0;
                cbChoice.setChecked(false);
                isSelectAll = false;
                String id = mStringList.toString().replace("[", "").replace("]", "");
                mId = id;
                Log.e("SelectAll", id);
                mTotalPrice = 0;
                tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                mAddList.clear();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this instance is cleared, so a newer instance that already replaced the static
        // field keeps its reference.
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
