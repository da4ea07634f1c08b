/*
 * Shows the current head image from the "MineInfo" extra and lets the user pick an image through
 * the system content picker. The chosen file is read whole into memory and uploaded Base64-encoded
 * with the saved token. Only a CHOOSE_PICTURE result with RESULT_OK and a content URI starts the
 * upload; a read failure toasts and stops. A successful upload toasts and closes the screen; a
 * failed one stays open with the server's message.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the current head image ("MineInfo") and uploads a picture chosen from the device.
 */
public class ModifyPortraitActivity extends GourdBaseActivity {
    /**
     * Request code that ties the picker's result back in onActivityResult.
     */
    private static final int CHOOSE_PICTURE = 1;
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.tv_choose_picture)
    TextView tvChoosePicture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_portrait);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        setTitle("修改头像");
        showBackBtn();
        tvChoosePicture.setOnClickListener(this);
        MineInfoBean.DataBean bean = (MineInfoBean.DataBean) getIntent().getSerializableExtra("MineInfo");
        // The image loads only when the extra is present and holds a non-empty path, which is
        // appended to Constant.IMAGE_URL.
        if (bean != null && !TextUtils.isEmpty(bean.getHeadimage())) {
            // Universal Image Loader must be initialised before displayImage is called, so init
            // runs here first.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
            ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + bean.getHeadimage(), civHeadImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives RESULT_CANCELED or no URI, and either case ends here with no
        // upload.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; the whole file
            // ends up in memory, so a large photo makes a large request.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException | RuntimeException e) {
            showToast("图片读取失败");
            return;
        }
        ConsumerInfoNetWork.UploadHeadImage(StringUtils.toString(PreferencesUtils.get("token", "")),
                Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(getString(R.string.modify_success));
                        finish();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
