/*
 * Holds the server endpoint URLs the app calls. Each is built by appending a path to one of two
 * host constants: the account host for registration, login, SMS codes and password or device
 * reset, and the user host for profile, orders, payment, wallet, address and system calls.
 * Constants marked final are compile-time constants that Java copies into the classes using them,
 * so changing one needs those callers rebuilt. The non-final ones are read at run time and can be
 * reassigned by other code.
 */
package com.cyralor.user.utils;

public class Connector {

    public static final String ACCOUNT_HOST_STRING = "https://account.rideapp.example";
    public static final String USER_HOST_STRING = "https://apiuser.rideapp.example";

    /**
     * Holds only the scheme name, not a host; no URL here is built from it.
     */
    public static final String REQUEST_WAY = "https";

    /**
     * REALNAME and USER_VERIFY further down resolve to the same URL, so editing one path leaves
     * the other unchanged.
     */
    public static final String REGISTER = ACCOUNT_HOST_STRING + "/register";
    public static final String REALNAME = USER_HOST_STRING + "/user/account/user_verify";
    public static final String LOGIN = ACCOUNT_HOST_STRING + "/login";
    public static final String ADDRESS_WAYS = USER_HOST_STRING + "/user/address/ways";


    /**
     * Session and credential endpoints under the account host's /login path.
     */
    public static final String LOGOUT = ACCOUNT_HOST_STRING + "/login/logout";
    public static final String GET_SMS_CODE = ACCOUNT_HOST_STRING + "/login/get_sms_code";
    public static final String CHK_SMS_CODE = ACCOUNT_HOST_STRING + "/login/chk_sms_code";
    public static final String RESET_PWD = ACCOUNT_HOST_STRING + "/login/reset_pwd";
    public static final String RESET_DEVICE = ACCOUNT_HOST_STRING + "/login/reset_device";
    /**
     * Same URL as GET_COUPONS further down; the two must be changed together to stay equal.
     */
    public static final String COUPONS = USER_HOST_STRING + "/user/wallet/coupons";
    public static final String SHARE_AWARD = USER_HOST_STRING + "/user/account/share";
    public static final String CANCLE_ORDER = USER_HOST_STRING + "/user/myorder/cancel";
    public static final String MESSAGE = USER_HOST_STRING + "/user/account/message";
    public static final String SUGGEST = USER_HOST_STRING + "/user/account/suggestion";
    /**
     * Same URL as USER_ORDER_DETAIL further down.
     */
    public static final String ORDER_DETAIL = USER_HOST_STRING + "/user/myorder/order_detail";
    public static final String MY_INFORMATION = USER_HOST_STRING + "/user/account/my_information";
    public static final String DATA_EDIT= USER_HOST_STRING + "/user/account/edit_information";
    /**
     * Written out in full rather than built from USER_HOST_STRING, so a change of host has to be
     * made here separately.
     */
    public static final String ALI_PAY_CALLBACK = "https://apiuser.rideapp.example/notify/alipay";         // 阿里支付的结果返回


    /**
     * Uses its own host and an explicit port instead of either host constant.
     */
    public static final String GET_SOCKET_HOST = "https://rideapp.example:42124"; // 获取 socket 服务器地址
    /**
     * Carpooling endpoints sit under /ride, split between the driver paths and the drawer_user
     * paths.
     */
    public static final String WIND_GET_CARPOOLING = USER_HOST_STRING + "/ride/orders/get_carpooling";           // 获取车主合乘信息
    public static final String WIND_ORDER_CURRENT= USER_HOST_STRING + "/ride/driver/orders/current";             // 获取车主当前订单
    public static final String WIND_GET_CARPOOLING_USER = USER_HOST_STRING + "/ride/drawer_user/orders/get_carpooling_user"; // 获取当前司机合乘的乘客订单
    public static final String WIND_DRIVER_REGISTER = ACCOUNT_HOST_STRING + "/register/carpool_driver_register";
    public static final String WIND_DRIVER_FINISH = ACCOUNT_HOST_STRING + "/register/carpool_driver_finish";
    public static final String WISH_DRIVER = USER_HOST_STRING + "/ride/orders/wish_driver";             // 心愿单

    /**
     * Ride-hailing order endpoints sit under /express/orders.
     */
    public static final String GET_DETAIL_ORDER = USER_HOST_STRING + "/express/orders/order_detail"; // 打车订单状态页面数据更新
    public static String ORDER_TRACK = USER_HOST_STRING + "/express/orders/order_track";        // 获取司机 gps 轨迹
    public static final String COS_ESTIMATE = USER_HOST_STRING + "/express/orders/cos_estimate";      // 获取预估费用


    public static final String CARPOOL_DRIVER_STATUS = USER_HOST_STRING + "/user/account/carpool_driver_status"; // 获取顾客合乘司机司机信息
    public static String COMPLAIN = USER_HOST_STRING + "/user/account/complain_by_order_id";                 // 投诉
    public static String COMPLAIN_LABEL = USER_HOST_STRING + "/user/account/complain_label";                 // 投诉标签

    /**
     * Payment endpoints under /pay; GET_COUPONS repeats COUPONS.
     */
    public static String GET_PAY_CHOOSE = USER_HOST_STRING + "/pay/get_choose";                // 余额支付等支付方式获取
    public static String GET_COUPONS = USER_HOST_STRING + "/user/wallet/coupons";
    public static String SUBMIT_PAY = USER_HOST_STRING + "/pay/submit";                        // 支付
    public static String SUBMIT_CHARGE = USER_HOST_STRING + "/pay/recharge";                   // 余额充值

    /**
     * A /system query, alongside the label, update and upload endpoints further down.
     */
    public static String GET_NEAR_DRIVER = USER_HOST_STRING + "/system/get_driver_near_position";  // 获取附近司机

    public static String EVALUATE_DRIVER = USER_HOST_STRING + "/user/myorder/assessment";

    public static String FEE_DETAIL = USER_HOST_STRING + "/user/myorder/fee_detail";          // 获取顾客订单价格详情
    public static String AMOUNT_DETAIL = USER_HOST_STRING + "/user/account/amount_detail";    // 获取顾客交易记录

    public static String USER_HELP = USER_HOST_STRING + "/user/account/user_helper";         // 获取常见问题
    public static String ABOUT_US = USER_HOST_STRING + "/user/account/company";

    /**
     * Order-history endpoints share the /user/myorder prefix with CANCLE_ORDER, ORDER_DETAIL,
     * EVALUATE_DRIVER and FEE_DETAIL.
     */
    public static String DELETE_ORDER = USER_HOST_STRING + "/user/myorder/order_del";         // 删除顾客订单
    public static String MY_ORDER_LIST = USER_HOST_STRING + "/user/myorder";
    public static String JOURNEY_LIST = USER_HOST_STRING + "/user/myorder/get_mw_list";
    public static String USER_ORDER_DETAIL = USER_HOST_STRING + "/user/myorder/order_detail";
    public static String USER_LAW = USER_HOST_STRING + "/user/account/law";

    /**
     * Order-creation endpoints. BOOK_Order and ADD_RIDE_ORDER sit under /express/orders, and
     * DRIVER_ADD_RIDE_ORDER sits under the carpool path.
     */
    public static String WEDDING_BOOKING = USER_HOST_STRING + "/express/orders/add_mw_book";
    public static final String BOOK_Order = USER_HOST_STRING + "/express/orders/add_book";
    public static String USER_VERIFY = USER_HOST_STRING + "/user/account/user_verify";
    public static String USER_VERIFY_INFO = USER_HOST_STRING + "/user/account/user_verify_info";
    public static final String ADD_RIDE_ORDER = USER_HOST_STRING + "/express/orders/add";
    public static final String CARPOOLING_USER = USER_HOST_STRING + "/ride/driver/orders/get_carpooling_user";
    public static final String DRIVER_ADD_RIDE_ORDER = USER_HOST_STRING + "/ride/drawer_user/orders/add";
    public static final String EXPRESS_CURRENT_ORDER = USER_HOST_STRING + "/express/orders/current_order";         // 顾客订单启动

    /**
     * Second registration step on the user host, separate from REGISTER on the account host.
     */
    public static final String REGISTER2 = USER_HOST_STRING + "/user/account/finish_register";      // 新用户注册
    public static final String TYPE = "TYPE";
    public static final String FORGETPWD = ACCOUNT_HOST_STRING + "/login/forget_pwd";
    /**
     * Unlike the others, this points at the public AMap web service over http. It ends with an
     * empty keywords parameter, so callers append the search keyword straight onto it.
     */
    public static final String getCityCode = "http://restapi.amap.com/v3/config/district?key=YOUR_AMAP_KEY&keywords="; // 高德行政区查询



    /**
     * GET_DRIVER_LOCATION, GET_WALKING_TRACE and APPLY_ADVANCE_TRIP all sit under /express/orders
     * with the other order calls.
     */
    public static String GET_DRIVER_LOCATION = USER_HOST_STRING + "/express/orders/get_location";

    public static String GET_WALKING_TRACE = USER_HOST_STRING + "/express/orders/walking_location";       // 查询顾客行走轨迹
    public static String APPLY_ADVANCE_TRIP = USER_HOST_STRING + "/express/orders/start_now";             // 申请提前开始订单
    public static String SUGGESTING_LIST = USER_HOST_STRING + "/user/account/suggestion_list";            // 查询意见反馈列表
    public static String GET_COUPON_HISTORY = USER_HOST_STRING + "/user/wallet/get_coupon_history";       // 查询优惠券使用历史
    /**
     * Common addresses and saved ways (ADD_WAY onward, plus ADDRESS_WAYS) are separate endpoint
     * sets under /user/address.
     */
    public static String ADD_COMMON_ADDRESS = USER_HOST_STRING + "/user/address/add_common_address";      // 添加常用地址
    public static String GET_COMMON_ADDRESS = USER_HOST_STRING + "/user/address/get_common_address";      // 获取常用地址
    public static String EDIT_COMMON_ADDRESS = USER_HOST_STRING + "/user/address/edit_common_address";    // 编辑常用地址
    public static String DEL_COMMON_ADDRESS = USER_HOST_STRING + "/user/address/del_common_address";      // 删除常用地址
    public static final String ADD_WAY = USER_HOST_STRING + "/user/address/add_way";                            // 增加收藏地
    public static final String DELETE_WAY = USER_HOST_STRING + "/user/address/delete_way";                      // 删除收藏地
    public static final String EDIT_WAY = USER_HOST_STRING + "/user/address/edit_way";                          // 编辑收藏地
    public static String WALLET_TIPS = USER_HOST_STRING + "/user/wallet/wallet_tips";                     // 账户类型
    public static String GETCANCLETAG = USER_HOST_STRING + "/system/cancel_order_labels";                 // 顾客取消订单原因
    public static String APP_UPDATA = USER_HOST_STRING + "/system/app_update";                            // app 版本获取
    public static String GET_LABELS = USER_HOST_STRING + "/system/labels";                                // 顾客服务于司机之间的评价标签
    public static final String UPLOAD_IMG = USER_HOST_STRING + "/system/upload_img";
    /**
     * Invoice endpoints under /user/account.
     */
    public static String RECEIPT_HISTRORY = USER_HOST_STRING + "/user/account/get_invoice_list";          // 获取发票历史纪录
    public static String APPLY_RECEIPT = USER_HOST_STRING + "/user/account/apply_invoice";                // 申请开发票
    public static String GET_INVOICE_INFO = USER_HOST_STRING + "/user/account/get_invoice_info";          // 获取发票信息
    public static String INVOICE_DETAIL = USER_HOST_STRING + "/user/account/invoice_detail";              // 获取发票详情
    /**
     * Like ALI_PAY_CALLBACK, this writes the user host out in full instead of using
     * USER_HOST_STRING.
     */
    public static final String ADD_Tip ="https://apiuser.rideapp.example/express/orders/driver_tips";              // 小费

}
