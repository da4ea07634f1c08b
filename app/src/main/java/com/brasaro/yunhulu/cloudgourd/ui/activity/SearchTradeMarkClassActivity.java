/*
 * Looks up trademark goods and service classes by the trimmed keyword and prints every match in
 * tv_content. Each returned item becomes one HTML line made of its group type label from
 * GroupTypeUtils, its code and its name. The lines are joined with <br>, and the whole string is
 * rendered with Html.fromHtml.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

/**
 * Finds the class of goods and services by name.
 */
public class SearchTradeMarkClassActivity extends GourdBaseActivity {

    private EditText etSearch;
    private TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showBackBtn();
        setTitle("商标分类查询");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks from any view other than the search button.
        if (v.getId() != R.id.tv_search) {
            return;
        }
        SearchNetWork.TradeMarkClassify(etSearch.getText().toString().trim(), new SuccessCallBack<TradeMarkClassifyBean>() {
            @Override
            public void onSuccess(TradeMarkClassifyBean response) {
                StringBuilder html = new StringBuilder();
                for (TradeMarkClassifyBean.DataBean item : response.getData()) {
                    // Uses <br> rather than a newline because fromHtml collapses plain line breaks
                    // into spaces.
                    html.append(GroupTypeUtils.getGroupType(item.getGroupType())).append(" ").append(item.getCode())
                            .append(" ").append(item.getName()).append("<br>");
                }
                // An empty builder means no items came back, so the not-found message is shown as
                // plain text instead.
                tvContent.setText(html.length() == 0 ? "没有找到相关商品或服务" : Html.fromHtml(html.toString()));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
}
