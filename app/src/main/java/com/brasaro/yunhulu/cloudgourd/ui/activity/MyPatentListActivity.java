/*
 * Shows the signed-in user's patents as a paged list, filterable by type and status through
 * drop-down popups, with an edit mode for selecting and deleting several patents at once. onCreate
 * builds the filter options, wires the views and asks for page 1. getData replaces the list from
 * page 1 and rebuilds the adapter, while the footer button raises mPageNo and loadMore appends the
 * next page. Picking a filter stores its value in mType or mStatus, reloads from page 1 and leaves
 * edit mode. In edit mode the chosen rows' ids gather in mStringList and are joined into mId,
 * which deletePatent sends; on success the list is reloaded and edit mode is left.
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

/**
 * The views pass `this` to setOnClickListener and onClick is an override, so the base activity
 * receives View clicks and they land in the onClick switch below.
 */
public class MyPatentListActivity extends GourdBaseActivity {

    /**
     * Points at the most recently created instance; set at the end of onCreate, after the first
     * load has been requested, and cleared when that instance is destroyed.
     */
    public static MyPatentListActivity mActivity;

    /**
     * Header label for the type filter; its checked state is on only while the type popup is open.
     */
    @BindView(R.id.tv_type)
    ChoiceTypeText tvType;

    @BindView(R.id.tv_status)
    ChoiceTypeText tvStatus;

    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;

    @BindView(R.id.rl_type)
    RelativeLayout rlType;

    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    /**
     * Shown in place of the list when a reload returns no rows.
     */
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;

    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;

    /**
     * Bar holding the select-all checkbox and the delete button; visible only in edit mode.
     */
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;

    @BindView(R.id.cb_choice)
    CheckBox cbChoice;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Null until the first successful list response, and replaced by a new instance on every
     * response, so listeners and edit mode are set on whichever instance is current.
     */
    private MyPatentAdapter mAdapter;
    /**
     * Rows on screen; getData swaps in the response's row list and loadMore appends to it, and the
     * adapter is always built over this same instance.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Rows of the last appended page; they are copied into mList by addAll, so clearing this list
     * does not touch the displayed rows.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Filter values sent with every list request; the empty value belongs to the first option of
     * each filter list, which means no filter.
     */
    private String mType = "";
    private String mStatus = "";

    /**
     * True while the matching popup is shown; the header handlers keep at most one of the two set.
     */
    private boolean mTypeCheck = false;
    private boolean mStatusCheck = false;

    private List<OrderTypeBean> mTypeList = new ArrayList<>();
    private List<OrderTypeBean> mStatusList = new ArrayList<>();

    /**
     * Both popups are built anew each time they open, so these fields hold the latest instance,
     * and that instance's dismiss listener resets the flags.
     */
    private PopupWindow mTypePopup;
    private PopupWindow mStatsPopup;

    private LoadMoreFooterView mLoadMoreFooterView;
    private OrderTypeAdapter mTypeAdapter;
    private OrderTypeAdapter mStatusAdapter;
    /**
     * Last page requested. getData resets it to 1, the footer raises it before loadMore, and a
     * failed load lowers it again, so the next tap asks for the same page: page 1 shown, tap asks
     * for 2, failure returns to 1, the next tap asks for 2 again.
     */
    private int mPageNo = 1;
    /**
     * Footer button that asks for the next page; hidden in edit mode and whenever the list has
     * five rows or fewer.
     */
    private TextView mAddMore;

    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    private int mEditMode = MODE_CHECK;
    private String mEnterpriseId;

    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Selection state for deletion: ids of the selected rows as strings, how many rows are
     * selected, and those ids joined into the string sent by deletePatent.
     */
    List<String> mStringList = new ArrayList<>();
    private int mIndex = 0;
    private String mId;

    /**
     * The filter lists must exist before any popup is built, the intent extra is read before views
     * and data, and initView must run before getData because the list callback uses the footer and
     * the recycler view. The static reference is set only after all of these steps.
     */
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

    /**
     * Keeps the "EnterpriseId" string extra; it is null when the launching intent did not supply
     * it.
     */
    private void getBundle() {
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    /**
     * The right title button starts as the edit toggle, and several of the bound views share this
     * activity's onClick. The list's footer is the load-more button.
     */
    private void initView() {
        showBackBtn();
        setTitle("专利列表");
        showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        irvPatent.addItemDecoration(new DividerItemDecoration(this, 0, 20,
                getResources().getColor(R.color.bg_color)));

        // Inflated against the footer container so it gets that container's layout parameters, but
        // not attached here; addFooterView attaches it.
        mAddMore = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.layout_add_more, irvPatent.getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);
        // The page is raised before the request is sent; loadMore lowers it again if the request
        // fails.
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    /**
     * Always asks for page 1 with a page size of 10, using the current filters and the stored
     * token, which is an empty string when none is saved.
     */
    private void getData() {
        mPageNo = 1;
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo),
                "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        // Clearing empties the list the current adapter holds, and the field then
                        // points at the response's rows.
                        mList.clear();
                        mList = response.getData().getRows();
                        if (mList.size() == 0) {
                            rlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNullLayout.setVisibility(View.GONE);
                        }
                        // The footer is shown only when there are more than five rows: 5 rows hide
                        // it, 6 show it.
                        if (mList.size() <= 5) {
                            mAddMore.setVisibility(View.GONE);
                        } else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is needed because mList now refers to a different list
                        // object.
                        initListData();
                        irvPatent.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Builds a fresh adapter over mList and attaches two click targets. A row click opens the
     * examine screen with the row's id and tag 2, and a click on the row's layout opens the detail
     * screen with the whole row. Positions index mList directly, so the adapter must be showing
     * this same list.
     */
    private void initListData() {
        mAdapter = new MyPatentAdapter(this, mList);
        irvPatent.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils
                        .toString(mList.get(position).getId()));
                intent.putExtra("tag", 2);
                intent.setClass(getApplication(), PatentSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        mAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is passed through the Bundle as Serializable, which RowsBean
                // implements.
                bundle.putSerializable("Bean", mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), MyPatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Asks for the given page with the current filters and appends the rows to mList. It then
     * rebuilds the adapter, so the whole list is bound again.
     */
    private void loadMore(final String page) {
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                page,
                "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        // Scrolls before appending, to three rows above the old end: with 10 rows
                        // shown this is position 7.
                        irvPatent.scrollToPosition(mList.size() - 3);
                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        mList.addAll(mLoadMore);
                        initListData();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment made by the footer click, so a failed page is asked
                        // for again next time.
                        mPageNo--;
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Posts a sale application for one patent with the stored token. On success it assigns
     * mAdapter a new adapter over mList built with the application context, then shows the
     * server's message.
     */
    private void applySales(String patentNo, String patentName, String patentId, String type, String status) {
        PatentManageNetWork.ApplySale(StringUtils.toString(PreferencesUtils.get("token", "")),
                patentNo, patentName, patentId, type, status, new SuccessCallBack<BaseRequestBean>() {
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

    /**
     * Dispatches the header, select-all and delete clicks registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the status popup if it is open, then toggles the type popup. If the type flag
            // is already set, only the header and the flag are reset.
            case R.id.rl_type:
                // mStatsPopup is non-null whenever this flag is true, because only showStatus sets
                // it.
                if (mStatusCheck) {
                    mStatsPopup.dismiss();
                }
                tvStatus.setChecked(false);
                mStatusCheck = false;
                if (mTypeCheck) {
                    tvType.setChecked(false);
                    mTypeCheck = false;
                    break;
                } else {
                    showType();
                    tvType.setChecked(true);
                    mTypeCheck = true;
                    break;
                }
            // Mirror of the type case: closes the type popup if it is open, then toggles the
            // status popup.
            case R.id.rl_status:
                if (mTypeCheck) {
                    mTypePopup.dismiss();
                }
                tvType.setChecked(false);
                mTypeCheck = false;
                if (mStatusCheck) {
                    tvStatus.setChecked(false);
                    mStatusCheck = false;
                    break;
                } else {
                    showStatus();
                    tvStatus.setChecked(true);
                    mStatusCheck = true;
                    break;
                }
            // The checkbox and the row around it both toggle select-all, and the list is then
            // redrawn.
            case R.id.cb_choice:
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                deletePatent();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the comma-separated ids in mId. When the response reports success, it reloads from
     * page 1 and toggles the mode, which from edit mode returns to check mode and clears the
     * selection. A response without success shows nothing.
     */
    private void deletePatent() {
        PatentManageNetWork.DeleteMyPatent(StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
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
     * Opens a full-width, content-height, focusable popup under the type header. Its dismiss
     * listener resets the header and the flag, so every way of closing it keeps the header in
     * step.
     */
    private void showType() {
        mTypeCheck = true;
        View contentView = getTypeContentView();
        mTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Needs the popup layout's root to declare a background, or getBackground returns null;
        // drawable alpha runs from 0 to 255, so 100 makes it partly transparent.
        contentView.getBackground().setAlpha(100);
        mTypePopup.showAsDropDown(tvType);
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setChecked(false);
                mTypeCheck = false;
            }
        });
    }

    /**
     * Builds the popup's option list over mTypeList; tapping the tv_view area closes the popup
     * without changing the filter.
     */
    private View getTypeContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);

        RecyclerView rvBusinessType = (RecyclerView) contentView.findViewById(R.id.rv_order_type);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this,
                0, 1,
                getResources().getColor(R.color.gray_bg)));

        mTypeAdapter = new OrderTypeAdapter(MyPatentListActivity.this, mTypeList);
        rvBusinessType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dismissing first runs the dismiss listener, which resets the header state. The
                // filter value is stored before getData reads it.
                mTypePopup.dismiss();
                mType = mTypeList.get(position).getValue();
                getData();
                tvType.setText(mTypeList.get(position).getKey());
                // updataEditMode toggles, so it is called only when in edit mode; from check mode
                // it would switch edit mode on.
                if (mEditMode == MODE_EDIT) {
                    updataEditMode();
                }
                // The edit button is reinstalled and the editor bar hidden even when edit mode was
                // not on.
                showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updataEditMode();
                    }
                });
                llEditor.setVisibility(View.GONE);
                // Marks only the picked option as selected, so exactly one option is highlighted.
                for (int i = 0; i < mTypeList.size(); i++) {
                    if (i == position) {
                        mTypeList.get(i).setSelected(true);
                    } else {
                        mTypeList.get(i).setSelected(false);
                    }
                }
            }
        });

        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopup.dismiss();
            }
        });
        return contentView;
    }

    /**
     * Same as showType, for the status popup anchored under the status header.
     */
    private void showStatus() {
        mStatusCheck = true;
        View contentView = getStatusContentView();
        mStatsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
     * Same as getTypeContentView, over mStatusList, and it stores the status value in mStatus.
     */
    private View getStatusContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);

        RecyclerView rvOrderStatus = (RecyclerView) contentView.findViewById(R.id.rv_order_type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this,
                0, 1, getResources().getColor(R.color.gray_bg)));

        mStatusAdapter = new OrderTypeAdapter(MyPatentListActivity.this, mStatusList);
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
     * The first option has an empty value and starts selected, matching the empty initial mType.
     * onCreate is the only caller, so the list is filled once.
     */
    private void getType() {
        mTypeList.add(new OrderTypeBean("全部", "", true));
        mTypeList.add(new OrderTypeBean("外观专利", "A1", false));
        mTypeList.add(new OrderTypeBean("实用新型", "A2", false));
        mTypeList.add(new OrderTypeBean("发明专利", "A3", false));
    }

    /**
     * Same layout as the type options: an empty first value, then the status codes sent to the
     * server as strings.
     */
    private void getStatus() {
        mStatusList.add(new OrderTypeBean("全部", "", true));
        mStatusList.add(new OrderTypeBean("有效", "1", false));
        mStatusList.add(new OrderTypeBean("无效", "2", false));
        mStatusList.add(new OrderTypeBean("待权利恢复", "3", false));
        mStatusList.add(new OrderTypeBean("审中", "4", false));
    }

    private void updataEditMode() {
        // Flips between the two modes; every caller relies on this toggle, so calling it twice
        // returns to the starting mode. Until a list response has built the adapter there is
        // nothing to edit.
        if (mAdapter == null) {
            return;
        }
        // CHECK becomes EDIT and EDIT becomes CHECK.
        mEditMode = (mEditMode == MODE_CHECK ? MODE_EDIT : MODE_CHECK);
        // Entering edit mode shows the editor bar, hides the footer so paging cannot grow the list
        // during a selection, and turns the right button into "complete", which also unticks
        // select-all.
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
            // Every row starts unselected so the counter and the id list, which start empty, match
            // the rows.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            // A row's edit click toggles that row's selection and keeps mIndex, mStringList and
            // mId in step with it.
            mAdapter.setOnEditClickListener(new MyPatentAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> data) {
                    cbChoice.setChecked(false);
                    AnnualFeePatentListBean.DataBean.RowsBean rowsBean = mList.get(pos);
                    boolean select = rowsBean.isSelected();
                    if (!select) {
                        mIndex++;
                        rowsBean.setSelected(true);
                        // The checkbox ticks once the count reaches the list size: with 3 rows,
                        // the third selection makes mIndex 3 and sets it.
                        if (mIndex == data.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        // Ids are stored as strings; the join below turns the list ["12", "15"]
                        // into "12,15".
                        mStringList.add(mList.get(pos).getId() + "");
                        // comma-separated ids without brackets or spaces
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        rowsBean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;
                        // The argument is a String, so List.remove(Object) runs and drops the
                        // first equal entry by value, not by index.
                        mStringList.remove(mList.get(pos).getId() + "");
                        mId = mStringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Leaving edit mode restores the footer by the same five-row rule and empties the
            // selection state.
            if (mList.size() <= 5) {
                mAddMore.setVisibility(View.GONE);
            } else {
                mAddMore.setVisibility(View.VISIBLE);
            }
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
        // The adapter gets the new mode, and the select-all checkbox is reset in either direction.
        mAdapter.setEditMode(mEditMode);
        clearAll();
    }

    /**
     * Only resets the select-all flag and checkbox; the row flags and the id list are left as they
     * are.
     */
    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    /**
     * Toggles selection of every row. Row flags are set through the adapter's data list while the
     * ids are read from mList. It does nothing before the first adapter exists.
     */
    private void selectAllMain() {
        if (mAdapter != null) {
            if (!isSelectAll) {
                mStringList.clear();
                for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                    mAdapter.getDataList().get(i).setSelected(true);
                }
                // The counter is set to the full size so single deselections count down from it:
                // with 10 rows it becomes 10, and one deselect makes it 9 and clears isSelectAll.
                mIndex = mAdapter.getDataList().size();
                cbChoice.setChecked(true);
                isSelectAll = true;
                for (int i = 0; i < mList.size(); i++) {
                    mStringList.add(StringUtils.toString(mList.get(i).getId()));
                }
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
                // The list is empty here, so "[]" reduces to an empty string.
                mId = mStringList.toString().replace("[", "").replace("]", "");
                Log.e("SelectAll", mId);
                tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The static reference is cleared only when it still points at this instance, so a newer
     * instance is not dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
