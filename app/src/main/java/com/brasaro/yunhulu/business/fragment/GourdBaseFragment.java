package com.brasaro.yunhulu.business.fragment;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: each handles the clicks of its views and names its layout.
 */
public abstract class GourdBaseFragment extends SupportFragment implements View.OnClickListener {

    protected abstract int getFragmentLayout();
}
