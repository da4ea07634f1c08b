/*
 * Shows a two-pane picker: top-level categories fetched with parent id "0", and a list of classes
 * fetched under the tapped category's id. The chosen category and classes go back to the caller.
 * Tapping a category records its id and name and reloads the class list. Each reload rebuilds that
 * list's adapter and clears the class selection. Taps on classes and on the select-all row keep
 * parallel lists of ids and three-character name prefixes, joined into comma-separated strings.
 * The complete button returns these with setResult and finishes, or shows a toast while no class
 * id is chosen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkListAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkRegisterNetWork;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkTypeActivity extends GourdBaseActivity {

    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    /**
     * Result code passed to setResult when the complete button returns a selection.
     */
    public static int RESULT_CODE = 2;
    @BindView(R.id.rv_trade_mark_type)
    RecyclerView rvTradeMarkType;
    @BindView(R.id.rv_trade_mark_list)
    RecyclerView rvTradeMarkList;
    private List<TradeMarkTypeBean.DataBean> mTradeMarkType = new ArrayList<>();
    private List<TradeMarkTypeBean.DataBean> mTradeMarkList = new ArrayList<>();
    private TradeMarkTypeAdapter mTradeMarkTypeAdapter;
    private TradeMarkListAdapter mTradeMarkListAdapter;
    private boolean mFilterCheck = false;
    private int mEditMode = MODE_CHECK;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * True while every class in the current list is marked; it decides whether the select-all row
     * marks or clears them all.
     */
    private boolean isSelectAll = false;
    /**
     * Class taps change the selection only while this is true; updataEditMode sets it.
     */
    private boolean editorStatus = false;
    /**
     * Ids of the marked classes in the order they were added, kept in step with mStringNameList,
     * which holds the first three characters of each marked class's name.
     */
    private List<String> mStringIdList = new ArrayList<>();
    private List<String> mStringNameList = new ArrayList<>();
    /**
     * Id of the chosen top-level category, returned as FiledId.
     */
    private String mFiledId;
    /**
     * Comma-separated ids of the marked classes; while empty, the complete button shows a toast
     * instead of returning.
     */
    private String mTradeMarkId = "";
    private String mTradeMarkName = "";
    private String mTradeMarkClassify = "全品类";
    /**
     * Parent id of the latest class-list request, used to drop replies to earlier requests.
     */
    private String mParentId;
    /**
     * Count of marked classes in the current list; when it reaches the list size the select-all
     * icon turns on.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_type);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
        // Both requests are started together: the category list loads with parent id "0" while the
        // class list starts with parent id "1".
        getData();
        getTradeMarkList("1");
    }

    private void initView() {
        setTitle("国际分类选择");
        showBackBtn();
        showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(mTradeMarkId)) {
                    showToast("请选择商标分类");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("FiledId", mFiledId);
                    // The classify text is the selected category's name; e.g. classify "A" and
                    // names "abc, def" give "A-abc, def".
                    intent.putExtra("TradeMarkClassify", mTradeMarkClassify + "-" + mTradeMarkName);
                    intent.putExtra("TradeMarkId", mTradeMarkId);
                    // Size is the number of marked class ids.
                    intent.putExtra("Size", mStringIdList.size());
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
        // The activity itself is the listener; onClick routes taps on rl_all to selectAllMain.
        rlAll.setOnClickListener(this);

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMarkType.setLayoutManager(linearLayoutTypeManager);


        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMarkList.setLayoutManager(linearLayoutListManager);
    }

    private void getData() {
        TradeMarkRegisterNetWork.TradeMarkType("0", new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean response) {
                mTradeMarkType.clear();
                // The reply's list replaces the field, so the adapter built next works on the
                // response's list.
                mTradeMarkType = response.getData();
                // The first entry is swapped for a copy flagged as selected, so the first category
                // appears highlighted when the list is shown.
                mTradeMarkType.set(0, new TradeMarkTypeBean.DataBean(true, mTradeMarkType.get(0).getId(), mTradeMarkType.get(0).getName()));
                // The first category's id and name are the default field id and classify text
                // until another category is tapped.
                mFiledId = StringUtils.toString(mTradeMarkType.get(0).getId());
                mTradeMarkClassify = StringUtils.toString(mTradeMarkType.get(0).getName());
                initTradeMarkType();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Builds the category adapter over mTradeMarkType. A tap leaves that category as the only
     * selected one, stores its id and name for the result, and requests its classes.
     */
    private void initTradeMarkType() {
        mTradeMarkTypeAdapter = new TradeMarkTypeAdapter(this, mTradeMarkType);
        rvTradeMarkType.setAdapter(mTradeMarkTypeAdapter);
        mTradeMarkTypeAdapter.notifyDataSetChanged();
        mTradeMarkTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mFiledId = StringUtils.toString(mTradeMarkType.get(position).getId());
                mTradeMarkClassify = StringUtils.toString(mTradeMarkType.get(position).getName());
                for (int i = 0; i < mTradeMarkType.size(); i++) {
                    if (i == position) {
                        mTradeMarkType.get(i).setSelected(true);
                    } else {
                        mTradeMarkType.get(i).setSelected(false);
                    }
                }
                mTradeMarkTypeAdapter.notifyDataSetChanged();
                getTradeMarkList(StringUtils.toString(mTradeMarkType.get(position).getId()));

            }
        });
    }

    private void getTradeMarkList(String parentId) {
        // Only the reply for the category asked last is shown.
        mParentId = parentId;
        TradeMarkRegisterNetWork.TradeMarkType(parentId, new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean response) {
                if (!parentId.equals(mParentId)) {
                    return;
                }
                mTradeMarkList.clear();
                mTradeMarkList = response.getData();
                initTradeMarkList();
            }

            @Override
            public void onFailure(RespondBean response) {
                if (!parentId.equals(mParentId)) {
                    return;
                }
                // The classes shown belong to another category, so they go with their selection.
                mTradeMarkList.clear();
                initTradeMarkList();
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Runs after each class-list reply. It resets the marked ids, names, count and select-all
     * icon, so a result holds no classes from the category shown before. It then builds a fresh
     * adapter and sets edit mode before any class can be tapped.
     */
    private void initTradeMarkList() {
        isSelectAll = false;
        mIndex = 0;
        mStringIdList.clear();
        mStringNameList.clear();
        ivAll.setImageResource(R.mipmap.select);
        mTradeMarkId = "";
        mTradeMarkName = "";
        mTradeMarkListAdapter = new TradeMarkListAdapter(this, mTradeMarkList, false);
        rvTradeMarkList.setAdapter(mTradeMarkListAdapter);
        updataEditMode();
        mTradeMarkListAdapter.notifyDataSetChanged();
        mTradeMarkListAdapter.setOnItemClickListener(new TradeMarkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<TradeMarkTypeBean.DataBean> list) {
                // Each tap first clears the joined strings; they are rebuilt below only while
                // editorStatus is true.
                ivAll.setImageResource(R.mipmap.select);
                mTradeMarkId = "";
                mTradeMarkName = "";
                if (editorStatus) {
                    TradeMarkTypeBean.DataBean bean = list.get(pos);
                    boolean isSelect = bean.isSelected();
                    mTradeMarkId = "";
                    mTradeMarkName = "";
                    // An unmarked class becomes marked: the count rises and its id and first three
                    // name characters are appended. E.g. with 3 classes, the third mark makes
                    // mIndex 3 and turns the select-all icon on.
                    if (!isSelect) {
                        mIndex++;
                        bean.setSelected(true);
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            ivAll.setImageResource(R.mipmap.selected);
                        }
                        mStringIdList.add(StringUtils.toString(mTradeMarkList.get(pos).getId()));
                        mStringNameList.add(mTradeMarkList.get(pos).getName().substring(0, 3));
                        Log.e("Position", String.valueOf(mStringIdList.size()));
                        // List.toString gives "[12, 15]"; stripping the brackets leaves "12, 15"
                        // for the result.
                        mTradeMarkId = mStringIdList.toString().replace("[", "").replace("]", "");
                        mTradeMarkName = mStringNameList.toString().replace("[", "").replace("]", "");
                        Log.e("AddPosition",mTradeMarkId);
                    } else {
                        // A marked class is unmarked and select-all is switched off;
                        // List.remove(Object) drops the first equal id string and the first equal
                        // name string.
                        bean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;
                        ivAll.setImageResource(R.mipmap.select);
                        mStringIdList.remove(StringUtils.toString(mTradeMarkList.get(pos).getId()));
                        mStringNameList.remove(mTradeMarkList.get(pos).getName().substring(0, 3));
                        mTradeMarkId = mStringIdList.toString().replace("[", "").replace("]", "");
                        mTradeMarkName = mStringNameList.toString().replace("[", "").replace("]", "");
                        Log.e("RemovePosition",mTradeMarkId);
                    }
                    mTradeMarkListAdapter.notifyDataSetChanged();
                }
            }

        });
    }


    /**
     * Sets the mode to MODE_EDIT before the check, so editorStatus ends up true each time this
     * runs.
     */
    private void updataEditMode() {
        mEditMode = MODE_EDIT;
        if (mEditMode == MODE_EDIT) {
            editorStatus = true;
        } else {
            editorStatus = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                selectAllMain(ivAll);
                break;
        }
    }

    /**
     * Toggles every class in the adapter's list. Marking rebuilds the id and name lists from
     * mTradeMarkList in list order, so the joined ids follow list order rather than tap order.
     * Clearing empties them and leaves mTradeMarkId empty, so complete is refused. Does nothing
     * until a class-list reply has built an adapter.
     */
    private void selectAllMain(ImageView ivAll) {
        if (mTradeMarkListAdapter != null) {
            if (!isSelectAll) {
                mStringIdList.clear();
                mStringNameList.clear();
                for (int i = 0, j = mTradeMarkListAdapter.getDataList().size(); i < j; i++) {
                    mTradeMarkListAdapter.getDataList().get(i).setSelected(true);
                }
                mIndex = mTradeMarkListAdapter.getDataList().size();
                ivAll.setImageResource(R.mipmap.selected);
                isSelectAll = true;
                for(int i = 0;i<mTradeMarkList.size();i++)
                {
                    mStringIdList.add(StringUtils.toString(mTradeMarkList.get(i).getId()));
                    mStringNameList.add(mTradeMarkList.get(i).getName().substring(0,3));
                }
                mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
                mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
                Log.e("SelectAll",mTradeMarkId);
            } else {
                for (int i = 0, j = mTradeMarkListAdapter.getDataList().size(); i < j; i++) {
                    mTradeMarkListAdapter.getDataList().get(i).setSelected(false);
                }
                mStringIdList.clear();
                mStringNameList.clear();
                mIndex = 0;
                ivAll.setImageResource(R.mipmap.select);
                isSelectAll = false;
                mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
                mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
                Log.e("SelectAll",mTradeMarkId);
            }
            mTradeMarkListAdapter.notifyDataSetChanged();
        }
    }
}
