/*
 * Loads the Madrid country price list and shows each country as "name  price CHF" in a
 * multiple-choice list. The complete button on the right returns result code 1, with the checked
 * countries as an ArrayList under "Country". mList holds the loaded countries in list order, so
 * the ListView's checked positions index straight into it. Until the load succeeds mList is empty,
 * and completing returns an empty list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.MadridPriceBean;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks Madrid countries or regions; returns result 1 with the picked ones under "Country".
 */
public class MadridCountryActivity extends GourdBaseActivity {

    private ListView lvCountry;
    /**
     * Starts empty and is replaced wholesale by the response; its entries and the rows share the
     * same positions.
     */
    private List<CountryBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_country);
        showBackBtn();
        setTitle("选择国家或地区");
        lvCountry = (ListView) findViewById(R.id.lv_country);
        lvCountry.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CountryBean> picked = new ArrayList<>();
                // Maps positions to checked flags; a position that was never touched reads false
                // through get(i).
                SparseBooleanArray checked = lvCountry.getCheckedItemPositions();
                // Looping over mList, not over the checked array, keeps the picks in list order:
                // checking row 3 and then row 0 gives [country 0, country 3].
                for (int i = 0; i < mList.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(mList.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("Country", picked);
                // The result code is the literal 1, not RESULT_OK, so the caller has to test for
                // 1.
                setResult(1, intent);
                finish();
            }
        });
        InternationalTMNetWork.MadridPrice(new SuccessCallBack<MadridPriceBean>() {
            @Override
            public void onSuccess(MadridPriceBean response) {
                mList = response.getData();
                List<String> names = new ArrayList<>();
                for (CountryBean country : mList) {
                    names.add(country.getName() + "  " + country.getFirstPrice() + "CHF");
                }
                lvCountry.setAdapter(new ArrayAdapter<>(MadridCountryActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
