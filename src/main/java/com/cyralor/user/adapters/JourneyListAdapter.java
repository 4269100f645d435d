/*
 * Fills a ListView with booking records: car type, name, phone, order and booking times, and an
 * optional remark. getView inflates item_journey_list only when no recycled view is passed in. It
 * caches the child views in a ViewHolder stored as the view's tag and reads them back from the tag
 * on reuse. Each call then rebinds every field from the RowsBean at that position.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.JournetListEntity;
import com.cyralor.user.utils.Date_U;

import java.util.List;

public class JourneyListAdapter extends BaseAdapter{
	private Context context;
	private List<JournetListEntity.DataBean.RowsBean> list;
	private boolean rightTitleState;
	
	
	@Override
	public int getCount() {
		// A null list reports zero rows, though getItem and getView still assume a non-null list.
		return list == null ? 0 : list.size();
	}
	public JourneyListAdapter(Context context, List<JournetListEntity.DataBean.RowsBean> list) {
		this.context = context;
		this.list = list;
	}

	
	@Override
	public JournetListEntity.DataBean.RowsBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_journey_list, null);
			holder.carType = (TextView) convertView.findViewById(R.id.tv_car_type);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.telNum = (TextView) convertView.findViewById(R.id.item_tel_number);
			holder.orderTime = (TextView) convertView.findViewById(R.id.item_order_time);
			holder.bookTime = (TextView) convertView.findViewById(R.id.item_book_time);
			holder.remark_ll= (LinearLayout) convertView.findViewById(R.id.item_remark_ll);
			holder.remark= (TextView) convertView.findViewById(R.id.item_remak_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();                             
		}
		
		JournetListEntity.DataBean.RowsBean rowsBean = list.get(position);
		// 预定类型 1：会议车 2：婚庆车
		switch (rowsBean.getBook_type()) {
		case "1":
			holder.carType.setText("会议车");
			break;
		case "2":
			holder.carType.setText("婚庆车");
			break;
		// Any other book type leaves carType untouched, so a recycled row keeps the car type of
		// the item it showed before.
		default:
			break;
		}
		holder.name.setText("姓名：" + rowsBean.getRealname());
		holder.telNum.setText("联系电话：" + rowsBean.getTel_num());
		holder.orderTime.setText("下单时间：" + Date_U.timeChinese(rowsBean.getOrder_time()));
		holder.bookTime.setText("预定时间：" + Date_U.timeChinese(rowsBean.getBook_time()));
	    // Visibility is set in both branches so that a recycled row which showed a remark does not
	    // keep it.
	    if (!TextUtils.isEmpty(rowsBean.getRemark())){
			holder.remark_ll.setVisibility(View.VISIBLE);
			holder.remark.setText("备注"+rowsBean.getRemark());
		}else{
			holder.remark_ll.setVisibility(View.GONE);
		}
		return convertView;
	}
		
	
	static class ViewHolder{
		TextView name,telNum,carType,orderTime,bookTime,remark;
		LinearLayout remark_ll;

	}
}
