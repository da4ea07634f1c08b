/*
 * Shows one remote picture. onCreate sets the layout, back button and title, then hands the
 * "ImageUrl" extra straight to a Fresco SimpleDraweeView, which loads the image itself.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the picture at "ImageUrl".
 */
public class PictureDetailActivity extends GourdBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        showBackBtn();
        setTitle("图片详情");
        ((SimpleDraweeView) findViewById(R.id.sdv_picture)).setImageURI(getIntent().getStringExtra("ImageUrl"));
    }

    /**
     * Nothing on this screen registers the activity as a click listener, so this override does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
