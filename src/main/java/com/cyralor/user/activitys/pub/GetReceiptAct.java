/*
 * Collects an invoice request from the user, checks it field by field, submits it through Connect,
 * and then handles the server's reply. onCreate sets up the header, asks for the user's last
 * invoice info and selects electronic type and company title as defaults. The two chooser methods
 * keep cur_receipt_type and cur_receipt_head_type in step with which rows are shown. Every click
 * goes through onViewClicked, and clickCommit reads those two fields to decide which inputs are
 * required. Both network replies come back through onSuccess, which routes them by request code to
 * the apply handler or the last-invoice handler.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.LastReceiptInfoEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.utils.Validator;
import com.cyralor.user.views.CustomDialogUtils;
import com.cyralor.user.views.SureDialog;

public class GetReceiptAct extends BaseActivity implements MyHttpUtils.MyHttpCallback{
	
	/**
	 * Values for cur_receipt_type; the same number is passed to Connect.applyInvoice as the
	 * invoice type.
	 */
	private final int ELECTRON_RECEIPT=1;//电子发票
	private final int PAPER_RECEIPT=2;//纸质发票
	/**
	 * Starts at 0, matching neither constant, until initView selects the electronic type; the
	 * per-type checks in clickCommit depend on it.
	 */
	private int cur_receipt_type=0;
	
	/**
	 * Values for cur_receipt_head_type, which are also sent unchanged to applyInvoice.
	 */
	private final int COMMPONEY=1;//公司
	private final int PERSONAL=2;//个人
	/**
	 * Starts at 0 until initView picks company; only COMMPONEY makes the title and tax number
	 * required.
	 */
	private int cur_receipt_head_type=0;

	@Bind(R.id.tv_top_tip)
	TextView tvTopTip;
	
	@Bind(R.id.tv_commponey)
	TextView tv_commponey;
	@Bind(R.id.tv_personal)
	TextView tv_personal;
	@Bind(R.id.rl_electron)
	RelativeLayout rl_electron;
	@Bind(R.id.rl_paper)
	RelativeLayout rl_paper;
	@Bind(R.id.tv_electron)
	TextView tvElectron;
	@Bind(R.id.tv_paper)
	TextView tvPaper;
	
	@Bind(R.id.et_invoice_title)
	EditText etInvoiceTitle;
	@Bind(R.id.et_input_taxes_num)
	EditText etInputTaxesNum;
	@Bind(R.id.et_receipt_content)
	TextView etReceiptContent;
	@Bind(R.id.et_receipt_fare)
	EditText etReceiptFare;
	@Bind(R.id.et_input_remark)
	EditText etInputRemark;
	@Bind(R.id.et_input_addressee)
	EditText etInputAddressee;
	@Bind(R.id.et_input_addressee_phone)
	EditText etInputAddresseePhone;
	@Bind(R.id.et_input_addressee_address)
	EditText etInputAddresseeAddress;
	@Bind(R.id.et_input_addressee_email)
	EditText et_input_addressee_email;

	@Bind(R.id.head_right_text)
	TextView head_right_text;
	@Bind(R.id.rl_adressee)
	RelativeLayout rlAdressee;
	@Bind(R.id.rl_adressee_phone)
	RelativeLayout rlAdresseePhone;
	@Bind(R.id.rl_adressee_adress)
	RelativeLayout rlAdresseeAdress;
	@Bind(R.id.rl_adress_email)
	RelativeLayout rlAdressEmail;
	@Bind(R.id.rl_taxes_num)
	RelativeLayout rl_taxes_num;


	/**
	 * Radio-style markers shared by both choosers. They need explicit bounds because
	 * setCompoundDrawables draws a drawable at its own bounds.
	 */
	private Drawable mSelect_false;
	private Drawable mSelect_true;
	/**
	 * Filled from the last-invoice reply; while it is still null or empty, tapping the remark link
	 * does nothing.
	 */
	private String mExplain_url;

	public static void start(Activity activity){
		Intent intent=new Intent(activity,GetReceiptAct.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_receipt_layout);
		ButterKnife.bind(this);

		setHeadName(getString(R.string.title_get_receipt));
		bindExit();
		head_right_text.setText("开票历史");
		head_right_text.setVisibility(View.VISIBLE);
		head_right_text.setTextColor(getResources().getColor(R.color.text_black_999));

		doRequst();
		initView();
	}

    private void doRequst() {
        Connect.getInvoiceInfo(this,this);
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		CustomDialogUtils.hideDialog();
	}

    private void initView() {
		// The drawables must be loaded and given bounds before the chooser calls below, which
		// attach them to the text views.
		mSelect_false = getResources().getDrawable(R.mipmap.select_false);
		mSelect_true = getResources().getDrawable(R.mipmap.select_true);
		mSelect_false.setBounds(0, 0,mSelect_false.getMinimumWidth(), mSelect_false.getMinimumHeight());
		mSelect_true.setBounds(0, 0,mSelect_true.getMinimumWidth(), mSelect_true.getMinimumHeight());
		// 设置默认为电子发票
		changeReceiptType(ELECTRON_RECEIPT);
		// 设置默认为公司发票
		clickChangeInvoiceTitle(COMMPONEY);


	}

	// 设置发票类型
	private void changeReceiptType(int receipt_type){

		// Highlights the chosen type, swaps the markers and shows only the rows that type needs:
		// email for electronic, or recipient name, phone and address for paper. Any other value
		// changes nothing.
		switch (receipt_type){

		case ELECTRON_RECEIPT:
			cur_receipt_type=ELECTRON_RECEIPT;
			rl_electron.setSelected(true);
			rl_paper.setSelected(false);
			tvElectron.setTextColor(getResources().getColor(R.color.main));
			tvElectron.setCompoundDrawables(mSelect_true, null, null, null);
			tvPaper.setTextColor(getResources().getColor(R.color.text_black_999));
			tvPaper.setCompoundDrawables(mSelect_false, null, null, null);

			rlAdressEmail.setVisibility(View.VISIBLE);
			rlAdressee.setVisibility(View.GONE);
			rlAdresseeAdress.setVisibility(View.GONE);
			rlAdresseePhone.setVisibility(View.GONE);
			
			break;
		
		case PAPER_RECEIPT:
			cur_receipt_type=PAPER_RECEIPT;
			rl_electron.setSelected(false);
			rl_paper.setSelected(true);
			tvPaper.setTextColor(getResources().getColor(R.color.main));
			tvElectron.setTextColor(getResources().getColor(R.color.text_black_999));
			tvPaper.setCompoundDrawables(mSelect_true, null, null, null);
			tvElectron.setCompoundDrawables(mSelect_false, null, null, null);

			rlAdressEmail.setVisibility(View.GONE);
			rlAdressee.setVisibility(View.VISIBLE);
			rlAdresseeAdress.setVisibility(View.VISIBLE);
			rlAdresseePhone.setVisibility(View.VISIBLE);
			
			break;
		}
	}

	/**
	 * Single dispatcher for every clickable view; each id listed in the annotation needs a
	 * matching case below or its click is ignored.
	 */
	@OnClick({R.id.btn_commit,R.id.tv_electron,R.id.tv_paper,R.id.tv_commponey,R.id.tv_personal,R.id.tv_remark_receipt,R.id
			.head_right_text})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_commit:
				clickCommit();
				break;
			case R.id.tv_electron:
				changeReceiptType(ELECTRON_RECEIPT);
				break;
			case R.id.tv_paper:
				changeReceiptType(PAPER_RECEIPT);
				break;
			case R.id.tv_commponey:
				clickChangeInvoiceTitle(COMMPONEY);
				break;
			case R.id.tv_personal:
				clickChangeInvoiceTitle(PERSONAL);
				break;
			case R.id.tv_remark_receipt:
				// The link opens only after a reply has supplied the explanation url.
				if (!TextUtil.isEmpty(mExplain_url)) {
					ReceiptExplainAct.start(this, mExplain_url);
				}
				break;
			case R.id.head_right_text:
				ReceiptHistroryAct.start(this);
				break;
		}
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a toast, so the user sees one
	 * problem at a time. applyInvoice is called only when every check passes.
	 */
	private void clickCommit() {
		String amount=etReceiptFare.getText().toString().trim();
		// The amount must be a plain number of at least 200: "." and "199.5" are rejected and "200" passes.
		if(TextUtil.isEmpty(amount)||!amount.matches("\\d+\\.?\\d*|\\.\\d+")||Double.parseDouble(amount)<200){
			Toast.makeText(GetReceiptAct.this,"开票金额不能为空或金额不小于200",Toast.LENGTH_SHORT).show();
			return;
		}

		String invoice_title=etInvoiceTitle.getText().toString().trim();
		// Title and tax number are checked only for company invoices; for personal ones they are
		// still sent as typed, even though the tax row is hidden.
		if(cur_receipt_head_type==COMMPONEY && TextUtil.isEmpty(invoice_title)){
			Toast.makeText(GetReceiptAct.this,"公司发票抬头不能为空",Toast.LENGTH_SHORT).show();
			return;
		}

		String taxes_num=etInputTaxesNum.getText().toString().trim();
		if(cur_receipt_head_type==COMMPONEY && TextUtil.isEmpty(taxes_num)){
			Toast.makeText(GetReceiptAct.this,"请输入纳税人识别号",Toast.LENGTH_SHORT).show();
			return;
		}
		if(cur_receipt_head_type==COMMPONEY && !Validator.isNumOrAlphabet(taxes_num)){
			Toast.makeText(GetReceiptAct.this,"纳税人识别号只能是数字或26位字母组成",Toast.LENGTH_SHORT).show();
			return;
		}
		// The length check runs after the character check and counts trimmed characters: 15 to 20
		// inclusive passes, so 14 or 21 characters are rejected.
		long taxesNumLength = taxes_num.length();
		if (cur_receipt_head_type==COMMPONEY && (taxesNumLength < 15l||taxesNumLength > 20l)) {
			Toast.makeText(GetReceiptAct.this, "纳税人识别号为15-20字符", Toast.LENGTH_SHORT).show();
			return;
		}

		String receipt_content=etReceiptContent.getText().toString().trim();
		if(TextUtil.isEmpty(receipt_content)){
			Toast.makeText(GetReceiptAct.this,"发票内容不能为空",Toast.LENGTH_SHORT).show();
			return;
		}

		String remark=etInputRemark.getText().toString().trim();

		// Recipient name, phone and address are checked only for paper invoices, and the email
		// only for electronic ones.
		String addressee_name=etInputAddressee.getText().toString().trim();
		if(cur_receipt_type==PAPER_RECEIPT && TextUtil.isEmpty(addressee_name)){
			Toast.makeText(GetReceiptAct.this,"收件人姓名不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		String addressee_phone=etInputAddresseePhone.getText().toString().trim();
		if(cur_receipt_type==PAPER_RECEIPT && (TextUtil.isEmpty(addressee_phone) || !Validator.isMobile(addressee_phone))){
			Toast.makeText(GetReceiptAct.this,"收件人手机号码格式不正确",Toast.LENGTH_SHORT).show();
			return;
		}
		String addressee_address=etInputAddresseeAddress.getText().toString().trim();
		if(cur_receipt_type==PAPER_RECEIPT && TextUtil.isEmpty(addressee_address)){
			Toast.makeText(GetReceiptAct.this,"收件人地址不能为空",Toast.LENGTH_SHORT).show();
			return;
		}

		String addressee_email=et_input_addressee_email.getText().toString().trim();
		if(cur_receipt_type==ELECTRON_RECEIPT && (TextUtil.isEmpty(addressee_email)||!Validator.isEmail(addressee_email))){
			Toast.makeText(GetReceiptAct.this,"收件人邮箱不能为空或者邮箱格式错误",Toast.LENGTH_SHORT).show();
			return;
		}

		// Every field goes to the server whichever type is chosen, and values in hidden rows are
		// sent as they stand. The reply returns to onSuccess.
		Connect.applyInvoice(this,cur_receipt_type, amount,cur_receipt_head_type,
				receipt_content,
				remark,
				invoice_title,
				taxes_num,
				addressee_email,
				addressee_name,
				addressee_address,
				addressee_phone,this);
	}

	// 切换发票抬头
	private void clickChangeInvoiceTitle(int invoice_title){

		// Same pattern as the type chooser: records the choice, shows the tax number row only for
		// company, and swaps colours and markers.
		switch(invoice_title){
		case COMMPONEY:
			cur_receipt_head_type=COMMPONEY;
			rl_taxes_num.setVisibility(View.VISIBLE);
			tv_commponey.setTextColor(getResources().getColor(R.color.text_black_333));
			tv_commponey.setCompoundDrawables(mSelect_true, null, null, null);
			tv_personal.setTextColor(getResources().getColor(R.color.text_black_999));
			tv_personal.setCompoundDrawables(mSelect_false, null, null, null);
			break;

		case PERSONAL:
			cur_receipt_head_type=PERSONAL;
			rl_taxes_num.setVisibility(View.GONE);
			tv_commponey.setTextColor(getResources().getColor(R.color.text_black_999));
			tv_commponey.setCompoundDrawables(mSelect_false, null, null, null);
			tv_personal.setTextColor(getResources().getColor(R.color.text_black_333));
			tv_personal.setCompoundDrawables(mSelect_true, null, null, null);
			break;
		}
	}

	@Override
	public void onSuccess(String result, int whereRequest) {
		// Both requests share this callback, so the request code alone tells the replies apart;
		// codes not listed here are ignored.
		switch (whereRequest){
			case Connect.APPLY_RECEIPT:
				handleApplyReceipt(result, whereRequest);
				break;
			case Connect.GET_INVOICE_INFO:
				handleLastInvoice(result, whereRequest);
				break;
		}
	}

	private void handleApplyReceipt(String result, int whereRequest) {
		// On a successful code, the confirmation dialog's button closes this screen; otherwise the
		// raw reply is passed to showMsg.
		if (getCode(result)) {
			SureDialog dialog = new SureDialog();
			dialog.init("提交成功！我们将在14个工作日内,将发票发送给您,请耐心等待", new SureDialog.OnSureBtnClick() {
				@Override
				public void onSureClick(View v) {
					finish();
				}
			});
			dialog.show(getSupportFragmentManager(), dialog.getClass().getName());

		} else {
			showMsg(result);
		}
	}

	private void handleLastInvoice(String result, int whereRequest) {
		// Parses the whole reply; a null result shows a parse-error toast with the request code
		// appended.
		LastReceiptInfoEntity lastReceiptInfoEntity = new Gson().fromJson(result, LastReceiptInfoEntity.class);
		if(lastReceiptInfoEntity==null){
			Toast.makeText(this,"数据解析错误"+whereRequest,Toast.LENGTH_SHORT).show();
		}else{
			// A false code shows the message; the data fields are still read and displayed when
			// the reply carries them, as the one for a signed-out user does.
			if (!lastReceiptInfoEntity.isCode()) {
				showMsg(result);
				if (lastReceiptInfoEntity.getData() == null) {
					return;
				}
			}
			LastReceiptInfoEntity.DataBean data = lastReceiptInfoEntity.getData();
			mExplain_url = data.getExplain_url();
			String user_invoice = data.getUser_invoice();//发票信息
			tvTopTip.setText(data.getInvoice_notify_msg());
			// The notice text appears twice: in the top tip and in the dialog alongside the user's
			// saved invoice info.
			showDialog(user_invoice, data.getInvoice_notify_msg());
		}
	}

	private void showDialog(String user_invoice, String msg) {
		// Builds the dialog view by hand; its button closes the dialog through
		// CustomDialogUtils.hideDialog, the same helper that shows it.
		View inflate = View.inflate(this, R.layout.dialog_user_invoice, null);
		inflate.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                CustomDialogUtils.hideDialog();
			}
		});
		TextView textView = (TextView) inflate.findViewById(R.id.tv_user_invoice);
		textView.setText(user_invoice);
		TextView tvMsg = (TextView) inflate.findViewById(R.id.tv_msg);
		tvMsg.setText(msg);
		CustomDialogUtils.showCustomViewDialog(this, inflate, true);
	}

	@Override
	public void onError(String errorMsg, int whereRequest) {
		// Appends the request code to the generic network error so the failing call can be
		// identified.
		Toast.makeText(this,getString(R.string.error_network)+whereRequest,Toast.LENGTH_SHORT).show();
	}
}
