/*
 * Feeds a list of account messages, where each row shows the formatted send date, the message
 * content and a marker view whose visibility follows the message status. getView inflates
 * item_message only when no recycled row is given and caches the three views in an InitView tag.
 * Later calls only rebind data from the list passed to the constructor.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.AccountMessageEntity;
import com.cyralor.user.utils.Date_U;

import java.util.List;

/**
 * 个人账户消息adapter
 */

public class MessageAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. The adapter never calls notifyDataSetChanged itself, so a
     * caller who changes this list must do it.
     */
    private List<AccountMessageEntity.DataBean.RowsBean> list;

    public MessageAdapter(Context context, List<AccountMessageEntity.DataBean.RowsBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AccountMessageEntity.DataBean.RowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids do not stay with a message when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InitView holder;
        // A null convertView means there is no recycled row to reuse. Otherwise the tag set below
        // already holds the cached views, and the findViewById lookups are skipped.
        if(convertView == null){
            holder = new InitView();
            convertView = inflater.inflate(R.layout.item_message, null);
            holder.data = (TextView) convertView.findViewById(R.id.msg_data);
            holder.text = (TextView) convertView.findViewById(R.id.msg_text);
            holder.isRead = convertView.findViewById(R.id.view_is_read);
            convertView.setTag(holder);
        }else {
            holder = (InitView) convertView.getTag();
        }
        holder.data.setText(Date_U.time(list.get(position).getSend_date()));
        // A single leading space is prepended to the content text.
        holder.text.setText(" "+list.get(position).getContent());
        // Only status "1" shows the marker. Any other value hides it with GONE, so the marker
        // takes no space in the row.
        switch (list.get(position).getStatus()){
            case "1":
                holder.isRead.setVisibility(View.VISIBLE);
                break;
            default:
                holder.isRead.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
    /**
     * Holder stored in the row's tag so the views are looked up once per inflated row.
     */
    class InitView{
        private TextView data;
        private TextView text;
        private View isRead;
    }
}
