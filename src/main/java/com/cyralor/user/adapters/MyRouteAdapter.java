/*
 * Shows the user's trip orders, each row with car type, departure time, start, destination and a
 * status label whose text and color come from the order's status code. typeChange switches a
 * management mode that reveals a per-row operation area with a checkbox. Clicking the checkbox
 * toggles a selection flag stored on the row bean itself, and orders whose canDelete is false are
 * refused. Because selection lives in the beans, callers can read chosen rows back from the list
 * they supplied or swapped in through dataChange; every change redraws through
 * notifyDataSetChanged.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.entitys.MyRouteListEntity;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.ToastUtil;

import java.util.List;

public class MyRouteAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<MyRouteListEntity.DataBean.RowsBean> list;
    /**
     * False until typeChange is called. When true, getView shows the operation area and attaches
     * the checkbox listener.
     */
    private boolean rightTitleState; // 右上角item管理 状态
    /**
     * Kept for the refusal toast and for resolving the color resource in getView.
     */
    private Context context;

    public MyRouteAdapter(Context context, List<MyRouteListEntity.DataBean.RowsBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the backing list by reference and redraws. Selection flags set on the old beans
     * carry over only if the new list holds the same objects.
     */
    public void dataChange(List<MyRouteListEntity.DataBean.RowsBean> list) {
        // 1.数据结合改变
        this.list = list;
        // 2.更新Adapter
        notifyDataSetChanged();
    }

    /**
     * Switches management mode for every row at once. The redraw makes visible rows run getView
     * again and show or hide their operation area.
     */
    public void typeChange(boolean rightTitleState) {
        // 1.更改右上角标志
        this.rightTitleState = rightTitleState;
        // 2.更新Adapet
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyRouteListEntity.DataBean.RowsBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and lookups
        // happen only for new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_route, null);
            holder.carType = (TextView) convertView.findViewById(R.id.tv_car_type);
            holder.date = (TextView) convertView.findViewById(R.id.item_route_date);
            holder.stay = (TextView) convertView.findViewById(R.id.item_route_state);
            holder.address = (TextView) convertView.findViewById(R.id.item_route_address);
            holder.operation = (LinearLayout) convertView.findViewById(R.id.item_route_operation);
            holder.route = (LinearLayout) convertView.findViewById(R.id.item_route_linear);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_route_checkBox);
            holder.destination = (TextView) convertView.findViewById(R.id.item_route_destination);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //精确到一个
        final MyRouteListEntity.DataBean.RowsBean rowBean = list.get(position);

        // Order type codes "1" to "6" choose the car type label. An unmatched code sets nothing,
        // so a recycled row keeps the label it last showed.
        String order_type = rowBean.getOrder_type();
        switch (order_type){
            case "1":
                holder.carType.setText("快车");
                break;
            case "2":
                holder.carType.setText("出租车");
                break;
            case "3":
                holder.carType.setText("专车");
                break;
            case "4":
                holder.carType.setText("旅游车");
                break;
            case "5":
                holder.carType.setText("旅游车-日租");
                break;
            case "6":
                holder.carType.setText("旅游车-半日租");
                break;
            default:
                break;
        }

        holder.date.setText(Date_U.timeChinese(rowBean.getDeparture_time()));
        holder.address.setText(rowBean.getDeparture());
        holder.destination.setText(rowBean.getDestination());
        String status = rowBean.getStatus();
        // Each matched code sets both text and color. Codes "7" and "10" share the same completed
        // label and color. An unmatched code leaves the recycled row's previous label and color.
        switch (status){
            case "0":
                holder.stay.setText("已取消");
                holder.stay.setTextColor(Color.GRAY);
                break;
            case "1"://待接单（等待接单）
                holder.stay.setText("等待接单");
                holder.stay.setTextColor(Color.GRAY);
                break;
            case "2":
                holder.stay.setText("等待接驾");
                holder.stay.setTextColor(Color.parseColor("#ffba27"));
                break;
            case "3":
                holder.stay.setText("已经接客");
                holder.stay.setTextColor(Color.GREEN);
                break;
            case "4":
                holder.stay.setText("到达乘客起点");
                holder.stay.setTextColor(Color.rgb(0xFF, 0x61, 0x00));
                break;
            case "5":
                holder.stay.setText("等待支付");
                holder.stay.setTextColor(Color.rgb(0xFF, 0x61, 0x00));
                break;
            case "6":
                holder.stay.setText("待评价");
                // Unlike the other branches, this color is read from app resources through the
                // stored context.
                holder.stay.setTextColor(context.getResources().getColor(R.color.norma_orange));
                break;
            case "7":
                holder.stay.setText("已完成");
                holder.stay.setTextColor(Color.rgb(0xA9, 0xA9, 0xA9));
                break;
            case "10":
                holder.stay.setText("已完成");
                holder.stay.setTextColor(Color.rgb(0xA9, 0xA9, 0xA9));
                break;
            case "8"://司机取消订单
                holder.stay.setText("司机取消订单");
                holder.stay.setTextColor(Color.rgb(0xA9, 0xA9, 0xA9));
                break;
            case "11":
                holder.stay.setText("到达终点");
                holder.stay.setTextColor(Color.rgb(0xFF, 0x61, 0x00));
                break;
            case "12":
                holder.stay.setText("等待预约");
                holder.stay.setTextColor(Color.RED);
                break;
            default:
                break;
        }

        // In management mode a new listener bound to this row's bean is attached on every bind. It
        // replaces whatever listener a recycled row had for another order.
        if(rightTitleState){
            holder.operation.setVisibility(View.VISIBLE);
            holder.check.setOnClickListener(new CheckOnClickListerner(rowBean));
        }else {
            holder.operation.setVisibility(View.GONE);
        }
        // The checkbox is always reset from the bean. Without this, a recycled row would show
        // another order's checked state.
        holder.check.setChecked(rowBean.isSelecteState());
        return convertView;
    }

    /**
     * Cached views of one row, stored in the row's tag.
     */
    class ViewHolder{
        TextView carType;               // 车辆类型
        TextView date  ;                // 出发时间
        TextView stay;                  // 订单状态
        TextView address;               // 出发地
        TextView destination;           // 目的地
        LinearLayout operation;         // 整个操作
        LinearLayout route;             // 底层
        CheckBox check;                 // 选中
    }

    /**
     * 单选事件
     */
    private class CheckOnClickListerner implements View.OnClickListener{
        /**
         * The order whose selection this listener changes, fixed when getView creates the
         * listener.
         */
        MyRouteListEntity.DataBean.RowsBean rowBean;

        public CheckOnClickListerner(MyRouteListEntity.DataBean.RowsBean rowBean){
            this.rowBean = rowBean;
        }
        @Override
        public void onClick(View v) {
            // Orders that may not be deleted are forced to unselected and a toast explains why. A
            // deletable order flips its flag, so a selected one becomes unselected on the next
            // click.
            if(!(rowBean.canDelete())){
                rowBean.setSelecteState(false);
                ToastUtil.showShort(context, "此订单当前状态不允许删除");
            } else {
                rowBean.setSelecteState(!(rowBean.isSelecteState()));
            }
            // The redraw rebinds the checkbox from the bean. For a refused order this undoes the
            // tick the CheckBox made on its own when clicked.
            notifyDataSetChanged();
        }
    }
}
