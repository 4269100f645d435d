/*
 * Lists coupons, showing each one's title, validity range, remark and a price that is either a
 * plain amount or a discount rating depending on the coupon type. Rows are inflated from
 * adp_coupon, and their views are looked up once through a ButterKnife-bound ViewHolder kept in
 * the row tag. An optional OnCouponItemClickListener receives the position of the tapped row. It
 * must be set through setOnCouponItemClickListener before rows are bound to take effect on them.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.entitys.ActCouponEntity;
import com.cyralor.user.utils.Date_U;

import java.util.List;

/**
 * 优惠券列表Adapter
 */

public class OtherCouponAdapter extends BaseAdapter {
    private Context context;
    private List<ActCouponEntity.DataBean.RowsBean> mList;
    private OnCouponItemClickListener mOnCouponItemClickListener;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row most recently
     * bound.
     */
    private ViewHolder holder;

    public OtherCouponAdapter(Context context, List<ActCouponEntity.DataBean.RowsBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation and view binding run only for new rows; recycled rows return their holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActCouponEntity.DataBean.RowsBean rowsBean = mList.get(position);
        if (mList != null && mList.size() > 0){
            holder.tvCarType.setText(rowsBean.getTitle());
            // Both ends of the validity range are formatted with Date_U.timeOnlyDay and joined with a
            // dash after the label.
            holder.tvDate.setText("有效期至："
                    +Date_U.timeOnlyDay(rowsBean.getEffective_time())
                    +"-"
                    +Date_U.timeOnlyDay(rowsBean.getFailure_time()));
            holder.tvDeduction.setText(rowsBean.getRemark());

            String type = rowsBean.getType();
            // Type "1" shows the amount text unchanged. Type "2" parses it as a double and
            // multiplies by ten, rounded to one decimal, so "0.8" becomes "8.0折" and "0.7"
            // "7.0折". Other types set nothing.
            // Double.parseDouble throws NumberFormatException if the text is not a number.
            if ("1".equals(type)) {//抵扣
                holder.tvPrice.setText(rowsBean.getAmount());
            } else if ("2".equals(type)) {//打折
                holder.tvPrice.setText(Math.round(Double.parseDouble(rowsBean.getAmount()) * 100) / 10.0 + "折");
            }
            // A click handler is attached only when a listener was registered before this bind. It
            // reports the position captured for this row.
            if (mOnCouponItemClickListener != null) {
                holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnCouponItemClickListener.onItemClick(position);
                    }
                });
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_car_type)
        TextView tvCarType;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.adp_layout)
        LinearLayout mLinearLayout;
        @Bind(R.id.tv_deduction)
        TextView tvDeduction;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tap on a coupon row; it receives the row's adapter position.
     */
    public interface OnCouponItemClickListener {
        void onItemClick(int position);
    }

    public void setOnCouponItemClickListener(OnCouponItemClickListener onCouponItemClickListener) {
        mOnCouponItemClickListener = onCouponItemClickListener;
    }
}
