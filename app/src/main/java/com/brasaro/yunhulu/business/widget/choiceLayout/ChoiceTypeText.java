package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasaro.yunhulu.business.R;

/**
 * The label of a drop-down filter: blue while its list is open, dark otherwise.
 */
public class ChoiceTypeText extends TextView {

    public ChoiceTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(getResources().getColor(checked ? R.color.blue_bg : R.color.black));
    }
}
