/*
 * Shows a paged list of an enterprise's patents that can be filtered by type and status through
 * two dropdown popups, and has an edit mode for selecting rows and deleting them. getData requests
 * page 1 with the current filters, replaces mList and rebuilds the adapter. The footer "add more"
 * view calls loadMore, which appends the next page. Both filter popups write mType or mStatus,
 * reload the list and force the screen out of edit mode. Edit mode collects the selected ids in
 * mStringList and joins them into mId; deletePatent sends mId and, on success, reloads the list
 * and leaves edit mode.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentListActivity extends GourdBaseActivity {

    /**
     * Label for the type filter; its checked state follows whether the type popup is open.
     */
    @BindView(R.id.tv_type)
    ChoiceTypeText tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_status)
    ChoiceTypeText tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    /**
     * Select-all box; both it and its row call selectAllMain through onClick.
     */
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Bar with select-all and delete; it is shown only in edit mode.
     */
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;
    /**
     * Placeholder shown when the first page comes back with no rows.
     */
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;

    /**
     * Read from the "EnterpriseId" extra and sent with every list request; it is null if the extra
     * is absent.
     */
    private String mEnterpriseId;
    /**
     * Rebuilt on every showType call, so it is null until the type popup has been shown once.
     */
    private PopupWindow mTypePopup;

    private MyPatentAdapter mAdapter;
    /**
     * Rows on screen; getData replaces it, loadMore appends to it, and each adapter is built
     * directly on it, so click positions index it.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList = new ArrayList<AnnualFeePatentListBean.DataBean.RowsBean>();
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();

    /**
     * Filter values sent with list requests; an empty string matches the first "all" entry in
     * getType and getStatus.
     */
    private String mType = ""; // 我的专利类型
    private String mStatus = ""; // 我的专利状态
    /**
     * True while the matching popup counts as open; onClick uses these flags to close the other
     * popup first, and the dismiss listeners reset them.
     */
    private boolean mTypeCheck = false;
    private boolean mStatusCheck = false;
    private List<OrderTypeBean> mTypeList = new ArrayList<>();
    private PopupWindow mStatsPopup;
    private List<OrderTypeBean> mStatusList = new ArrayList<>();
    private OrderTypeAdapter mTypeAdapter;
    private OrderTypeAdapter mStatusAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page requested. getData resets it to 1, a footer click raises it, and a failed loadMore
     * lowers it again so the next tap retries the same page.
     */
    private int mPageNo = 1;
    /**
     * Set at the end of onCreate and cleared in onDestroy only while it still points to this
     * instance.
     */
    public static PatentListActivity mActivity;
    private TextView mAddMore;
    /**
     * Mode values passed to the adapter through setEditMode.
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    private int mEditMode = MODE_CHECK;
    /**
     * Decides whether the next select-all press selects every row or clears them all.
     */
    private boolean isSelectAll = false; // 是否全选
    private boolean editorStatus = false;
    /**
     * Ids of the selected rows as strings, in the order they were picked; mId is the same list
     * joined with commas.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Count of selected rows; it is compared with the list size to tick the select-all box.
     */
    private int mIndex = 0;
    /**
     * Comma-joined ids sent by deletePatent; it is set to null on leaving edit mode.
     */
    private String mId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patent_list);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getType();
        getStatus();
        getBundle();
        initView();
        getData();
        mActivity = this;
    }

    private void getBundle() {
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    /**
     * Sets up the title bar, registers this activity as click listener for the filter headers, the
     * select-all controls and delete (handled in onClick), and builds the list with its footer.
     */
    private void initView() {
        showBackBtn();
        setTitle("专利列表");
        // 编辑
        showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataEditMode();
            }
        });
        tvType.setChecked(false);
        tvStatus.setChecked(false);
        rlType.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);
        irvPatent.addItemDecoration(new DividerItemDecoration(this, 0, 20, getResources().getColor(R.color.bg_color)));
        // Inflated against the footer container without attaching, so it gets that container's
        // layout params, and is then added as the footer.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvPatent.getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is raised before the request; the failure path of loadMore
                // lowers it back.
                mPageNo = mPageNo + 1;
                loadMore(StringUtils.toString(mPageNo));
            }
        });

    }

    /**
     * Always asks for page 1 with page size "10" and the current filters. It is called at start,
     * after a filter change and after a delete.
     */
    private void getData() {
        mPageNo = 1;
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId, StringUtils.toString(mPageNo), "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        mList.clear();
                        mList = response.getData().getRows();
                        // An empty result shows the placeholder; any rows hide it.
                        if (mList.size() == 0){
                            rlNullLayout.setVisibility(View.VISIBLE);
                        }else {
                            rlNullLayout.setVisibility(View.GONE);
                        }
                        // The footer is hidden for 5 rows or fewer. For example, 4 rows hide it
                        // and 10 rows show it.
                        if (mList.size() <= 5){
                            mAddMore.setVisibility(View.GONE);
                        }else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                        initListData();
                        // Stops any pull-to-refresh indicator once new data is in place.
                        irvPatent.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the list on screen is left as it was.
                        showToast(response.getMsg());
                    }
                });

    }

    /**
     * Builds a new adapter on mList and attaches it, then sets the two row click handlers.
     */
    private void initListData() {
        mAdapter = new MyPatentAdapter(this,mList);
        irvPatent.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Tapping a row opens the sale review screen with the row id and tag 2.
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id",StringUtils.toString(mList.get(position).getId()));
                intent.putExtra("tag",2);
                intent.setClass(getApplication(),PatentSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        mAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            // Tapping the row layout opens the detail screen with the whole row.
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole row is passed, so RowsBean must be Serializable.
                bundle.putSerializable("Bean", mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(),MyPatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        // Same request as getData but for the given page; the rows that come back are appended and
        // the adapter is rebuilt.
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId, pageNo, "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
            @Override
            public void onSuccess(AnnualFeePatentListBean response) {
                // Scrolls to the third row from the current end before appending; with 10 rows
                // that is position 7.
                irvPatent.scrollToPosition(mList.size() - 3);
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                // An empty page leaves mList unchanged, but the adapter is still rebuilt.
                mList.addAll(mLoadMore);
                initListData();
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(RespondBean response) {
                mPageNo = mPageNo - 1;
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Sends a sale application with number, name, id, type and share status, and shows the server
     * message either way.
     */
    private void applySales(String number, String name, String Id, String type, String shareStatus) {
        PatentManageNetWork.ApplySale(StringUtils.toString(PreferencesUtils.get("token", "")),
                number,
                name,
                Id,
                type,
                shareStatus, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        mAdapter = new MyPatentAdapter(getApplication(), mList);
                        mAdapter.notifyDataSetChanged();
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_type: //专利类型
                // Dismisses only when the flag says the popup is open, since the popup is null
                // until first shown.
                if (mStatusCheck) {
                    mStatsPopup.dismiss();
                }
                tvStatus.setChecked(false);
                mStatusCheck = false;
                if (mTypeCheck) {
                    tvType.setChecked(false);
                    mTypeCheck = false;
                } else {
                    showType();
                    tvType.setChecked(true);
                    mTypeCheck = true;
                }
                break;
            case R.id.rl_status: // 专利状态
                if (mTypeCheck) {
                    mTypePopup.dismiss();
                }
                tvType.setChecked(false);
                mTypeCheck = false;
                if (mStatusCheck) {
                    tvStatus.setChecked(false);
                    mStatusCheck = false;
                } else {
                    showStatus();
                    tvStatus.setChecked(true);
                    mStatusCheck = true;
                }
                break;
            case R.id.rl_selected_all:
            case R.id.cb_choice:
                // Selection changes row flags, so the list is redrawn afterward.
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Sends whatever ids mId holds at that moment.
                deletePatent();
                break;
        }
    }


    /**
     * 专利删除
     */
    private void deletePatent() {
        // Deletes the ids in mId. On success it reloads page 1 and calls updataEditMode, which
        // leaves edit mode because delete is only reachable while editing. A response that is not
        // isSucc shows nothing.
        PatentManageNetWork.DeleteMyPatent(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()){
                    showToast(response.getMsg());
                    getData();
                    updataEditMode();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 专利类型
     */
    private void showType() {
        // Builds a new content view and popup each time, full width and content height; the popup
        // is focusable, so a touch outside dismisses it. It is anchored below tvType.
        mTypeCheck = true;
        View contentView = getTypeContentView();
        mTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An alpha of 100 out of 255 makes the popup background partly see-through.
        contentView.getBackground().setAlpha(100);
        mTypePopup.showAsDropDown(tvType);
        // Whatever closes the popup, this keeps the label and flag in step.
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setChecked(false);
                mTypeCheck = false;
            }
        });
    }

    /**
     * Inflates the popup layout shared with the status filter and fills its list from mTypeList.
     */
    private View getTypeContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvBusinessType = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.gray_bg)));

        mTypeAdapter = new OrderTypeAdapter(this, mTypeList);
        rvBusinessType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dismisses first, records the chosen value, reloads page 1, then updates the
                // label and resets the editing controls.
                mTypePopup.dismiss();
                mType = mTypeList.get(position).getValue();
                getData();
                tvType.setText(mTypeList.get(position).getKey());
                // updataEditMode toggles, so it is called only when already editing, to switch
                // back to check mode.
                if (mEditMode == MODE_EDIT) {
                    updataEditMode();
                }
                // The right button is rebound to "edit" even when the screen was not editing.
                showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updataEditMode();
                    }
                });
                llEditor.setVisibility(View.GONE);
                // Marks exactly one entry as selected so the next popup highlights the current
                // filter.
                for (int i = 0; i < mTypeList.size(); i++) {
                    if (i == position) {
                        mTypeList.get(i).setSelected(true);
                    } else {
                        mTypeList.get(i).setSelected(false);
                    }
                }

            }
        });
        // Tapping this view closes the popup without changing the filter.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopup.dismiss();
            }
        });
        return contentView;
    }

    /**
     * 专利状态
     */
    private void showStatus() {
        // Same as showType, for the status popup anchored below tvStatus.
        mStatusCheck = true;
        View contentView = getStatusContentView();
        mStatsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.getBackground().setAlpha(100);
        mStatsPopup.showAsDropDown(tvStatus);
        mStatsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvStatus.setChecked(false);
                mStatusCheck = false;
            }
        });
    }

    /**
     * Same as getTypeContentView, but filled from mStatusList and writing mStatus.
     */
    private View getStatusContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvOrderStatus = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.gray_bg)));
        mStatusAdapter = new OrderTypeAdapter(this, mStatusList);
        rvOrderStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mStatsPopup.dismiss();
                mStatus = mStatusList.get(position).getValue();
                getData();
                tvStatus.setText(mStatusList.get(position).getKey());
                if (mEditMode == MODE_EDIT) {
                    updataEditMode();
                }
                showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updataEditMode();
                    }
                });
                llEditor.setVisibility(View.GONE);
                Log.e("mOrderStatus", mStatus);
                for (int i = 0; i < mStatusList.size(); i++) {
                    if (i == position) {
                        mStatusList.get(i).setSelected(true);
                    } else {
                        mStatusList.get(i).setSelected(false);
                    }
                }
            }
        });
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatsPopup.dismiss();
            }
        });
        return contentView;
    }


    /**
     * Each entry holds a display key and the value sent to the server; the first entry has an
     * empty value and starts selected.
     */
    private void getType() {
        mTypeList.add(new OrderTypeBean("全部", "", true));
        mTypeList.add(new OrderTypeBean("外观专利", "A1", false));
        mTypeList.add(new OrderTypeBean("实用新型", "A2", false));
        mTypeList.add(new OrderTypeBean("发明专利", "A3", false));
    }

    /**
     * Status values "1" to "4" follow the preselected entry with an empty value.
     */
    private void getStatus() {
        mStatusList.add(new OrderTypeBean("全部", "", true));
        mStatusList.add(new OrderTypeBean("有效", "1", false));
        mStatusList.add(new OrderTypeBean("无效", "2", false));
        mStatusList.add(new OrderTypeBean("待权利恢复", "3", false));
        mStatusList.add(new OrderTypeBean("审中", "4", false));
    }

    //编辑模式
    private void updataEditMode() {
        // Toggles between check and edit mode; each call flips the mode, so callers must not call
        // it twice for one change. Until a list response has built the adapter there is nothing to
        // edit.
        if (mAdapter == null) {
            return;
        }
        mEditMode = (mEditMode == MODE_CHECK) ? MODE_EDIT : MODE_CHECK;
        // Entering edit mode shows the editor bar and hides the footer, so no paging happens while
        // rows are picked. "Complete" toggles back and unticks select-all.
        if (mEditMode == MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
            showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                    cbChoice.setChecked(false);

                }
            });
            editorStatus = true;

            // Every row starts unselected when edit mode begins.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            // A tap on a row in edit mode toggles it. When mIndex reaches the list size,
            // select-all is ticked: with 3 rows, picking the third makes mIndex 3.
            mAdapter.setOnEditClickListener(new MyPatentAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(final int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {

                    cbChoice.setChecked(false);
                    AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(pos);
                    boolean isSelect = bean.isSelected();
                    if (!isSelect) {
                        mIndex++;
                        bean.setSelected(true);
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        // The joined id string is rebuilt after each change. Ids 12 and 34 give
                        // "[12, 34]", which becomes "12,34", and the label shows a count of 2.
                        mStringList.add(mList.get(pos).getId() + "");
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        bean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;
                        // Removal is by string value, so the List.remove(Object) overload is used,
                        // not removal by index.
                        mStringList.remove(mList.get(pos).getId() + "");
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });

        } else {
            // Leaving edit mode restores the footer with the same 5-row rule as getData.
            if (mList.size() <= 5) {
                mAddMore.setVisibility(View.GONE);
            } else {
                mAddMore.setVisibility(View.VISIBLE);
            }
            // Leaving edit mode drops the collected ids and the count of selected rows.
            mStringList.clear();
            mId = null;
            mIndex = 0;
            llEditor.setVisibility(View.GONE);
            showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();

                }
            });
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        // The adapter learns the new mode after the lists are updated, and select-all is reset in
        // both directions.
        mAdapter.setEditMode(mEditMode);
        clearAll();
    }

    /**
     * 重置全选状态
     */
    private void clearAll() {
        // Resets only the select-all flag and box; row flags and collected ids are left untouched.
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    /**
     * 全选或取消全选
     */
    private void selectAllMain() {
        // Does nothing before the first list response has built the adapter. Rows are marked
        // through the adapter's list, while ids are read from mList, which is the list the adapter
        // was built on.
        if (mAdapter != null) {
            if (!isSelectAll) {
                mStringList.clear();
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(true);
                }
                // The count is set to the full size, so a later single deselect drops it below the
                // size again.
                mIndex = mAdapter.getDataList().size();
                cbChoice.setChecked(true);
                isSelectAll = true;
                for (int i = 0; i < mList.size(); i++) {
                    mStringList.add(StringUtils.toString(mList.get(i).getId()));
                }
                //将集合转换成string并将集合中特殊符合替换为英文逗号
                mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                Log.e("SelectAll", mId);
                tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
            } else {
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(false);
                }
                mStringList.clear();
                mIndex = 0;
                cbChoice.setChecked(false);
                isSelectAll = false;
                //将集合转换成string并将集合中特殊符合替换为英文逗号
                mId = mStringList.toString().replace("[", "").replace("]", "");
                Log.e("SelectAll", mId);
                tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
