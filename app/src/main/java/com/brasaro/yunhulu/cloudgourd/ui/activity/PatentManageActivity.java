/*
 * Searches enterprises by the typed keyword and opens the tapped result on another screen. The
 * search button sends the stored token, the keyword and the fixed arguments "1" and "20" to
 * PatentManageNetWork.SearchCompany. The reply replaces mList and fills the list view with each
 * name rendered from HTML. A tap looks up the same position in mList and passes that bean as the
 * Serializable "Company" extra to PatentUnitActivity. This works only because rows and mList
 * always come from the same reply in the same order.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds enterprises by name; a result opens the enterprise's patent page.
 */
public class PatentManageActivity extends GourdBaseActivity {

    private EditText etKeyword;
    private ListView lvCompany;
    /**
     * Latest search results in row order, so a row position indexes straight into it; empty until
     * the first successful search.
     */
    private List<AnnualFeeCompanyBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_manage);
        showBackBtn();
        setTitle("专利管理");
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        lvCompany = (ListView) findViewById(R.id.lv_company);
        // onClick does not check the view id, so this button must stay the only view routed to the
        // activity's listener.
        findViewById(R.id.tv_search).setOnClickListener(this);
        lvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Each search replaces mList and the adapter together, so position always matches
                // the rows on screen.
                bundle.putSerializable("Company", mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentUnitActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sends the token kept in preferences and the keyword as typed, without trimming, so
        // surrounding spaces reach the server.
        PatentManageNetWork.SearchCompany(StringUtils.toString(PreferencesUtils.get("token", "")),
                etKeyword.getText().toString(), "1", "20", new SuccessCallBack<AnnualFeeCompanyBean>() {
                    @Override
                    public void onSuccess(AnnualFeeCompanyBean response) {
                        // The new list is stored before the adapter is built, so any tap after
                        // this reply indexes the new results.
                        mList = response.getData().getList();
                        List<CharSequence> names = new ArrayList<>();
                        for (AnnualFeeCompanyBean.DataBean.ListBean company : mList) {
                            // Names may carry HTML markup; fromHtml turns it into styled text
                            // instead of showing the tags.
                            names.add(Html.fromHtml(company.getName()));
                        }
                        lvCompany.setAdapter(new ArrayAdapter<>(PatentManageActivity.this,
                                android.R.layout.simple_list_item_1, names));
                        // An empty reply still installs an empty adapter, clearing earlier rows,
                        // before the not-found toast appears.
                        if (mList.isEmpty()) {
                            showToast("未找到相关企业");
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // A failure leaves mList and the rows from the previous search in place.
                        showToast(response.getMsg());
                    }
                });
    }
}
