/*
 * Edits the user's nickname and shows a live character counter. The current nickname arrives as
 * the "NickName" extra and prefills the box. A TextWatcher keeps tvTextLength equal to the text
 * length on every edit. The submit button sends non-empty text with the stored token as the
 * "nickname" field; it closes the screen on success and stays open with a toast on failure.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyNickNameActivity extends GourdBaseActivity {
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    /**
     * Created with the activity, before the views are bound. It is attached only in initView,
     * after ButterKnife.bind, so its callbacks never see unbound views.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the UTF-16 chars of the whole field rather than the changed range, so typing
            // "Tom" shows 3 and clearing the field shows 0.
            tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String nickName = getIntent().getStringExtra("NickName");
        etNickName.setText(nickName);
    }

    private void initView() {
        setTitle(getString(R.string.modify_nick_name));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showToast(getString(R.string.pls_enter_nick_name));
                } else {
                    modifyInfo();
                }

            }
        });
        ivTextClose.setOnClickListener(this);
        // The watcher is attached after getBundle has already set the prefilled text, so that
        // initial setText never reaches it.
        etNickName.addTextChangedListener(textWatcher);
        // Sets the counter for the prefilled text by hand because of that order; a nickname of
        // "Anna" starts the counter at 4.
        tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "nickname", etNickName.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
                finish();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(getString(R.string.modify_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_text_close) {
            etNickName.setText("");
        }
    }
}
