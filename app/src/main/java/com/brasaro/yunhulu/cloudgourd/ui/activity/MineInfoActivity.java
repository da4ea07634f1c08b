/*
 * Shows the signed-in user's profile and routes each row to a screen that edits that one value.
 * The profile covers the head image, nickname, bound phone, email and address. onCreate binds the
 * views and sends every row's tap to the shared onClick. onResume then fetches the profile with
 * the stored token, so the data reloads each time the screen returns to the foreground, including
 * after an edit screen finishes. The fetched data object is kept in mDataBean, and onClick reads
 * it to prefill the edit screens, so they get whatever the last successful fetch returned.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MineInfoActivity extends GourdBaseActivity {
    @BindView(R.id.rl_head_image)
    RelativeLayout rlHeadImage;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_binding_phone)
    RelativeLayout rlBindingPhone;
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Last profile received from the server. It starts as an empty object, so a row tapped before
     * the first response passes null values or an empty bean instead of failing on a null field.
     */
    private MineInfoBean.DataBean mDataBean = new MineInfoBean.DataBean();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before initView, because initView attaches listeners to the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.mine_info));
        showBackBtn();
        // Passing this works because the activity is itself a View.OnClickListener. Every row
        // lands in the one onClick below, which tells them apart by view id.
        rlHeadImage.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
        rlBindingPhone.setOnClickListener(this);
        rlEmail.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        tvInvoiceInfo.setOnClickListener(this);
    }

    private void getMineInfo() {
        // The token saved in preferences under "token" (an empty string when absent) authenticates
        // the request. The callback runs later, so the views keep their old text until it arrives.
        ConsumerInfoNetWork.ConsumerInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Gson gson = new Gson();
                Log.e("Gson", gson.toJson(response));
                mDataBean = new MineInfoBean.DataBean();
                // Replaces the cached bean wholesale, so edit screens opened after this are
                // prefilled with these server values.
                mDataBean = response.getData();
                // The head image is loaded only when the server sent a path. That path is appended
                // to Constant.IMAGE_URL, so a value of "a.jpg" is requested as IMAGE_URL followed
                // by "a.jpg".
                if (!TextUtils.isEmpty(response.getData().getHeadimage())) {
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                    ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + response.getData().getHeadimage(), civHeadImage);
                }
                tvNickName.setText(response.getData().getNickname());
                tvBindingPhone.setText(response.getData().getCellphone());
                tvEmail.setText(response.getData().getEmail());
                tvAddress.setText(response.getData().getAddress());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The portrait screen gets the whole bean as a Serializable under "MineInfo". The
            // other rows pass a single string under keys that each edit screen reads back with
            // getStringExtra.
            case R.id.rl_head_image:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("MineInfo", mDataBean);
                intent.putExtras(bundle);
                intent.setClass(this, ModifyPortraitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_nick_name:
                Intent intent1 = new Intent();
                intent1.putExtra("NickName", mDataBean.getNickname());
                intent1.setClass(this, ModifyNickNameActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_binding_phone:
                Intent intent2 = new Intent();
                intent2.putExtra("CellPhone", mDataBean.getCellphone());
                intent2.setClass(this, ModifyPhoneActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_email:
                Intent intent3 = new Intent();
                intent3.putExtra("Email", mDataBean.getEmail());
                intent3.setClass(this, ModifyEmailActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_address:
                Intent intent4 = new Intent();
                intent4.putExtra("Address", mDataBean.getAddress());
                intent4.setClass(this, ModifyAddressActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_invoice_info:
                Intent intent5 = new Intent();
                // Only a marker string is passed here; no profile data goes to the invoice screen.
                intent5.putExtra("Where", "Mine");
                intent5.setClass(getApplication(), InvoiceInfoActivity.class);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate is what makes a value changed on an edit screen
        // appear once that screen finishes and this one resumes.
        getMineInfo();
    }
}
