/*
 * Lists nearby drivers in a RecyclerView, filling each row from a DriverNearbyEntity: nickname,
 * formatted departure time, start and end addresses, remaining seats, and an avatar that Picasso
 * loads. Each row carries two callbacks. The OnBtnClickListener handles the ride button and the
 * OnItemClickListener handles the whole row, and both are set from outside through their setters.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.entitys.DriverNearbyEntity;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.RoundImageView;

import java.util.List;

/**
 * 周边司机界面的适配器
 */
public class DriverNearbyAdapter extends RecyclerView.Adapter<DriverNearbyAdapter.ViewHolder> {

	private Context mContext;
	private List<DriverNearbyEntity> mList;

	/**
	 * Keeps a reference to the caller's list, not a copy. getItemCount and binding read it
	 * directly, so it must not be null, and the owner's changes show after a notify call.
	 */
	public DriverNearbyAdapter(Context context, List<DriverNearbyEntity> driverNearbyEntityList) {
		this.mContext = context;
		mList = driverNearbyEntityList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride_driver_nearby, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final DriverNearbyEntity entity = mList.get(position);

		holder.item_ride_user_nearby_name_text.setText(entity.getNickname());
		holder.item_ride_user_nearby_time_text.setText(Date_U.time(entity.getDeparture_time()));
		holder.item_ride_user_nearby_address_start_text.setText(entity.getDeparture());
		holder.item_ride_user_nearby_address_end_text.setText(entity.getDestination());
		// The seat count is wrapped in Chinese text; for example, 3 gives "剩余3座".
		holder.item_ride_user_nearby_num_text.setText("剩余" + entity.getLeft_seating_num() + "座");
		// When the avatar is empty no load is started: a pending load for the holder's last row is
		// cancelled and the default head shows.
		if (!TextUtil.isEmpty(entity.getAvatar())) {
			Picasso.with(mContext).load(entity.getAvatar()).into(holder.item_ride_user_nearby_head_image);
		} else {
			Picasso.with(mContext).cancelRequest(holder.item_ride_user_nearby_head_image);
			holder.item_ride_user_nearby_head_image.setImageResource(R.mipmap.drawer_user);
		}

		// The button listener is replaced on every bind and reports the position captured at bind
		// time, while the row click reads the layout position at click time. mOnBtnClickListener
		// must be set before any button is tapped.
		holder.item_ride_user_nearby_ride_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnBtnClickListener.onBtnClick(holder.itemView, position);
			}
		});

		// Rows bound before setOnItemClickListener is called get no row click handler until they
		// are bound again.
		if (mOnItemClickListener != null) {
			// 为ItemView设置监听器
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// holder.getLayoutPosition();从0开始，它位置的变化会随着数据的增删而变化
					int position = holder.getLayoutPosition();

					mOnItemClickListener.onItemClick(holder.itemView, position);
				}
			});

		}

	}

	@Override
	public int getItemCount() {
		// 返回数据条数
		return mList.size();
	}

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

		@Bind(R.id.item_ride_user_nearby_address_layout)
		LinearLayout item_ride_user_nearby_address_layout;

		@Bind(R.id.item_ride_user_nearby_num_text)
		TextView item_ride_user_nearby_num_text;

		@Bind(R.id.item_ride_user_nearby_money_text)
		TextView item_ride_user_nearby_money_text;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * 声明监听器
	 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * 声明监听器
	 */
	private OnBtnClickListener mOnBtnClickListener;

	/**
	 * 定义接口
	 */
	public interface OnItemClickListener {
		/**
		 * 点击
		 * 
		 * @param view
		 * @param position
		 */
		void onItemClick(View view, int position);
	}

	/**
	 * 定义接口
	 */
	public interface OnBtnClickListener {
		/**
		 * 点击
		 * 
		 * @param view
		 * @param position
		 */
		void onBtnClick(View view, int position);
	}

	/**
	 * 设置监听器，将外部生成的监听器对象赋值给这里的成员
	 */
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		// Only rows bound after this call get a handler; passing null leaves later-bound rows
		// without a row click.
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * 设置监听器，将外部生成的监听器对象赋值给这里的成员
	 */
	public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
		this.mOnBtnClickListener = mOnBtnClickListener;
	}

}
