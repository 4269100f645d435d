/*
 * Fills each row of a RecyclerView list of nearby ride entries from one UserNearbyEntity in a list
 * supplied by the caller. RecyclerView calls onCreateViewHolder to inflate a row and build a
 * ViewHolder, whose view fields ButterKnife fills. It then calls onBindViewHolder to copy one
 * entity's nickname, departure time, addresses, seat count and avatar into that row. Clicks go to
 * two optional callbacks, one for the row's ride button and one for the whole row, each registered
 * through its own setter.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.entitys.UserNearbyEntity;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.RoundImageView;

import java.util.List;

public class UserNearbyAdapter extends RecyclerView.Adapter<UserNearbyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so later changes the caller makes to it change
     * what getItemCount and onBindViewHolder read; a null list fails on first use.
     */
    private List<UserNearbyEntity> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnBtnClickListener mOnBtnClickListener;

    public UserNearbyAdapter(Context context, List<UserNearbyEntity> UserNearbyEntityList) {
        mContext = context;
        mList = UserNearbyEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride_user_nearby, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        UserNearbyEntity entity = mList.get(position);
        holder.item_ride_user_nearby_name_text.setText(entity.getNickname());
        holder.item_ride_user_nearby_time_text.setText(Date_U.time(entity.getDeparture_time()));
        holder.item_ride_user_nearby_address_start_text.setText(entity.getDeparture());
        holder.item_ride_user_nearby_address_end_text.setText(entity.getDestination());
        // Appends the fixed suffix to the count, so a guest number of 3 shows as "3人*拼座".
        holder.item_ride_user_nearby_num_text.setText(entity.getGuest_num()+"人*拼座");
        // Picasso is asked to load only when the avatar URL is non-empty; when it is empty a
        // pending load for the holder's last row is cancelled and the default head shows.
        if (!TextUtil.isEmpty(entity.getAvatar())) {
            Picasso.with(mContext).load(entity.getAvatar()).into(holder.item_ride_user_nearby_head_image);
        } else {
            Picasso.with(mContext).cancelRequest(holder.item_ride_user_nearby_head_image);
            holder.item_ride_user_nearby_head_image.setImageResource(R.mipmap.drawer_user);
        }

        // A new listener is attached on every bind. It reports the position captured at bind time
        // and checks for a button callback only at click time, so setOnBtnClickListener also takes
        // effect on rows that are already bound.
        holder.item_ride_user_nearby_ride_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onBtnClick(holder.itemView, position);
                }
            }
        });

        // Unlike the button, the row gets a listener only if an item callback is already set when
        // it is bound. So setOnItemClickListener must be called before rows are shown, and rows
        // bound earlier stay unclickable until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position at click time rather than the
                    // bind-time position, shadowing the parameter.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fields are package-visible, not private, because the ButterKnife binder for this holder
     * assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ride_user_nearby_head_image)
        RoundImageView item_ride_user_nearby_head_image;
        @Bind(R.id.item_ride_user_nearby_name_text)
        TextView item_ride_user_nearby_name_text;
        @Bind(R.id.item_ride_user_nearby_sex_image)
        ImageView item_ride_user_nearby_sex_image;
        @Bind(R.id.item_ride_user_nearby_ride_btn)
        ImageView item_ride_user_nearby_ride_btn;
        @Bind(R.id.item_ride_user_nearby_time_text)
        TextView item_ride_user_nearby_time_text;
        @Bind(R.id.item_ride_user_nearby_address_start_text)
        TextView item_ride_user_nearby_address_start_text;
        @Bind(R.id.item_ride_user_nearby_address_end_text)
        TextView item_ride_user_nearby_address_end_text;
        @Bind(R.id.item_ride_user_nearby_num_text)
        TextView item_ride_user_nearby_num_text;
        @Bind(R.id.item_ride_user_nearby_money_text)
        TextView item_ride_user_nearby_money_text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        mOnItemClickListener = OnItemClickListener;
    }

    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }

    public void setOnBtnClickListener(OnBtnClickListener OnBtnClickListener) {
        mOnBtnClickListener = OnBtnClickListener;
    }
}
