/*
 * Gathers the constants the user app shares across screens (request codes, order status strings,
 * form and preference keys) and the static helpers that call its servers. Each helper builds a
 * HashMap of form fields and passes it to one MyHttpUtils method (xutilsPost, xutilsGet or
 * xutilsPostUpload). Along with the map it passes a request code, an optional dialog message, a
 * URL and the caller's MyHttpCallback. Control runs one way: a screen calls a helper, the helper
 * fills the map and ends by calling MyHttpUtils, and results reach the screen only through the
 * callback it supplied. Many helpers reassign the shared static map field, while others build a
 * local map that shadows it. Most user-bound requests read user_id from PrefUtils at call time, so
 * whatever is stored there, or the fallback "0", is what gets sent.
 */
package com.cyralor.user.utils;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.MyApplication;

import java.util.HashMap;

/**
 * Has no instance state and is used only through static members. The only mutable data the helpers
 * touch is the private map field, which the helpers that assign it replace with a new HashMap on
 * every call before passing it on.
 */
public class Connect {

    /**
     * Request codes: each helper passes one of these as the code argument to MyHttpUtils together
     * with its callback. Some codes are reused: LOGIN by login and loginNoPro, FASTESTIMATE by
     * doEstimate and fastEstimate, FAST_ORDER by fastOrder and fastBookOrder, and SUBMIT_PAY by
     * submitPay and submitCharge. A callback keyed on the code alone therefore sees the same value
     * for each pair.
     */
    public static final int GET_SMS_CODE = 1;
    public static final int CHK_SMS_CODE = 2;
    public static final int LOGIN = 3;
    public static final int LOGOUT = 4;
    public static final int WDRIVER_CURRENT = 5;
    public static final int WISHDRIVER = 6;
    public static final int CARPOOUSER = 7;
    public static final int FORGETPWD = 8;
    public static final int SHARE = 9;
    public static final int RESET_PWD = 10;
    public static final int ALTERNICK = 11;
    public static final int HEADUPLOAD = 12;
    public static final int ALTERSEX = 13;
    public static final int SUGGEST = 14;
    public static final int MESSAGE = 15;
    public static final int FASTESTIMATE = 16;
    public static final int FAST_ORDER = 17;
    public static final int REGISTER = 18;
    public static final int WINDSCHEDULE = 19;
    public static final int DRIVER_STATUS = 20;
    public static final int PUB_COST = 21;
    public static final int PUBSCHEDULE = 22;
    public static final int ADDWAY = 23;
    public static final int EDTIWAY = 24;
    public static final int WDRIVERDATA = 25;
    public static final int WHEADUPLOAD = 26;
    public static final int WINDREGIST = 27;
    public static final int ADD_TIP = 28;
    public static final int CANCLE_ORDER = 29;
    public static final int EXPRESS_CURRENT_ORDER = 30;
    public static final int REQUESTCODEONE = 31;
    public static final int ORDER_TRACK = 32;
    public static final int COMPLAIN = 33;
    public static final int GET_PAY_CHOOSE = 34;
    public static final int GET_COUPONS = 35;
    public static final int SUBMIT_PAY = 36;
    public static final int GET_NEAR_DRIVER = 37;
    public static final int GET_DETAIL_ORDER = 38;
    public static final int EVALUATE_DRIVER = 39;
    public static final int FEE_DETAIL = 40;
    public static final int MY_INFORMATION = 41;
    public static final int COMPLAIN_LABEL = 41;
    public static final int AMOUNT_DETAIL = 42;
    public static final int USER_HELP = 43;
    public static final int ABOUT_US = 44;
    public static final int DELETE_ORDER = 45;
    public static final int MY_ORDER_LIST = 46;
    public static final int USER_ORDER_DETAIL = 47;
    public static final int USER_LAW = 48;
    public static final int WEDDING_BOOKING = 49;
    public static final int USER_VERIFY = 50;
    public static final int USER_VERIFY_INFO = 51;
    public static final int GET_DRIVER_LOCATION = 52;
    public static final int GET_WALKING_TRACE = 53;
    public static final int APPLY_ADVANCE_TRIP = 54;
    public static final int SUGGESTING_LIST = 55;
    public static final int COUPONHISTORY = 56;
    public static final int ADD_COMMON_ADDRESS = 57;
    public static final int GET_COMMON_ADDRESS = 58;
    public static final int EDIT_COMMON_ADDRESS = 59;
    public static final int DEL_COMMON_ADDRESS = 60;
    public static final int WALLET_TIPS = 61;
    public static final int GETCANCLETAG = 62;
    public static final int APP_UPDATA = 63;
    public static final int GET_LABELS = 64;
    public static final int APPLY_RECEIPT = 65;
    public static final int RECEIPT_HISTRORY = 66;
    public static final int GET_INVOICE_INFO = 67;
    public static final int INVOICE_DETAIL = 68;
    public static final int JOURNEY_LIST = 69;
    public static final int REGISTER2 = 70;
    public static final int GETPROVINCE = 71;
    public static final int GETCITY = 72;
    /**
     * Plain counters 1 to 5 that share values with GET_SMS_CODE through WDRIVER_CURRENT. Using
     * both groups as case labels in one switch would be a compile-time duplicate-label error.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    /**
     * A shared, mutable, boxed Float that holds null until something assigns it, and unboxing it
     * to a float before then throws NullPointerException. The helpers below that take a float
     * distance parameter shadow this field, so they never read it.
     */
    public static Float distance;
    /**
     * FILENAME and PATHNAME are non-final statics, so any assignment is visible to every later
     * reader in the same process.
     */
    public static String FILENAME = "";
    public static String PATHNAME = "";
    /**
     * Lies outside the 1 to 72 range of the request codes above, so it never equals any of them.
     */
    public static final int CROP_IMAGE_CODE = 1003;
    /**
     * Most POST helpers assign a fresh HashMap here before each request and hand it straight to
     * MyHttpUtils. Helpers that declare their own local map or hashMap leave this field untouched.
     * Because it is static, each assigning call replaces the reference left by the previous one,
     * which is why every helper starts with a new map rather than adding to the old one.
     */
    private static HashMap<String, Object> map;
    /**
     * Form key for the verification code, used by chkSmsCode and forgetPwd.
     */
    public static final String SMS_CODE = "sms_code";
    // 以下常量表示订单状态
    // 待接单
    public static final String WAIT_ACCEPT = "1";
    // 已接单
    public static final String HAS_ACCEPT = "2";
    // 司机在路上
    public static final String HAS_ACCEPT_USER = "3";
    // 司机到达
    public static final String ARRIVE_ORIGIN = "4";
    // 待支付
    public static final String WAIT_PAY = "5";
    // 已支付
    public static final String HAS_PAY = "6";
    // 已评价
    public static final String HAS_EVALUATE = "7";
    // 司机取消订单
    public static final String DRIVE_CANCLE_ORDER = "8";
    // 在线支付
    public static final String ONLINE_PAY = "9";
    // 司机已评价
    public static final String DRIVER_HAS_EVALUATE = "10";
    // 送达终点
    public static final String ARRIVE_DESTINATION = "11";

    // 已取消
    public static final String HAS_CANCLE = "0";
    // 待发车
    public static final String APPOINTMENT_WAIT = "12";
    /**
     * Non-final and equal in value to ORDER_ID. wishDriver keys the order id with it, so both
     * spellings send the same field name as long as this one is never reassigned.
     */
    public static String ORDERID = "order_id";

    /**
     * 地址
     */
    public static final String ADDRESS = "address";
    public static final String SELECTADDRESS = "selectaddress";
    public static final String BANBENTISHI = "banbenhao";
    public static final String DQBANBENTISHI = "dqbanbenhao";
    /**
     * Key under which evaluateDriver sends the driver's id.
     */
    public static final String DRIVER_ID = "driver_id";
    public static final String INFO = "网络异常，请检查你的网路！";
    public static final String QRCODE = "qrCode";
    // 订单id
    public static final String ORDER_ID = "order_id";
    // 出发地经度
    public static final String DEP_LONGITUDE = "longitude";
    // 出发地纬度
    public static final String DEP_LATITUDE = "latitude";

    // 城市
    public static final String CITY = "city";
    // 省份
    public static final String PROVINCE = "province";

    // 拼车id
    public static final String CARPOOL_ID = "carpool_id";

    // 首页的家
    public static final String USER_HOME = "home";
    // 首页的公司
    public static final String USER_WORK = "work";
    // 首页的最近地址
    public static final String USER_ADDRESS = "address";
    // 首页的纬度
    public static final String USER_LATITUDE = "latitude";
    // 首页的经度
    public static final String USER_LONGITUDE = "longitude";

    /**
     * 参数传递
     */
    public static final String USER_ID = "user_id";
    /**
     * Form key that carries the phone number in getSmsCode, chkSmsCode, login, loginNoPro and
     * forgetPwd, and the account name in register.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String PASSWORD2 = "password2";
    public static final String OLD_PASSWORD = "old_password";
    public static final String PHONE = "phone";
    /**
     * Sent by getSmsCode and chkSmsCode. getSmsCode accepts the value as Object and chkSmsCode as
     * String, and both put it in the map unchanged.
     */
    public static final String SMS_TYPE = "sms_type";
    /**
     * login sends its token argument and loginNoPro its registerId argument under this key.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String WISH = "wish";
    public static final String ACCOUNTS = "accounts";
    /**
     * SP Name
     */
    public static final String SP_STRING = "estrongersoft_config";

    /**
     * Same string as CITY. Likewise USER_LATITUDE and USER_LONGITUDE equal DEP_LATITUDE and
     * DEP_LONGITUDE, and USER_ADDRESS equals ADDRESS, so either name of a pair sends the same key.
     */
    public static final String USER_CITY = "city";
    /**
     * register2, addCommonAddress and editCommonAddress send the city code under the literal key
     * citycode, not under this constant's value.
     */
    public static final String USER_CITY_CODE = "city_code";
    public static final String USER_AGE = "age";

    /**
     * Key for the image type in headUpload and wHeadUpload. headUpload takes the value as String
     * and wHeadUpload as Object.
     */
    public static final String IMG_TYPE = "img_type";

    /**
     * message and getCommonAddress use PAGE and PAGE_COUNT, while the other paging helpers write
     * the same strings as literals. Changing a constant here therefore does not change those
     * requests.
     */
    public static final String PAGE = "page";
    public static final String PAGE_COUNT = "page_count";
    public static final String COOKIE = "cookie";
    public static final String CONTENT = "content";
    public static final String SOCKET_HOST = "socket_host";
    // 家的纬度
    public static final String HOME_LATITUDE = "home_latitude";
    // 家的经度
    public static final String HOME_LONGITUDE = "home_longitude";
    // 公司的纬度
    public static final String company_LATITUDE = "company_latitude";
    // 公司的经度
    public static final String company_LONGITUDE = "company_longitude";

    public static final String USER_SEX = "usersex";
    public static final String USER_NICKNAME = "userNickName";
    public static final String USER_HEAD = "userHead";
    public static final String USER_NAME = "userName";
    /**
     * HTTP 请求
     */

    public static void doAddTip(Context context, String orderId, String driverTips,
                                MyHttpUtils.MyHttpCallback callback) {
        // Sends the tip as a String under driver_tips next to the order id. Starting from a new
        // map keeps keys from any earlier request out of this one.
        map = new HashMap<String, Object>();
        map.put(ORDER_ID, orderId);
        map.put("driver_tips", driverTips);
        MyHttpUtils.xutilsPost(context, ADD_TIP, "计算中...",
                "https://apiuser.carservice.example/express/orders/driver_tips", map,
                callback);
    }

    /**
     * Puts each argument in the map as its own boxed type: Integer for car_type and seat_num,
     * Float for distance and duration. fastEstimate, which hits the same URL, instead scales its
     * values and sends them as text.
     */
    public static void doEstimate(Context context, int car_type, String dep_latitude,
                                  String dep_longitude, String des_latitude, String des_longitude, float distance,
                                  float duration, int seat_num, MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<String, Object>();
        map.put("car_type", car_type);
        map.put("dep_longitude", dep_longitude);
        map.put("dep_latitude", dep_latitude);
        map.put("des_latitude", des_latitude);
        map.put("des_longitude", des_longitude);
        map.put("distance", distance);
        map.put("duration", duration);
        map.put("seat_num", seat_num);
        MyHttpUtils.xutilsPost(context, FASTESTIMATE, "计算中...",
                "https://apiuser.carservice.example/express/orders/cos_estimate", map, myHttpCallback);
    }

    /**
     * Generic single-field POST. The caller supplies the key, value, request code, dialog message
     * and URL, so any endpoint that needs one field can go through here without a dedicated
     * helper.
     */
    public static void oneParams(Context context, String key1, Object value1, int CODE,
                                 String diaMsg, String url, MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<String, Object>();
        map.put(key1, value1);
        MyHttpUtils.xutilsPost(context, CODE, diaMsg, url, map, myHttpCallback);
    }

    /**
     * Two-field form of oneParams. If key2 equals key1, the map keeps only value2, because the
     * later put replaces the earlier one.
     */
    public static void twoParams(Context context, String key1, Object value,
                                 String key2, Object value2, int CODE, String diaMsg, String url,
                                 MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<String, Object>();
        map.put(key1, value);
        map.put(key2, value2);
        MyHttpUtils.xutilsPost(context, CODE, diaMsg, url, map, myHttpCallback);
    }

    /**
     * Three-field form. Keys are put in argument order, so with duplicate keys the last value wins
     * and the request carries fewer fields than the call lists.
     */
    public static void threeParams(Context context, String key1,
                                   Object value1, String key2, Object value2, String key3,
                                   Object value3, int CODE, String diaMsg, String url,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<String, Object>();
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        MyHttpUtils.xutilsPost(context, CODE, diaMsg, url, map, myHttpCallback);
    }

    /**
     * Four-field form with the same duplicate-key rule. HashMap keeps no insertion order, so the
     * fields do not reach MyHttpUtils in argument order.
     */
    public static void fourParams(Context context, String key1,
                                  Object value1, String key2, Object value2, String key3,
                                  Object value3, String key4, Object value4, int CODE, String diaMsg,
                                  String url, MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<String, Object>();
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        MyHttpUtils.xutilsPost(context, CODE, diaMsg, url, map, myHttpCallback);
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param phone
     * @param sms_type
     * @param myHttpCallback
     */
    public static void getSmsCode(Context context, String phone,
                                  Object sms_type, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // The phone number goes out under the username key, and sms_type is stored as whatever
        // object the caller passes.
        map = new HashMap<>();
        map.put(USERNAME, phone);
        map.put(SMS_TYPE, sms_type);
        // The dialog text comes from a string resource, so the context must be able to resolve app
        // resources. register, chkSmsCode and forgetPwd pass null in this position instead.
        MyHttpUtils.xutilsPost(context, GET_SMS_CODE,
                context.getString(R.string.getIng), "https://account.carservice.example/login/get_sms_code",
                map, myHttpCallback);
    }

    /**
     * The SMS code the user entered arrives as token and is sent under phone_code. chkSmsCode and
     * forgetPwd send the same kind of value under SMS_CODE instead.
     */
    public static void register(Context context, String userName,
                                String token, String passworld,
                                MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<>();
        map.put(USERNAME, userName);
        map.put("phone_code", token);
        map.put(PASSWORD, passworld);

        // Passes null for the dialog argument, where login passes a string resource.
        MyHttpUtils.xutilsPost(context, REGISTER, null, "https://account.carservice.example/register",
                map, myHttpCallback);
    }

    /**
     * Second registration step: nickname, sex, city code and age. Age stays a String and sex is
     * any Object the caller provides.
     */
    public static void register2(Context context, String name, Object sex,
                                 String city_code, String age,
                                 MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<>();
        map.put(NICKNAME, name);
        map.put(SEX, sex);
        map.put("citycode", city_code);
        map.put(USER_AGE, age);

        MyHttpUtils.xutilsPost(context, REGISTER2, null,
                "https://apiuser.carservice.example/user/account/finish_register", map, myHttpCallback);
    }

    /**
     * Declares a local map that shadows the static field and leaves it empty, so the whole query
     * is carried in the GET URL itself.
     */
    public static void getProvince(Context context,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        HashMap<String, String> map = new HashMap<>();

        MyHttpUtils
                .xutilsGet(
                        context,
                        GETPROVINCE,
                        null,
                        "http://restapi.amap.com/v3/config/district?key=YOUR_AMAP_KEY&keywords=",
                        map, myHttpCallback);
    }

    public static void getCity(Context context, String province,
                               MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Same as getProvince except that province is concatenated after keywords= as given, with
        // no encoding applied here. By Java string rules, a null province is appended as the text
        // null.
        HashMap<String, String> map = new HashMap<>();

        MyHttpUtils
                .xutilsGet(
                        context,
                        GETCITY,
                        null,
                        "http://restapi.amap.com/v3/config/district?key=YOUR_AMAP_KEY&keywords="
                                + province, map, myHttpCallback);
    }

    /**
     * 效验验证码
     *
     * @param context
     * @param phone
     * @param sms_type
     * @param token
     * @param myHttpCallback
     */
    public static void chkSmsCode(Context context, String phone,
                                  String sms_type, String token,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends the account phone, the SMS type and the code under SMS_CODE, with no dialog
        // message.
        map = new HashMap<>();
        map.put(USERNAME, phone);
        map.put(SMS_TYPE, sms_type);
        map.put(SMS_CODE, token);
        MyHttpUtils.xutilsPost(context, CHK_SMS_CODE, null,
                "https://account.carservice.example/login/chk_sms_code", map, myHttpCallback);
    }

    /**
     * 登录
     *
     * @param context
     * @param phone
     * @param pwd
     * @param token
     * @param myHttpCallback
     */
    public static void login(Context context, String phone, String pwd,
                             String token, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // login and loginNoPro build identical maps and call the same URL with the same LOGIN
        // code. They differ only in the dialog argument: a string resource here and null in
        // loginNoPro.
        map = new HashMap<>();
        map.put(USERNAME, phone);
        map.put(PASSWORD, pwd);
        map.put(DEVICE_ID, token);
        MyHttpUtils
                .xutilsPost(context, LOGIN, context.getString(R.string.loginIng),
                        "https://account.carservice.example/login", map, myHttpCallback);
    }

    /**
     * 登录（不显示进度框）
     *
     * @param context
     * @param phone
     * @param pwd
     * @param registerId
     * @param myHttpCallback
     */
    public static void loginNoPro(Context context, String phone, String pwd,
                                  String registerId, MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<>();
        map.put(USERNAME, phone);
        map.put(PASSWORD, pwd);
        map.put(DEVICE_ID, registerId);
        MyHttpUtils.xutilsPost(context, LOGIN, null, "https://account.carservice.example/login", map, myHttpCallback);
    }

    /**
     * 用户头像上传
     *
     * @param context
     * @param user_id
     * @param img_type
     * @param path
     * @param myHttpCallback
     */
    public static void headUpload(Context context, String user_id,
                                  String img_type, String path,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // user_id is read from PrefUtils at call time through MyApplication.sContext, with "0" as
        // the fallback argument. The same lookup recurs in every helper below that sends user_id.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(IMG_TYPE, img_type);
        // Uses the upload call: the map supplies the text fields and the file at path goes with
        // the field name upfile. wHeadUpload uses the same URL and field name but a different code
        // and dialog string.
        MyHttpUtils.xutilsPostUpload(context, HEADUPLOAD,
                context.getString(R.string.headUp), "https://apiuser.carservice.example/system/upload_img", map,
                "upfile", path, myHttpCallback);
    }

    /**
     * 修改信息
     */
    public static void alterNick(Context context, String userId, String newNick,
                                 final MyHttpUtils.MyHttpCallback myHttpCallback) {
        // alterNick and alterSex post to the same edit_information URL with the same dialog text.
        // Each sends user_id plus exactly one changed field, nickname here and sex in alterSex.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(NICKNAME, newNick);
        MyHttpUtils.xutilsPost(context, ALTERNICK,
                context.getString(R.string.commitData),
                "https://apiuser.carservice.example/user/account/edit_information", map, myHttpCallback);
    }

    public static void alterSex(Context context, String userId, String sex,
                                final MyHttpUtils.MyHttpCallback myHttpCallback) {
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(SEX, sex);
        MyHttpUtils.xutilsPost(context, ALTERSEX,
                context.getString(R.string.commitData),
                "https://apiuser.carservice.example/user/account/edit_information", map, myHttpCallback);
    }

    public static void resetPwd(Context context, String userId,
                                String oldpwd, String pwd, String newpwd,
                                MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends three password fields. oldpwd goes under old_password, pwd under password and
        // newpwd under password2, so the argument named newpwd is the one sent as password2.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(OLD_PASSWORD, oldpwd);
        map.put(PASSWORD, pwd);
        map.put(PASSWORD2, newpwd);
        MyHttpUtils.xutilsPost(context, RESET_PWD,
                context.getString(R.string.commitData),
                "https://account.carservice.example/login/reset_pwd", map, myHttpCallback);
    }

    public static void forgetPwd(Context context, String phone, String pwd,
                                 String smsCode, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Resets with an SMS code instead of the old password: the phone under username, the new
        // password, and the code under SMS_CODE.
        map = new HashMap<>();
        map.put(USERNAME, phone);
        map.put(PASSWORD, pwd);
        map.put(SMS_CODE, smsCode);
        MyHttpUtils.xutilsPost(context, FORGETPWD, null,
                "https://account.carservice.example/login/forget_pwd", map, myHttpCallback);
    }

    public static void shareAward(Context context,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // GET with an empty local map, so the request carries no form fields.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, SHARE, null, "https://apiuser.carservice.example/user/account/share", map,
                myHttpCallback);
    }

    public static void suggestion(Context context, String userId,
                                  String content, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends user_id and the feedback text under CONTENT, with no dialog.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(CONTENT, content);
        MyHttpUtils.xutilsPost(context, SUGGEST, null,
                "https://apiuser.carservice.example/user/account/suggestion", map, myHttpCallback);
    }

    public static void aboutUs(Context context,
                               MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty String-typed local map for a GET. The URL comes from Connector.ABOUT_US rather
        // than a literal.
        HashMap<String, String> hashMap = new HashMap<>();
        MyHttpUtils.xutilsGet(context, ABOUT_US, "正在加载中...",
                Connector.ABOUT_US, hashMap, myHttpCallback);
    }

    public static void message(Context context, int page, int page_count,
                               MyHttpUtils.MyHttpCallback myHttpCallback) {
        // The paging values go in as boxed Integers under PAGE and PAGE_COUNT, and no user_id is
        // added.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(PAGE, page);
        hashMap.put(PAGE_COUNT, page_count);
        MyHttpUtils.xutilsPost(context, MESSAGE,
                context.getString(R.string.dateUp), "https://apiuser.carservice.example/user/account/message", hashMap,
                myHttpCallback);
    }

    public static void logout(Context context, Object userId,
                              MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only user_id, read from preferences. If the stored id is removed before this call,
        // the fallback "0" is what gets sent.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));

        MyHttpUtils.xutilsPost(context, LOGOUT,
                context.getString(R.string.outIng), "https://account.carservice.example/login/logout", map,
                myHttpCallback);
    }

    public static void getCarpoolingUser(Context context, String carpoolId,
                                         String page, String page_count,
                                         MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Paging values arrive as Strings here, while message and getCommonAddress take ints. Both
        // forms go into the map unchanged.
        map = new HashMap<>();
        map.put(CARPOOL_ID, carpoolId);
        map.put("page", page);
        map.put("page_count", page_count);

        MyHttpUtils.xutilsPost(context, CARPOOUSER, null,
                "https://apiuser.carservice.example/ride/driver/orders/get_carpooling_user", map, myHttpCallback);
    }

    public static void fastEstimate(Context context, String userId,
                                    String des_longitude, String des_latitude,
                                    String home_longitude, String home_latitude, float distance,
                                    int seat_num, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Builds an estimate from a home point to a destination. The home coordinates are sent as
        // the departure fields, and both distance and duration are derived from the single
        // distance argument.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("des_longitude", des_longitude);
        map.put("des_latitude", des_latitude);
        // home_longitude and home_latitude fill dep_longitude and dep_latitude; the request has no
        // separate home key.
        map.put("dep_longitude", home_longitude);
        map.put("dep_latitude", home_latitude);
        // Dividing by 1000.0 widens the float to double, and the text form is sent: a distance of
        // 6000 becomes "6.0".
        map.put("distance", String.valueOf(distance / 1000.0));
        // Duration is derived, not measured. Dividing by 60.0 and then multiplying by 60.0 cancel
        // up to double rounding, leaving distance/1000 × 60. Tracing 6000 gives 6.0, then about
        // 0.1, then 6.0, then 360.0, which is sent as "360.0".
        map.put("duration", String.valueOf(distance / 1000.0 / 60.0 * 60.0 * 60.0));
        map.put("seat_num", seat_num);

        MyHttpUtils.xutilsPost(context, FASTESTIMATE, null,
                "https://apiuser.carservice.example/express/orders/cos_estimate", map, myHttpCallback);
    }

    public static void fastOrder(Context context, int car_type,
                                 String userId, String departure, String des_latitude,
                                 String origin_longitude, String origin_latitude, String destination,
                                 String des_longtitude, String region, float distance, float duration,
                                 int seat_num, MyHttpUtils.MyHttpCallback myHttpCallback, String tip) {
        // Places an immediate order. Coordinates, addresses, distance, duration, region and seat
        // count go in as given, and user_id comes from preferences.
        map = new HashMap<>();
        map.put("car_type", car_type);
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("departure", departure);

        // The origin_* arguments fill the dep_* keys. The parameter list interleaves them:
        // des_latitude comes before the origin pair and des_longtitude after destination. Callers
        // must follow the declared order exactly, because every one of these is a String and a
        // swap still compiles.
        map.put("dep_longitude", origin_longitude);
        map.put("dep_latitude", origin_latitude);

        map.put("destination", destination);
        map.put("des_longitude", des_longtitude);
        map.put("des_latitude", des_latitude);

        // distance and duration stay boxed Floats here, unscaled, while fastEstimate divides its
        // distance by 1000 and sends text.
        map.put("distance", distance);
        map.put("duration", duration);
        map.put("region", region);

        // driver_tips is added only when TextUtil.isEmpty(tip) is false; otherwise the key is
        // absent from the request.
        if (!TextUtil.isEmpty(tip)) {

            map.put("driver_tips", tip);
        }

        map.put("seat_num", seat_num);
        // Logs the tip through Logger at error level on every order, including when it was left
        // out of the map.
        Logger.e(tip);

        MyHttpUtils.xutilsPost(context, FAST_ORDER,
                context.getString(R.string.ordering), "https://apiuser.carservice.example/express/orders/add", map,
                myHttpCallback);
    }

    public static void fastBookOrder(Context context, int car_type,
                                     String userId, String departure, String des_latitude,
                                     String origin_longitude, String origin_latitude, String destination,
                                     String des_longtitude, String region, float distance,
                                     float duration, String book_time, int seat_num,
                                     MyHttpUtils.MyHttpCallback myHttpCallback, String tip) {
        // Same fields as fastOrder plus book_time, posted to add_book with no dialog. It reuses
        // the FAST_ORDER code, so a callback sees the same code for immediate and booked orders.
        map = new HashMap<>();
        map.put("car_type", car_type);
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("departure", departure);

        map.put("dep_longitude", origin_longitude);
        map.put("dep_latitude", origin_latitude);

        map.put("destination", destination);
        map.put("des_longitude", des_longtitude);
        map.put("des_latitude", des_latitude);

        map.put("distance", distance);
        map.put("duration", duration);
        map.put("book_time", book_time);
        map.put("region", region);

        // Same optional-tip rule as fastOrder: the key is present only for a non-empty tip.
        if (!TextUtil.isEmpty(tip)) {

            map.put("driver_tips", tip);
        }
        map.put("seat_num", seat_num);
        Logger.e(tip);
        MyHttpUtils.xutilsPost(context, FAST_ORDER, null,
                "https://apiuser.carservice.example/express/orders/add_book", map, myHttpCallback);
    }

    public static void wDriverRegist(Context context, String realName,
                                     String licence, String path, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // The licence number and the picture path go in as text fields of a normal POST.
        map = new HashMap<>();
        map.put("realname", realName);
        map.put("driver_number", licence);
        map.put("driver_number_pic", path);

        MyHttpUtils.xutilsPost(context, WINDREGIST, null,
                "https://account.carservice.example/register/carpool_driver_register", map, myHttpCallback);
    }

    public static void wDriverData(Context context, String licence,
                                   String owner, String brand, String date,
                                   String imUrl, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Second driver-registration step: licence under number, brand under car_model, date under
        // driver_license_time and imUrl under driving_license. No user_id is added.
        map = new HashMap<>();
        map.put("number", licence);
        map.put("owner", owner);
        map.put("car_model", brand);
        map.put("driver_license_time", date);
        map.put("driving_license", imUrl);

        MyHttpUtils.xutilsPost(context, WDRIVERDATA, null,
                "https://account.carservice.example/register/carpool_driver_finish", map, myHttpCallback);
    }

    public static void wHeadUpload(Context context, String userId,
                                   Object imgType, String path,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Like headUpload, but imgType is an Object, a car_id field is added, and the WHEADUPLOAD
        // code and a different dialog string are used.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(IMG_TYPE, imgType);
        map.put("car_id", "");
        MyHttpUtils.xutilsPostUpload(context, WHEADUPLOAD,
                context.getString(R.string.commitData), "https://apiuser.carservice.example/system/upload_img",
                map, "upfile", path, myHttpCallback);
    }

    public static void windSchedule(Context context, String departure_time,
                                    String departure, String des_latitude,
                                    String origin_longitude, String origin_latitude, String destination,
                                    String des_longitude, Object adult_num,
                                    MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Publishes a ride and sends adult_num under left_seating_num. The parameter list places
        // des_latitude before the origin pair and des_longitude after destination, so callers must
        // match the declared order, not the map order.
        map = new HashMap<>();
        map.put("departure", departure);
        map.put("destination", destination);
        map.put("departure_time", departure_time);
        map.put("dep_longitude", origin_longitude);
        map.put("dep_latitude", origin_latitude);
        map.put("des_longitude", des_longitude);
        map.put("des_latitude", des_latitude);
        map.put("left_seating_num", adult_num);

        MyHttpUtils.xutilsPost(context, WINDSCHEDULE, null,
                "https://apiuser.carservice.example/ride/drawer_user/orders/add", map, myHttpCallback);
    }

    public static void wishDriver(Context context, String userId,
                                  String order_id, Object carpool_id, Object wish,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends order_id under ORDERID alongside carpool_id and wish, both passed as given
        // objects.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDERID, order_id);
        map.put(CARPOOL_ID, carpool_id);
        map.put("wish", wish);
        MyHttpUtils.xutilsPost(context, WISHDRIVER, null,
                "https://apiuser.carservice.example/ride/orders/wish_driver", map, myHttpCallback);
    }

    public static void wDriverCurrent(Context context,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // POST with an empty map: the request carries no form fields and no user_id is added.
        map = new HashMap<>();
        MyHttpUtils.xutilsPost(context, WDRIVER_CURRENT, null,
                "https://apiuser.carservice.example/ride/driver/orders/current", map, myHttpCallback);
    }

    public static void wDriverStatus(Context context,
                                     MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Same empty-map POST pattern as wDriverCurrent, with the DRIVER_STATUS code.
        map = new HashMap<>();
        MyHttpUtils.xutilsPost(context, DRIVER_STATUS, null,
                "https://apiuser.carservice.example/user/account/carpool_driver_status", map, myHttpCallback);
    }

    public static void pubCosEstimate(Context context, String departure_time, String dep_longitude,
                                      String dep_latitude, String des_longitude, String des_latitude,
                                      Object adult_num, Object chile_num, String region, Object fee_mode, float distance,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Posts to the same cos_estimate URL as doEstimate and fastEstimate, but with its own
        // PUB_COST code. It sends departure time, passenger counts, region and fee_mode instead of
        // car type and seats.
        map = new HashMap<>();
        map.put("departure_time", departure_time);

        map.put("dep_longitude", dep_longitude);
        map.put("dep_latitude", dep_latitude);

        map.put("des_longitude", des_longitude);
        map.put("des_latitude", des_latitude);

        map.put("adult_num", adult_num);
        // The argument chile_num is sent under child_num.
        map.put("child_num", chile_num);
        map.put("region", region);
        map.put("fee_mode", fee_mode);
        // Distance is scaled and sent as text as in fastEstimate, so 8000 becomes "8.0". No
        // duration is sent by this helper.
        map.put("distance", String.valueOf(distance / 1000.0));
        MyHttpUtils.xutilsPost(context, PUB_COST, null,
                "https://apiuser.carservice.example/express/orders/cos_estimate", map, myHttpCallback);
    }

    public static void pubSchedule(Context context, String userId,
                                   String departure, String destination, String departure_time, String dep_longitude,
                                   String dep_latitude, String des_longitude, String des_latitude,
                                   String cost, Object adult_num, Object fee_mode, float distance,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Posts to the same orders/add URL as fastOrder, but with the PUBSCHEDULE code and guest,
        // fee and amount fields instead of car type and seats.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("departure", departure);
        map.put("destination", destination);
        map.put("departure_time", departure_time);

        map.put("dep_longitude", dep_longitude);
        map.put("dep_latitude", dep_latitude);

        map.put("des_longitude", des_longitude);
        map.put("des_latitude", des_latitude);

        if (fee_mode == "1") {
            map.put("order_amount", cost);
        } else {
            map.put("order_amount", cost);
        }

        // adult_num goes under guest_num, and fee_mode under its own name.
        map.put("guest_num", adult_num);
        map.put("fee_mode", fee_mode);

        // Unlike fastEstimate, duration and distance go in as boxed Doubles rather than strings. A
        // distance of 6000 yields about 360.0 and 6.0.
        map.put("duration", distance / 1000.0 / 60.0 * 60.0 * 60.0);
        map.put("distance", distance / 1000.0);

        MyHttpUtils.xutilsPost(context, PUBSCHEDULE, null,
                "https://apiuser.carservice.example/express/orders/add", map, myHttpCallback);
    }

    public static void addWay(Context context, String userId, String title,
                              String dep_latitude, String des_longitude, String des_latitude, String time,
                              String departure, String destination, String dep_longitude,
                              MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Creates a saved route, with title under name and time under dep_hourmin. The parameters
        // run dep_latitude, des_longitude, des_latitude, time, departure, destination,
        // dep_longitude, so the departure longitude is the last string argument.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("name", title);

        map.put("dep_latitude", dep_latitude);
        map.put("des_longitude", des_longitude);

        map.put("des_latitude", des_latitude);
        map.put("dep_hourmin", time);

        map.put("departure", departure);
        map.put("destination", destination);

        map.put("dep_longitude", dep_longitude);

        MyHttpUtils.xutilsPost(context, ADDWAY, null,
                "https://apiuser.carservice.example/user/address/add_way", map, myHttpCallback);
    }

    /**
     * 修改可拼车路线
     *
     * @param context
     * @param userId
     * @param id
     * @param title
     * @param dep_latitude
     * @param des_longitude
     * @param des_latitude
     * @param time
     * @param departure
     * @param destination
     * @param dep_longitude
     * @param myHttpCallback
     */
    public static void editWay(Context context, String userId, String id,
                               String title, String dep_latitude, String des_longitude,
                               String des_latitude, String time, String departure,
                               String destination, String dep_longitude,
                               MyHttpUtils.MyHttpCallback myHttpCallback) {

        // Builds the same map as addWay plus id, which selects the route to change, and posts it
        // to edit_way with the EDTIWAY code.
        map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("id", id);
        map.put("name", title);
        map.put("dep_latitude", dep_latitude);
        map.put("des_longitude", des_longitude);

        map.put("des_latitude", des_latitude);
        map.put("dep_hourmin", time);
        map.put("departure", departure);
        map.put("destination", destination);
        map.put("dep_longitude", dep_longitude);
        MyHttpUtils.xutilsPost(context, EDTIWAY, null,
                "https://apiuser.carservice.example/user/address/edit_way", map, myHttpCallback);

    }

    /**
     * 撤回订单
     *
     * @param context
     * @param order_id
     * @param label_id
     * @param myHttpCallback
     */
    public static void cancleOrder(Context context, String order_id, String label_id,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Builds a local map that shadows the static field. label_id is sent as one string under
        // the plural key label_ids.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDER_ID, order_id);
        map.put("label_ids", label_id);
        MyHttpUtils.xutilsPost(context, CANCLE_ORDER, null,
                "https://apiuser.carservice.example/user/myorder/cancel", map, myHttpCallback);
    }

    /**
     * 快车当前订单
     *
     * @param context
     * @param myHttpCallback
     */
    public static void expressCurrentOrder(Context context, String user_id,
                                           MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only user_id from preferences, with no dialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        MyHttpUtils.xutilsPost(context, EXPRESS_CURRENT_ORDER, null,
                "https://apiuser.carservice.example/express/orders/current_order", map, myHttpCallback);

    }

    /**
     * 获取订单详情
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void getDetailOrder(Context context, String user_id,
                                      String order_id, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends user_id from preferences and the order id under ORDER_ID.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDER_ID, order_id);
        MyHttpUtils.xutilsPost(context, GET_DETAIL_ORDER, null,
                "https://apiuser.carservice.example/express/orders/order_detail", map, myHttpCallback);
    }

    /**
     * 订单实时费用
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void getOrderPrice(Context context, String order_id,
                                     MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Uses the ORDER_TRACK code and URL constant for the price request, and sends no user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put(ORDER_ID, order_id);
        MyHttpUtils.xutilsPost(context, ORDER_TRACK, null, Connector.ORDER_TRACK, map, myHttpCallback);
    }

    /**
     * 投诉信息录入
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void complainByOrderId(Context context, String order_id,
                                         String type, String reason,
                                         MyHttpUtils.MyHttpCallback myHttpCallback) {
        // The type argument goes under CONTENT and reason under remark. The dialog text is
        // resolved through getResources().getString.
        HashMap<String, Object> map = new HashMap<>();
        map.put(ORDER_ID, order_id);
        map.put(CONTENT, type);
        map.put("remark", reason);
        MyHttpUtils.xutilsPost(context, COMPLAIN, context.getResources().getString(R.string.up_loading),
                Connector.COMPLAIN, map, myHttpCallback);
    }

    /**
     * 投诉标签列表
     *
     * @param context
     * @param myHttpCallback
     */
    public static void complainLabel(Context context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // A GET with no fields to the same Connector.COMPLAIN URL that complainByOrderId posts to.
        // It uses the COMPLAIN_LABEL code and a fixed dialog string.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, COMPLAIN_LABEL, "加载中...", Connector.COMPLAIN, map, myHttpCallback);
    }

    /**
     * 获取支付优惠数据
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void getPayChoose(Context context, String userId,
                                    String order_id, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends user_id from preferences plus the order id, with no dialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDER_ID, order_id);
        MyHttpUtils.xutilsPost(context, GET_PAY_CHOOSE, null, Connector.GET_PAY_CHOOSE, map, myHttpCallback);
    }

    /**
     * 获取优惠券
     *
     * @param context
     * @param userId
     * @param channel
     * @param species // 类别(0:测试,1:普通优惠券,2：拼车优惠券，3快车券,4:包车抵用券)
     * @param page
     * @param page_count
     * @param myHttpCallback
     */
    public static void getCoupons(Context context, String userId,
                                  String channel, String species, int page, int page_count,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // species and channel pass through as strings; page and page_count go in as Integers
        // alongside user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("channel", channel);
        map.put("species", species);
        map.put("page", page);
        map.put("page_count", page_count);
        MyHttpUtils.xutilsPost(context, GET_COUPONS, "正在加载中...", Connector.GET_COUPONS, map, myHttpCallback);
    }

    /**
     * 提交支付
     *
     * @param context
     * @param order_id
     * @param pay_type
     * @param pay_coupon
     * @param myHttpCallback
     */
    public static void submitPay(Context context, String userId,
                                 String order_id, int pay_type, String pay_coupon,
                                 MyHttpUtils.MyHttpCallback myHttpCallback) {
        // pay_type is an int and pay_coupon a String, and both are sent unchanged with user_id and
        // the order id.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDER_ID, order_id);
        map.put("pay_type", pay_type);
        map.put("pay_coupon", pay_coupon);
        MyHttpUtils.xutilsPost(context, SUBMIT_PAY, "加载数据中...", Connector.SUBMIT_PAY, map, myHttpCallback);
    }

    /**
     * 充值
     *
     * @param context
     * @param pay_type
     * @param amount
     * @param myHttpCallback
     */
    public static void submitCharge(Context context, int pay_type,
                                    String amount, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Shares the SUBMIT_PAY code and dialog text with submitPay but posts to
        // Connector.SUBMIT_CHARGE. It carries only pay_type and amount, with no user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_type", pay_type);
        map.put("amount", amount);
        MyHttpUtils.xutilsPost(context, SUBMIT_PAY, "加载数据中...", Connector.SUBMIT_CHARGE, map, myHttpCallback);
    }

    /**
     * 获取附近司机坐标
     *
     * @param longitude
     * @param latitude
     * @param order_type
     */
    public static void getNearDriver(Context context, String longitude,
                                     String latitude, int order_type, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // The coordinates go under DEP_LONGITUDE and DEP_LATITUDE, whose values are the plain keys
        // longitude and latitude. order_type is sent as an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put(DEP_LONGITUDE, longitude);
        map.put(DEP_LATITUDE, latitude);
        map.put("order_type", order_type);
        MyHttpUtils.xutilsPost(context, GET_NEAR_DRIVER, null, Connector.GET_NEAR_DRIVER, map, myHttpCallback);
    }

    /**
     * 评价司机
     *
     * @param context
     * @param driver_id
     * @param userId
     * @param order_id
     * @param star
     * @param content
     * @param labels
     * @param is_private
     * @param myHttpCallback
     */
    public static void evaluateDriver(Context context, String driver_id,
                                      String userId, String order_id, int star, String content,
                                      String labels[], int is_private,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Adds driver_id, user_id from preferences, the order id, star, the text under CONTENT and
        // is_private. star and is_private are boxed Integers.
        HashMap<String, Object> map = new HashMap<>();
        map.put(DRIVER_ID, driver_id);
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ORDER_ID, order_id);
        map.put("star", star);
        map.put(CONTENT, content);
        // The whole String array is stored as one map value under a key ending in []. How it
        // becomes form fields is decided inside MyHttpUtils.
        map.put("labels[]", labels);
        map.put("is_private", is_private);
        MyHttpUtils.xutilsPost(context, EVALUATE_DRIVER, "加载中...", Connector.EVALUATE_DRIVER,
                map, myHttpCallback);
    }

    /**
     * 快车费用明细
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void getFeeDetail(Context context, String order_id,
                                    MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only the order id.
        HashMap<String, Object> map = new HashMap<>();
        map.put(ORDER_ID, order_id);
        MyHttpUtils.xutilsPost(context, FEE_DETAIL, "加载中...", Connector.FEE_DETAIL, map, myHttpCallback);
    }

    /**
     * 用户个人信息
     *
     * @param context
     * @param myHttpCallback
     */
    public static void myInformation(Context context,
                                     MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty local map for a GET. This helper uses a literal URL, while its neighbours use
        // Connector constants.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, MY_INFORMATION, "加载中...",
                "https://apiuser.carservice.example/user/account/my_information", map, myHttpCallback);

    }

    /**
     * 用户的交易明细
     *
     * @param context
     * @param userId
     * @param page
     * @param myHttpCallback
     */
    public static void getAmountDetail(Context context, String userId,
                                       int page, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends user_id from preferences and an Integer page. Unlike the other paged lists, no
        // page size is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("page", page);
        MyHttpUtils.xutilsPost(context, AMOUNT_DETAIL, "加载中...", Connector.AMOUNT_DETAIL, map, myHttpCallback);
    }

    /**
     * 用户帮助
     *
     * @param context
     * @param myHttpCallback
     */
    public static void getUserHelp(Context context,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with the USER_HELP code.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, USER_HELP, "加载中...", Connector.USER_HELP, map, myHttpCallback);

    }


    /**
     * 删除订单
     *
     * @param context
     * @param orderIds
     * @param carpool_ids
     * @param myHttpCallback
     */
    public static void deleteOrder(Context context, String orderIds, String carpool_ids,
                                   MyHttpUtils.MyHttpCallback myHttpCallback) {
        // orderIds goes under ids and carpool_ids under its own name, each as a single string. No
        // user_id is added.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", orderIds);
        map.put("carpool_ids", carpool_ids);
        MyHttpUtils.xutilsPost(context, DELETE_ORDER, "删除中...", Connector.DELETE_ORDER, map, myHttpCallback);
    }

    /**
     * 行程列表
     *
     * @param context
     * @param userId
     * @param order_type
     * @param page
     * @param page_count
     * @param myHttpCallback
     */
    public static void getMyDetailList(Context context, String userId,
                                       String order_type, int page, int page_count,
                                       MyHttpUtils.MyHttpCallback myHttpCallback) {
        // order_type is a String while page and page_count are Integers, and user_id comes from
        // preferences.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("order_type", order_type);
        map.put("page", page);
        map.put("page_count", page_count);
        MyHttpUtils.xutilsPost(context, MY_ORDER_LIST, "加载中...", Connector.MY_ORDER_LIST, map, myHttpCallback);
    }

    /**
     * 行程列表
     */
    public static void getJourneyList(Activity activity, int page, int page_count,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Takes an Activity, which is a Context, and passes it on as one. Only page and page_count
        // are sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", page_count);
        MyHttpUtils.xutilsPost(activity, JOURNEY_LIST, "加载中...",
                Connector.JOURNEY_LIST, map,
                myHttpCallback);
    }

    /**
     * 行程列表详情
     *
     * @param context
     * @param id
     * @param carpool_id
     * @param order_type
     * @param myHttpCallback
     */
    public static void getUserOrderDetail(Context context, String id,
                                          String carpool_id, String order_type, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends id, carpool id and order type as given, with no user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put(CARPOOL_ID, carpool_id);
        map.put("order_type", order_type);
        MyHttpUtils.xutilsPost(context, USER_ORDER_DETAIL, "加载中...", Connector.USER_ORDER_DETAIL, map, myHttpCallback);
    }

    /**
     * 用户协议
     *
     * @param context
     * @param myHttpCallback
     */
    public static void getUserLaw(Context context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with a fixed dialog string.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, USER_LAW, "加载中...", Connector.USER_LAW, map, myHttpCallback);
    }


    /**
     * 婚宴包车
     *
     * @param context
     */
    public static void weddingBooking(Context context, String user_id, String realName,
                                      int book_type, long book_time, String phoneNum, String regin_code, String remark,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // book_time is a long and book_type an int, both boxed. phoneNum goes under tel_num and
        // regin_code under region_code, and user_id comes from preferences.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("realname", realName);
        map.put("book_type", book_type);
        map.put("book_time", book_time);
        map.put("tel_num", phoneNum);
        map.put("region_code", regin_code);
        map.put("remark", remark);
        MyHttpUtils.xutilsPost(context, WEDDING_BOOKING, "预约中...", Connector.WEDDING_BOOKING, map, myHttpCallback);
    }

    /**
     * 用户实名认证
     */
    public static void userVerify(Context context, String realName, String idCard,
                                  MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends the real name and the id_card value, with no user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("realname", realName);
        map.put("id_card", idCard);
        MyHttpUtils.xutilsPost(context, USER_VERIFY, "正在提交...", Connector.USER_VERIFY, map, myHttpCallback);
    }

    /**
     * 获取用户认证信息
     *
     * @param context
     * @param myHttpCallback
     */
    public static void userVerifyInfo(Context context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with the USER_VERIFY_INFO code.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, USER_VERIFY_INFO, "加载中...", Connector.USER_VERIFY_INFO, map, myHttpCallback);
    }

    /**
     * 获取司机当前位置
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void getDriverCurrentLocation(Context context, String order_id,
                                                MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Uses the literal key order_id, which is the same string as ORDER_ID.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        MyHttpUtils.xutilsPost(context, GET_DRIVER_LOCATION, null, Connector.GET_DRIVER_LOCATION, map, myHttpCallback);
    }

    public static void getWalkingLocation(Context context, int type, String order_id,
                                          MyHttpUtils.MyHttpCallback myHttpCallback) {
        // type is sent as an Integer with the order id, and no dialog is shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", order_id);
        MyHttpUtils.xutilsPost(context, GET_WALKING_TRACE, null,
                Connector.GET_WALKING_TRACE, map,
                myHttpCallback);
    }

    /**
     * 提现列表
     *
     * @param context
     * @param page
     * @param myHttpCallback
     */
    public static void suggestingList(Context context, int page, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only page, as an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        MyHttpUtils.xutilsPost(context, SUGGESTING_LIST, null, Connector.SUGGESTING_LIST, map, myHttpCallback);
    }

    /**
     * 申请提前开始行程
     *
     * @param context
     * @param order_id
     * @param myHttpCallback
     */
    public static void startTripNow(Context context, String order_id, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only the order id, with the APPLY_ADVANCE_TRIP code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        MyHttpUtils.xutilsPost(context, APPLY_ADVANCE_TRIP, null, Connector.APPLY_ADVANCE_TRIP, map, myHttpCallback);
    }

    /**
     * 优惠券历史
     *
     * @param context
     * @param page
     * @param page_size
     * @param myHttpCallback
     */
    public static void couponHistory(Context context, String page, String page_size,
                                     MyHttpUtils.MyHttpCallback myHttpCallback) {
        // page and page_size arrive as Strings, and page_size is sent under page_count. The URL
        // constant GET_COUPON_HISTORY and the code COUPONHISTORY are named differently.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", page_size);
        MyHttpUtils.xutilsPost(context, COUPONHISTORY, null, Connector.GET_COUPON_HISTORY, map, myHttpCallback);
    }

    /**
     * 添加常用地址
     *
     * @param context
     * @param address
     * @param myHttpCallback
     */
    public static void addCommonAddress(Context context, String address, String longitude, String latitude,
                                        String name, String type, String city, String city_code,
                                        MyHttpUtils.MyHttpCallback myHttpCallback) {
        // longitude and latitude go under DEP_LONGITUDE and DEP_LATITUDE, which are the keys
        // longitude and latitude. type and city are strings, and the city code goes under
        // citycode.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ADDRESS, address);
        map.put(DEP_LONGITUDE, longitude);
        map.put(DEP_LATITUDE, latitude);
        map.put("name", name);
        map.put("type", type);
        map.put("city", city);
        map.put("citycode", city_code);
        MyHttpUtils.xutilsPost(context, ADD_COMMON_ADDRESS, null, Connector.ADD_COMMON_ADDRESS, map, myHttpCallback);
    }

    /**
     * 获取常用地址
     *
     * @param context
     * @param page
     * @param page_count
     * @param myHttpCallback
     */
    public static void getCommonAddress(Context context, int page, int page_count,
                                        MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends user_id plus paging under the PAGE and PAGE_COUNT constants, with Integer values.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(PAGE, page);
        map.put(PAGE_COUNT, page_count);
        MyHttpUtils.xutilsPost(context, GET_COMMON_ADDRESS, null, Connector.GET_COMMON_ADDRESS, map, myHttpCallback);
    }

    /**
     * 编辑常用地址
     *
     * @param context
     * @param address
     * @param longitude
     * @param latitude
     * @param name
     * @param type
     * @param myHttpCallback
     */
    public static void editCommonAddress(Context context, String address, String longitude,
                                         String latitude, String name, String type, String city,
                                         String cityCode, String address_id, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Builds the same map as addCommonAddress plus address_id, which selects the entry to
        // change, and posts it with EDIT_COMMON_ADDRESS.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put(ADDRESS, address);
        map.put(DEP_LONGITUDE, longitude);
        map.put(DEP_LATITUDE, latitude);
        map.put("name", name);
        map.put("type", type);
        map.put("city", city);
        map.put("citycode", cityCode);
        map.put("address_id", address_id);
        MyHttpUtils.xutilsPost(context, EDIT_COMMON_ADDRESS, null, Connector.EDIT_COMMON_ADDRESS, map, myHttpCallback);
    }

    /**
     * 删除常用地址
     *
     * @param context
     * @param address_id
     * @param myHttpCallback
     */
    public static void delCommonAdress(Activity context, String address_id,
                                       MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Takes an Activity and sends only user_id and address_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put(USER_ID, PrefUtils.getString(MyApplication.sContext, USER_ID, "0"));
        map.put("address_id", address_id);
        MyHttpUtils.xutilsPost(context, DEL_COMMON_ADDRESS, null, Connector.DEL_COMMON_ADDRESS, map, myHttpCallback);
    }

    /**
     * 钱包小贴士
     *
     * @param context
     * @param myHttpCallback
     */
    public static void walletTips(Activity context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with no dialog.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, WALLET_TIPS, null, Connector.WALLET_TIPS, map, myHttpCallback);
    }

    /**
     * 取消原因标签
     *
     * @param context
     * @param myHttpCallback
     */
    public static void getCancleResense(Activity context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with the GETCANCLETAG code and no dialog.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, GETCANCLETAG, null, Connector.GETCANCLETAG, map, myHttpCallback);
    }

    /**
     * 更新
     *
     * @param context
     * @param myHttpCallback
     */
    public static void appUpData(Activity context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends fixed Integer values for type and plat_form, so nothing in the request depends on
        // the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("plat_form", 1);
        MyHttpUtils.xutilsPost(context, APP_UPDATA, null, Connector.APP_UPDATA, map, myHttpCallback);
    }

    /**
     * 获取标签
     *
     * @param context
     * @param myHttpCallback
     */
    public static void getLabels(Activity context, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Empty GET with the GET_LABELS code.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.xutilsGet(context, GET_LABELS, null, Connector.GET_LABELS, map, myHttpCallback);
    }

    /**
     * 发票申请
     *
     * @param context
     * @param type
     * @param amount
     * @param header_type
     * @param content
     * @param remarks
     * @param header
     * @param identification
     * @param receive_email
     * @param receive_name
     * @param receive_address
     * @param receive_phone
     * @param myHttpCallback
     */
    public static void applyInvoice(Activity context, int type, String amount, int header_type,
                                    String content, String remarks, String header, String identification,
                                    String receive_email, String receive_name, String receive_address,
                                    String receive_phone, MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Local map in which every invoice field passes through as given. type and header_type are
        // Integers, the rest are strings, and the remarks argument is sent under remark.
        HashMap<String, Object> map = new HashMap<>();
        /*发票类型,0:增值税普通发票,1:增值税专用发票 */
        map.put("type", type);
        /*金额*/
        map.put("amount", amount);
        /*发票抬头类型,1:企业-单位,0:个人*/
        map.put("header_type", header_type);
        /*发票内容*/
        map.put("content", content);
        /*备注*/
        map.put("remark", remarks);
        /*发票抬头*/
        map.put("header", header);
        /*纳税人识别号 */
        map.put("identification", identification);
        /*收票邮箱 */
        map.put("receive_email", receive_email);
        /*收件人姓名 */
        map.put("receive_name", receive_name);
        /*收件地址 */
        map.put("receive_address", receive_address);
        /*收件人电话 */
        map.put("receive_phone", receive_phone);

        // No dialog is shown; the result reaches the caller only through the callback, under
        // APPLY_RECEIPT.
        MyHttpUtils.xutilsPost(context, APPLY_RECEIPT, null,
                Connector.APPLY_RECEIPT, map,
                myHttpCallback);
    }

    /**
     * 发票历史
     *
     * @param context
     * @param page
     * @param amount
     * @param myHttpCallback
     */
    public static void getInvoiceList(Activity context, int page,
                                      int amount,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends page and an int named amount as Integers, with no user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("amount", amount);

        MyHttpUtils.xutilsPost(context, RECEIPT_HISTRORY, null,
                Connector.RECEIPT_HISTRORY, map,
                myHttpCallback);
    }

    /**
     * 发票信息
     *
     * @param context
     * @param myHttpCallback
     */
    public static void getInvoiceInfo(Activity context,
                                      MyHttpUtils.MyHttpCallback myHttpCallback) {
        // POST with an empty map, so the request carries no form fields.
        HashMap<String, Object> map = new HashMap<>();

        MyHttpUtils.xutilsPost(context, GET_INVOICE_INFO, null,
                Connector.GET_INVOICE_INFO, map,
                myHttpCallback);
    }

    /**
     * 查看发票
     *
     * @param context
     * @param invoice_id
     * @param myHttpCallback
     */
    public static void invoiceDetail(Activity context, String invoice_id,
                                     MyHttpUtils.MyHttpCallback myHttpCallback) {
        // Sends only invoice_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("invoice_id", invoice_id);

        MyHttpUtils.xutilsPost(context, INVOICE_DETAIL, null,
                Connector.INVOICE_DETAIL, map,
                myHttpCallback);
    }

}
