/*
 * Shows a feedback history in a RecyclerView. Each row has the user's message and time and, once a
 * reply date exists, the service reply and its time. setData replaces the adapter's own list with
 * the given items and rebinds everything. Binding hides the divider view under the last row.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.entitys.HelpAndFbListEntity;
import com.cyralor.user.utils.Date_U;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFbAdapter extends RecyclerView.Adapter<HelpAndFbAdapter.HelpAndFbViewHolder> {

	private Context mContext;
	/**
	 * The adapter owns this list and it starts empty, so getItemCount is 0 until setData is
	 * called.
	 */
	private List<HelpAndFbListEntity.DataBean> mBeanList = new ArrayList<>();

	public HelpAndFbAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 更新数据
	 * 
	 * @param dataBeanList
	 */
	public void setData(List<HelpAndFbListEntity.DataBean> dataBeanList) {
		mBeanList.clear();
		// A null argument throws here, after the old items have already been cleared.
		mBeanList.addAll(dataBeanList);
		notifyDataSetChanged();
	}

	@Override
	public HelpAndFbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_help_and_fb_layout, null);
		return new HelpAndFbViewHolder(view);
	}

	@Override
	public void onBindViewHolder(HelpAndFbViewHolder holder, int position) {

		holder.userComment.setText(mBeanList.get(position).getContent());
		holder.userTime.setText(Date_U.time(mBeanList.get(position).getDate()));

		// Only the last row hides its divider. For example, with 3 items position 2 gets GONE
		// while 0 and 1 get VISIBLE; both branches are needed because holders are recycled.
		if (mBeanList.size() - 1 == position) {
			holder.itemHelpFbView.setVisibility(View.GONE);
		} else {
			holder.itemHelpFbView.setVisibility(View.VISIBLE);
		}

		String reply_date = mBeanList.get(position).getReply_date();
		// Whether the reply block shows depends on the reply date alone, not on the reply text.
		if (TextUtils.isEmpty(reply_date)) {
			holder.service_ll.setVisibility(View.GONE);
		} else {
			holder.service_ll.setVisibility(View.VISIBLE);
			holder.serviceComment.setText(mBeanList.get(position).getReply());
			holder.serviceTime.setText(Date_U.time(reply_date));
		}

	}

	@Override
	public int getItemCount() {
		return mBeanList.size();
	}

	class HelpAndFbViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.user_time)
		TextView userTime;

		@Bind(R.id.user_comment)
		TextView userComment;

		@Bind(R.id.service_time)
		TextView serviceTime;

		@Bind(R.id.service_comment)
		TextView serviceComment;

		@Bind(R.id.item_help_fb_view)
		View itemHelpFbView;

		@Bind(R.id.service_ll)
		LinearLayout service_ll;

		public HelpAndFbViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
