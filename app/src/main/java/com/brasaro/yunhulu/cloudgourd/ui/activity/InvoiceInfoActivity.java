/*
 * Lists the user's saved invoice details and lets them pick one, edit one, add one or delete
 * several. Each onResume calls getData, which fetches the list with the stored token and rebuilds
 * the adapter through initList. In check mode a tap marks a single row. When the screen was opened
 * with Where set to "AnnualFee", that tap also hands the row back as the result. The right title
 * button calls updataEditMode to enter edit mode, where row ticks and the select-all box share
 * mStringList, mIndex and mId. The delete button sends mId to the server, then reloads and leaves
 * edit mode.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.InvoiceInfoAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.network.InvoiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoActivity extends GourdBaseActivity {
    @BindView(R.id.rv_invoice)
    RecyclerView rvInvoice;
    @BindView(R.id.tv_add_invoice_info)
    TextView tvAddInvoiceInfo;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    private InvoiceInfoAdapter mAdapter;
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    /**
     * Alternates only between MODE_CHECK and MODE_EDIT; updataEditMode is the single place that
     * flips it.
     */
    private int mEditMode = MODE_CHECK;
    /**
     * True only after every row has been ticked, either by selectAllMain or by ticking rows one at
     * a time until mIndex reaches the row count. Any untick sets it back to false.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Comma-joined ids of the ticked rows, sent as-is to DeleteInvoice; rebuilt from mStringList
     * after every change, and null or empty means nothing is ticked.
     */
    private String mId;
    /**
     * Ids of the ticked rows as strings, in tick order; mId is always derived from this list.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Count of ticked rows in edit mode, compared with the list size to decide when the select-all
     * box turns on.
     */
    private int mIndex = 0;
    private List<InvoiceListBean.DataBean> mInvoiceList = new ArrayList<>();
    /**
     * Caller tag from the "Where" extra; only the value "AnnualFee" changes behaviour, turning a
     * row tap into a returned result.
     */
    private String mWhere;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        // The loading indicator is hidden when getData's answer arrives. The first load comes
        // from onResume, which follows onCreate.
        showLoading();
    }

    private void getBundle() {
        mWhere = this.getIntent().getStringExtra("Where");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.invoice_info));
        showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });
        cbChoice.setOnClickListener(this);
        rlSelectAll.setOnClickListener(this);
        tvAddInvoiceInfo.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // The empty-state prompt is built from pieces so that the helper gets both the full
        // sentence and the single word inside it that should be drawn in blue_bg.
        String emptyPrompt = "暂无发票信息，";
        String addWord = "添加";
        String addPrompt = addWord + "一个吧";
        StringChangeColorUtils spanString = new StringChangeColorUtils(
                getApplication(), emptyPrompt + addPrompt, addWord, R.color.blue_bg).fillColor();
        tvNull.setText(spanString.getResult());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoice.setLayoutManager(layoutManager);
        // Adds a divider between rows, drawn in gray_bg.
        rvInvoice.addItemDecoration(new DividerItemDecoration(this, 0,
                30, getResources().getColor(R.color.gray_bg)));
    }

    private void getData() {
        InvoiceNetWork.InvoiceList(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean response) {
                // Replaces the whole list with the server's data, so the earlier selection flags
                // and list contents do not survive a reload.
                mInvoiceList.clear();
                mInvoiceList = response.getData();
                // An empty list shows the empty-state layout over the list area; any rows hide it
                // again.
                if (mInvoiceList.size() == 0) {
                    rlNullLayout.setVisibility(View.VISIBLE);
                } else {
                    rlNullLayout.setVisibility(View.GONE);
                }
                // A new adapter is built on every load rather than updating the old one, so
                // listeners are attached afresh each time.
                initList();
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    private void initList() {
        mAdapter = new InvoiceInfoAdapter(this, mInvoiceList);
        rvInvoice.setAdapter(mAdapter);
        // In check mode every row starts unselected after a load, and the single-pick tap handler
        // is attached. In edit mode neither happens here.
        if (mEditMode != MODE_EDIT) {
            for (int i = 0; i < mInvoiceList.size(); i++) {
                mInvoiceList.get(i).setSelected(false);
            }
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single choice: the tapped row becomes the only selected one, e.g. tapping
                    // position 2 of 4 leaves rows 0, 1 and 3 unselected.
                    for (int i = 0; i < mInvoiceList.size(); i++) {
                        if (i == position) {
                            mInvoiceList.get(i).setSelected(true);
                        } else {
                            mInvoiceList.get(i).setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Only an "AnnualFee" caller gets a result: code 2 with the tapped bean under
                    // "Invoice". DataBean is Serializable, so it goes into the bundle as it is.
                    if ("AnnualFee".equals(mWhere)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Invoice", mInvoiceList.get(position));
                        intent.putExtras(bundle);
                        setResult(2, intent);
                        finish();
                    }
                }
            });
        }
        // The pencil/modify action works in both modes and opens the editor with that row's bean
        // under "Invoice".
        mAdapter.setOnModifyClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Leaving edit mode first clears the ticks and ids so that the list is not left
                // half-ticked when the user comes back.
                if (mEditMode == MODE_EDIT) {
                    updataEditMode();
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Invoice", mInvoiceList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AddInvoiceInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Toggles between check and edit mode. Like selectAllMain, it does nothing before the first
     * load creates the adapter. Entering edit mode unticks every row and installs the tick handler.
     * Leaving clears the ids and reloads. Both paths reset the select-all box.
     */
    private void updataEditMode() {
        if (mAdapter == null) {
            return;
        }
        // Flips the mode before anything else, so the branch below runs the setup for the mode
        // just entered.
        mEditMode = (mEditMode == MODE_CHECK) ? MODE_EDIT : MODE_CHECK;
        if (mEditMode == MODE_EDIT) {
            tvAddInvoiceInfo.setVisibility(View.GONE);
            llEditor.setVisibility(View.VISIBLE);
            showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                }
            });
            editorStatus = true;
            // Entering edit mode starts from no ticks. mStringList and mIndex were already reset
            // when edit mode was last left.
            for (int i = 0; i < mInvoiceList.size(); i++) {
                mInvoiceList.get(i).setSelected(false);
            }
            mAdapter.setOnEditClickListener(new InvoiceInfoAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int mPos, List<InvoiceListBean.DataBean> mlist) {
                    // mPos indexes mInvoiceList; mlist is used only for its size in the select-all
                    // check.
                    InvoiceListBean.DataBean dataBean = mInvoiceList.get(mPos);
                    boolean isSelect = dataBean.isSelected();
                    if (!isSelect) {
                        mIndex += 1;
                        dataBean.setSelected(true);
                        // Example: with 3 rows, ticking the third unticked row raises mIndex to 3,
                        // which equals the size, so the select-all box is checked.
                        if (mIndex == mlist.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        mStringList.add(mInvoiceList.get(mPos).getId() + "");
                        // Turns the list's text form into a bare comma list, e.g. [12, 15] becomes
                        // "12,15".
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("AddPosition", mId);
                    } else {
                        dataBean.setSelected(false);
                        mIndex -= 1;
                        isSelectAll = false;
                        cbChoice.setChecked(false);
                        // Removes the first entry equal to this id string, so unticking takes out
                        // exactly the id that ticking added.
                        mStringList.remove(mInvoiceList.get(mPos).getId() + "");
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("RemovePosition", mId);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Leaving edit mode drops all ticked ids and reloads the list, which also clears the
            // selection flags.
            mStringList.clear();
            mId = null;
            mIndex = 0;
            getData();
            llEditor.setVisibility(View.GONE);
            tvAddInvoiceInfo.setVisibility(View.VISIBLE);
            showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                }
            });
            editorStatus = false;
        }
        // The adapter is told the new mode after the listeners and flags are set, and the
        // select-all box is reset in both directions.
        mAdapter.setEditMode(mEditMode);
        clearAll();
    }

    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_all:
            case R.id.cb_choice:
                selectAllMain();
                break;
            case R.id.tv_add_invoice_info:
                Intent intent = new Intent();
                intent.setClass(getApplication(), AddInvoiceInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // After select-all is undone, mId is "" rather than null, so both cases are caught
                // here.
                if (TextUtils.isEmpty(mId)) {
                    showToast("请选择发票");
                } else {
                    deleteInvoice();
                }
                break;
        }
    }

    private void selectAllMain() {
        if (mAdapter != null) {
            if (!isSelectAll) {// 控制全选和全不选
                mStringList.clear();
                // Ticks every row in the adapter's data list, then sets mIndex to that list's size
                // so that later single unticks count down from the full total.
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(true);
                }
                mIndex = mAdapter.getDataList().size();
                cbChoice.setChecked(true);
                isSelectAll = true;
                // The ids are rebuilt from scratch in row order, discarding any order that came
                // from earlier single ticks.
                for (int i = 0; i < mInvoiceList.size(); i++) {
                    mStringList.add(StringUtils.toString(mInvoiceList.get(i).getId()));
                }
                mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                Log.e("SelectAll", mId);
            } else {
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(false);
                }
                mStringList.clear();
                mIndex = 0;
                cbChoice.setChecked(false);
                isSelectAll = false;
                // An empty mStringList prints as "[]", so mId ends up as "".
                mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                Log.e("SelectAll", mId);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void deleteInvoice() {
        InvoiceNetWork.DeleteInvoice(StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        // After a successful delete the list is reloaded, and updataEditMode
                        // switches the mode back. Leaving edit mode that way clears the ids and
                        // triggers a second load.
                        getData();
                        updataEditMode();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the ticks and mId stay as they were, so the user can try the
                        // delete again.
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list refreshes whenever the user returns
        // from AddInvoiceInfoActivity.
        getData();
    }
}
