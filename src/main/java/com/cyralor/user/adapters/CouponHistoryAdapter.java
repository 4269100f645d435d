/*
 * Lists the coupon history: each row shows the coupon's money (a discount, type "2", as "8.0折"),
 * its name, the last day it is valid and its state (status "0" unused, "1" used, "2" expired).
 * Rows are inflated from item_coupon_history and their views kept in a holder in the row tag. The
 * list is the caller's, which refills it and calls notifyDataSetChanged.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.CouponHistoryEntity;
import com.cyralor.user.utils.Date_U;

import java.util.List;

/**
 * 领券历史adapter
 */
public class CouponHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CouponHistoryEntity.DataBean> list;

    public CouponHistoryAdapter(Context context, List<CouponHistoryEntity.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CouponHistoryEntity.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon_history, parent, false);
            holder = new ViewHolder();
            holder.money = (TextView) convertView.findViewById(R.id.item_coupon_history_money);
            holder.name = (TextView) convertView.findViewById(R.id.item_coupon_history_name);
            holder.date = (TextView) convertView.findViewById(R.id.item_coupon_history_date);
            holder.status = (TextView) convertView.findViewById(R.id.item_coupon_history_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponHistoryEntity.DataBean bean = list.get(position);
        holder.money.setText("2".equals(bean.getType())
                ? Math.round(Double.parseDouble(bean.getMoney()) * 100) / 10.0 + "折" : bean.getMoney());
        holder.name.setText(bean.getName());
        holder.date.setText("有效期至：" + Date_U.timeOnlyDay(bean.getEnd_time()));
        switch (bean.getStatus()) {
            case "1":
                holder.status.setText("已使用");
                break;
            case "2":
                holder.status.setText("已过期");
                break;
            default:
                holder.status.setText("未使用");
                break;
        }
        return convertView;
    }

    class ViewHolder {
        private TextView money;
        private TextView name;
        private TextView date;
        private TextView status;
    }
}
