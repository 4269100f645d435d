/*
 * Shows a user's saved routes in a RecyclerView, one row per CommonLineEntity with its name,
 * departure time and a "departure—destination" line, and lets the screen switch into a
 * multi-select edit mode. changeStatus flips the shared isEdit flag and rebinds every row, and
 * onBindViewHolder reads that flag to show either the checkbox or the image. In edit mode a row
 * click toggles its checkbox and adds or removes the entity id in selectedLine, which
 * getSelectedLine hands out as the live list. Outside edit mode the click goes to the registered
 * OnItemClickListener with the row's current position.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.entitys.CommonLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用线路界面适配器
 */
public class CommonLineAdapter extends RecyclerView.Adapter<CommonLineAdapter.ViewHolder> {

	private Context mContext;
	private List<CommonLineEntity> mList;
	private boolean isEdit = false;
	/**
	 * Ids of rows checked in edit mode. The list is emptied whenever any row binds outside edit
	 * mode.
	 */
	private List<String> selectedLine = new ArrayList<String>();

	public CommonLineAdapter(Context context, List<CommonLineEntity> CommonLineEntityList) {
		this.mContext = context;
		mList = CommonLineEntityList;
	}

	/**
	 * Rebinds every row so that each holder picks up the new mode; switching back to normal mode
	 * therefore unchecks the boxes and clears the selection.
	 */
	public void changeStatus() {
		if (isEdit) {
			isEdit = false;
		} else {
			isEdit = true;
		}
		notifyDataSetChanged();
	}

	public List<String> getSelectedLine() {
		return selectedLine;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_line, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final CommonLineEntity entity = mList.get(position);

		holder.item_common_line_type_text.setText(entity.getName());
		holder.item_common_line_time_text.setText(entity.getDep_hourmin());
		holder.item_common_line_text.setText(entity.getDeparture() + "—" + entity.getDestination());

		if (isEdit) {

			holder.item_common_line_checkbox.setVisibility(View.VISIBLE);
			holder.item_common_line_image.setVisibility(View.GONE);
			holder.item_common_line_checkbox.setChecked(selectedLine.contains(entity.getId()));

		} else {

			holder.item_common_line_checkbox.setVisibility(View.GONE);
			holder.item_common_line_image.setVisibility(View.VISIBLE);
			holder.item_common_line_checkbox.setChecked(false);
			// Binding any row in normal mode empties the whole selection, not just this row's id,
			// so leaving edit mode discards every chosen line.
			selectedLine.clear();

		}

		// The click handler is attached only when a listener is already set at bind time, so
		// edit-mode toggling also depends on setOnItemClickListener being called first.
		if (mOnItemClickListener != null) {
			// 为ItemView设置监听器
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 编辑状态下切换勾选，否则回调点击位置
					// holder.getLayoutPosition();从0开始，它位置的变化会随着数据的增删而变化
					if (isEdit) {
						if (holder.item_common_line_checkbox.isChecked()) {
							holder.item_common_line_checkbox.setChecked(false);
							// remove drops the first matching id only.
							selectedLine.remove(entity.getId());
						} else {
							holder.item_common_line_checkbox.setChecked(true);
							selectedLine.add(entity.getId());
						}
					} else {
						int position = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, position);
					}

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

		@Bind(R.id.item_common_line_type_text)
		TextView item_common_line_type_text;

		@Bind(R.id.item_common_line_time_text)
		TextView item_common_line_time_text;

		@Bind(R.id.item_common_line_text)
		TextView item_common_line_text;

		@Bind(R.id.item_common_line_image)
		ImageView item_common_line_image;

		@Bind(R.id.item_common_line_checkbox)
		CheckBox item_common_line_checkbox;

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
	 * 设置监听器，将外部生成的监听器对象赋值给这里的成员
	 */
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

}
