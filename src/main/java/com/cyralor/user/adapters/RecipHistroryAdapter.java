/*
 * Drives a RecyclerView of invoice request history. Each item shows the amount with a yuan suffix,
 * the request time, a colored status label and whether the invoice is electronic or paper. setData
 * replaces the list and addData appends to it for paging; both redraw the whole list. Tapping an
 * item opens ReceiptDetailAct with that row's id.
 */
package com.cyralor.user.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.activitys.pub.ReceiptDetailAct;
import com.cyralor.user.entitys.RecipHistroryEntity;
import com.cyralor.user.utils.Date_U;

import java.util.ArrayList;
import java.util.List;

public class RecipHistroryAdapter extends RecyclerView.Adapter<RecipHistroryAdapter.RecipHistroryHolder> {

    private Context mContext;
    /**
     * Null until setData or addData runs. getItemCount treats null as empty, so the adapter can be
     * attached before any data arrives.
     */
    private List<RecipHistroryEntity.DataBean.RowsBean> mList;
    public RecipHistroryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference, and a later addData appends into that same object.
     * Passing null empties the view.
     */
    public void setData(List<RecipHistroryEntity.DataBean.RowsBean> list){
      this.mList = list;
      notifyDataSetChanged();
    }

    /**
     * Creates the list lazily so appending works before any setData. For example, pages of 10 and
     * then 5 rows give a count of 15. addAll throws on a null argument.
     */
    public void addData(List<RecipHistroryEntity.DataBean.RowsBean> list){
        if(this.mList == null){
            this.mList = new ArrayList<>();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show after the next redraw.
     */
    public List<RecipHistroryEntity.DataBean.RowsBean> getList(){
      return mList;
    }
    @Override
    public RecipHistroryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the item's root are not applied against
        // the RecyclerView.
        return new RecipHistroryHolder(View.inflate(mContext, R.layout.item_recip_histrory, null));
    }

    @Override
    public void onBindViewHolder(RecipHistroryHolder holder, int position) {
        final RecipHistroryEntity.DataBean.RowsBean rowsBean = mList.get(position);
        holder.mItem_receip_mount.setText(rowsBean.getAmount() + "元");
        holder.mItem_receipt_date.setText(Date_U.timeChinese(rowsBean.getTime()));
        setStatut(holder.mTv_car_type, rowsBean.getStatus());
        // The type is parsed as an integer: 1 means electronic and 2 means paper. Any other number
        // leaves the holder's previous text. Text that is not a number throws
        // NumberFormatException.
        if(Integer.parseInt(rowsBean.getType()) == 1){
            holder.mItem_receip_type.setText("电子发票");
        }else
        if(Integer.parseInt(rowsBean.getType()) == 2){
            holder.mItem_receip_type.setText("纸质发票");
        }


        // A new listener is set on every bind and captures this row's bean, so a recycled holder
        // opens the detail for the row it now shows.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //点击跳转到详情界面
                ReceiptDetailAct.start(mContext,rowsBean.getId());
            }
        });

    }

    /**
     * Maps status codes to a label and a color. Codes "1" and "9" share one color and codes "2"
     * and "3" share another. Any other code leaves the view's text and color unchanged.
     */
    private void setStatut(TextView tv_car_type, String status) {
        switch (status) {
            case "1":
                tv_car_type.setText("待开票");
                tv_car_type.setTextColor(Color.parseColor("#fcbc71"));
                break;
            case "9":
                tv_car_type.setText("后台驳回");
                tv_car_type.setTextColor(Color.parseColor("#fcbc71"));
                break;
            case "2":
                tv_car_type.setText("已开票");
                tv_car_type.setTextColor(Color.parseColor("#999999"));
                break;
            case "3":
                tv_car_type.setText("已邮寄");
                tv_car_type.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Null is counted as zero items, matching the state before data is set.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the four text views and the clickable container once, when the holder is created.
     */
    public static class RecipHistroryHolder extends RecyclerView.ViewHolder {
        private TextView mItem_receipt_date,mTv_car_type,mItem_receip_type, mItem_receip_mount;
        private RelativeLayout mLinearLayout;
        public RecipHistroryHolder(View itemView) {
            super(itemView);

            mItem_receipt_date  = (TextView) itemView.findViewById(R.id.item_receipt_date);
            mTv_car_type        = (TextView) itemView.findViewById(R.id.tv_car_type);
            mItem_receip_type   = (TextView) itemView.findViewById(R.id.item_receip_type);
            mItem_receip_mount  = (TextView) itemView.findViewById(R.id.item_receip_mount);
            mLinearLayout       = (RelativeLayout) itemView.findViewById(R.id.ll_container);
        }
    }
}
