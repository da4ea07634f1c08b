/*
 * Switches the border drawable and the text colour between blue for checked and gray otherwise,
 * without touching the selected state.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasaro.yunhulu.business.R;

/**
 * A text choice whose border and text turn blue when checked.
 */
public class ChoiceBackgroundText extends TextView {

    public ChoiceBackgroundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked, which replaces any background or text colour given in XML.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setBackgroundResource(checked ? R.drawable.round_border_stroke_blue_square : R.drawable.round_border_stroke_gray_square);
        setTextColor(getResources().getColor(checked ? R.color.blue_bg : R.color.gray));
    }
}
