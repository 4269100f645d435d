/*
 * Lists the places found by the destination picker, one row per AddressGoEntity with its title
 * above its address text. The adapter keeps the caller's list by reference, so the screen refills
 * that list and calls notifyDataSetChanged. A row tap goes to the OnItemClickListener with the
 * row's current position; it must be set before rows are bound.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.AddressGoEntity;

import java.util.List;

/**
 * 选择目的地地址列表适配器
 */
public class AddressGoAdapter extends RecyclerView.Adapter<AddressGoAdapter.ViewHolder> {

    private Context mContext;
    private List<AddressGoEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public AddressGoAdapter(Context context, List<AddressGoEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_go, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddressGoEntity entity = mList.get(position);
        holder.item_address_go_title.setText(entity.getTitle());
        holder.item_address_go_address.setText(entity.getAddress());

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_address_go_title;
        private TextView item_address_go_address;

        public ViewHolder(View itemView) {
            super(itemView);
            item_address_go_title = (TextView) itemView.findViewById(R.id.item_address_go_title);
            item_address_go_address = (TextView) itemView.findViewById(R.id.item_address_go_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
