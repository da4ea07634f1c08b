/*
 * Renders a fee schedule held as raw maps, reading the keys annualFee, payYear, payDate and isRed
 * from each row. Each bind computes the shown fee with BigDecimal, so the rate multiplication
 * gives an exact two-place result, and getItemCount caps how many rows the RecyclerView asks for.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A patent's annual-fee schedule: the year, the due date and the fee after the reduction (the
 * standard fee times jh), the first shownRows rows only. Rows due soon ("isRed") are red.
 */
public class StandYearFeeAdapter extends RecyclerView.Adapter<StandYearFeeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Raw maps: every row within the shown range must carry annualFee as a value whose string form
     * parses as a number.
     */
    private List<Map> mList;
    private int mShownRows;
    private float mJh;

    public StandYearFeeAdapter(Context context, List<Map> list, int shownRows, float jh) {
        mContext = context;
        mList = list;
        mShownRows = shownRows;
        mJh = jh;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stand_year_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map row = mList.get(position);
        // Going through String.valueOf keeps the float rate as its short decimal text, so 0.15f
        // becomes 0.15 rather than its binary expansion. Example: annualFee 900.0 times 0.15 gives
        // 135.000, rounded half-up to 135.00, and stripTrailingZeros with toPlainString shows
        // ¥135; 333 times 0.15 shows ¥49.95.
        BigDecimal fee = new BigDecimal(String.valueOf(row.get("annualFee")))
                .multiply(new BigDecimal(String.valueOf(mJh))).setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.tvYear.setText("第" + row.get("payYear") + "年");
        holder.tvDate.setText(String.valueOf(row.get("payDate")));
        holder.tvFee.setText("¥" + fee.stripTrailingZeros().toPlainString());
        // Only a real Boolean true turns a row red; a missing key or the text "true" leaves it
        // black.
        int color = mContext.getResources().getColor(Boolean.TRUE.equals(row.get("isRed")) ? R.color.red_text : R.color.black);
        holder.tvYear.setTextColor(color);
        holder.tvDate.setTextColor(color);
        holder.tvFee.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // With 20 rows and shownRows 5 the list shows 5; with 3 rows it shows 3.
        return Math.min(mShownRows, mList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvYear;
        TextView tvDate;
        TextView tvFee;

        public ViewHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvFee = (TextView) itemView.findViewById(R.id.tv_fee);
        }
    }
}
