/*
 * Swaps between a filled blue background with white text and a blue-bordered drawable with blue
 * text. The selected state is kept in step so that selectors follow too.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasaro.yunhulu.business.R;

/**
 * A square toggle: white on blue when chosen, blue on a blue border otherwise.
 */
public class ChoiceBackgroundSquareText extends TextView {

    public ChoiceBackgroundSquareText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked, which overrides any background or text colour set in XML.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        // Keeps the selected state equal to checked, so state-based drawables on the view match
        // the colours set here.
        setSelected(checked);
        if (checked) {
            setBackgroundColor(getResources().getColor(R.color.blue_bg));
        } else {
            setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        }
        setTextColor(getResources().getColor(checked ? R.color.white : R.color.blue_bg));
    }
}
