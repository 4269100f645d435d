/*
 * Shows one invoice's details, fetched by ID from the server. start puts the invoice ID in the
 * Intent, onCreate binds views and calls Connect.invoiceDetail with the activity as callback, and
 * onSuccess parses the reply with Gson before setView fills the screen. setView chooses which rows
 * are visible from the invoice type and header type, and setTipStatus sets the status banner text
 * and color.
 */
package com.cyralor.user.activitys.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.ReceiptDetailEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.MyHttpUtils;

public class ReceiptDetailAct extends BaseActivity implements MyHttpUtils.MyHttpCallback{

    /**
     * Intent extra key shared by start and onCreate for the invoice ID.
     */
    private static final String KEY_DATA="key_data";
    /**
     * These fields are package-visible rather than private because the view binder assigns them
     * directly from another class.
     */
    @Bind(R.id.tv_top_tip)
    TextView tvTopTip;
    @Bind(R.id.ll_tip_tip)
    LinearLayout llTipTip;
    @Bind(R.id.tv_addressee_email)
    TextView tvAddresseeEmail;
    @Bind(R.id.rl_addressee_email)
    RelativeLayout rlAddresseeEmail;
    @Bind(R.id.tv_addressee_name)
    TextView tvAddresseeName;
    @Bind(R.id.rl_addressee_name)
    RelativeLayout rlAddresseeName;
    @Bind(R.id.tv_addressee_detail)
    TextView tvAddresseeDetail;
    @Bind(R.id.rl_addressee_detail)
    RelativeLayout rlAddresseeDetail;
    @Bind(R.id.tv_receipt_title)
    TextView tvReceiptTitle;
    @Bind(R.id.tv_receipt_identify_num)
    TextView tvReceiptIdentifyNum;
    @Bind(R.id.tv_receipt_content)
    TextView tvReceiptContent;
    @Bind(R.id.tv_receipt_fare)
    TextView tvReceiptFare;
    @Bind(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @Bind(R.id.tv_receipt_date)
    TextView tvReceiptDate;
    /**
     * Row holding the identification number; setView shows or hides it by header type.
     */
    @Bind(R.id.rl_receipt_identify_num)
    RelativeLayout rl_receipt_identify_num;


    public static void start(Context context,String invoice_id){
            Intent intent=new Intent(context,ReceiptDetailAct.class);
            intent.putExtra(KEY_DATA,invoice_id);
            context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receipt_detail);
        // Must follow setContentView, since binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        bindExit();
        setHeadName(getString(R.string.title_receipt_detail));
        String invoice=getIntent().getStringExtra(KEY_DATA);

        // The reply comes back through onSuccess or onError on this activity.
        Connect.invoiceDetail(this,invoice,this);
    }

    private void setView(ReceiptDetailEntity.DataBean rowsBean) {
        setTipStatus(rowsBean);
        // The type is a numeric string: 1 shows the email variant (电子发票) and 2 the postal one
        // (纸质发票). Any other number leaves every row as laid out and the type label unset. A
        // non-numeric value throws NumberFormatException, which is not caught here.
        int type = Integer.parseInt(rowsBean.getType());
        if (type == 1) {
            rlAddresseeName.setVisibility(View.GONE);
            rlAddresseeDetail.setVisibility(View.GONE);
            tvReceiptType.setText("电子发票");
            tvAddresseeEmail.setText(rowsBean.getReceive_email());
        } else if (type == 2) {
            rlAddresseeEmail.setVisibility(View.GONE);
            tvAddresseeDetail.setText(rowsBean.getReceive_address());
            tvReceiptType.setText("纸质发票");
            // Name and phone share one text line, joined by a single space.
            tvAddresseeName.setText(rowsBean.getReceive_name() + " " + rowsBean.getReceive_phone());
        }

        // Header type 1 shows the identification row with its number and 2 hides it; other values
        // keep the layout's default visibility.
        int headertype=Integer.parseInt(rowsBean.getHeader_type());
        if(headertype==1){
            rl_receipt_identify_num.setVisibility(View.VISIBLE);
            tvReceiptIdentifyNum.setText(rowsBean.getIdentification());
        }else if(headertype==2){
            rl_receipt_identify_num.setVisibility(View.GONE);
        }
        tvReceiptTitle.setText(rowsBean.getHeader());
        tvReceiptContent.setText(rowsBean.getContent());
        tvReceiptFare.setText(rowsBean.getAmount());
        tvReceiptDate.setText(Date_U.timeChinese(rowsBean.getTime()));
    }

    private void setTipStatus(ReceiptDetailEntity.DataBean rowsBean) {
        // Switches on the status string. Only "1" and "9" also recolor the banner, and an
        // unmatched status leaves both text and color as laid out.
        switch (rowsBean.getStatus()) {
            case "1":
                tvTopTip.setText("待开票");
                llTipTip.setBackgroundColor(getResources().getColor(R.color.un_complete_color));
                break;
            case "2":
                tvTopTip.setText("已开票");
                break;
            case "3":
                tvTopTip.setText("已邮寄");
                break;
            case "9":
                tvTopTip.setText("后台驳回");
                llTipTip.setBackgroundColor(getResources().getColor(R.color.un_complete_color));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result,int whereRequest ) {
        // Gson returns null for an empty body, which the first check catches. Malformed JSON
        // throws instead and is not caught here.
        ReceiptDetailEntity entity=new Gson().fromJson(result,ReceiptDetailEntity.class);
        if(entity==null){
            Toast.makeText(this, "解析出错", Toast.LENGTH_SHORT).show();
        }else if(!entity.isCode()){
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }else{
            setView(entity.getData());
        }
    }

    @Override
    public void onError(String errorMsg,int whereRequest ) {
        // Every request failure shows the same network error string; errorMsg itself is not
        // displayed.
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }
}
