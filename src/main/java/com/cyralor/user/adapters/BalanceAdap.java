/*
 * Lists the balance changes of the wallet: each row shows the remark, the time it was made and the
 * amount, with "+" for income (type "1") and "-" for an expense (type "2"). Rows are inflated from
 * item_balance and their views kept in a holder in the row tag. The list is the caller's, which
 * refills it and calls notifyDataSetChanged.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.AmountDetailEntity;
import com.cyralor.user.utils.Date_U;

import java.util.List;

/**
 * 余额明细adapter
 */
public class BalanceAdap extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AmountDetailEntity.DataBean> list;

    public BalanceAdap(Context context, List<AmountDetailEntity.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AmountDetailEntity.DataBean getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_balance, parent, false);
            holder = new ViewHolder();
            holder.remark = (TextView) convertView.findViewById(R.id.item_balance_remark);
            holder.time = (TextView) convertView.findViewById(R.id.item_balance_time);
            holder.amount = (TextView) convertView.findViewById(R.id.item_balance_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AmountDetailEntity.DataBean bean = list.get(position);
        holder.remark.setText(bean.getRemark());
        holder.time.setText(Date_U.time(bean.getCreate_time()));
        // 1收入 2支出
        if ("2".equals(bean.getType())) {
            holder.amount.setText("-" + bean.getAmount());
        } else {
            holder.amount.setText("+" + bean.getAmount());
        }
        return convertView;
    }

    class ViewHolder {
        private TextView remark;
        private TextView time;
        private TextView amount;
    }
}
