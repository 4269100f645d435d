/*
 * Runs the home screen: a side drawer, a message icon with an unread badge, five service tabs, and
 * two stacked fragments, of which ExpressFragment takes most of the order work. onCreate binds
 * views, registers with EventBus, builds the fragments and tabs, and opens a socket.io connection
 * when a user_id is stored. The first onStart loads cached profile data and, after a delay, the
 * current order. Socket callbacks are moved to the UI thread, switched on their code field and
 * rebroadcast as EventBus events tagged with currentType. Failed connects walk the hosts list;
 * after that a 15-second timer retries until the server's "message" reply cancels it.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.activitys.usercenter.BookAgainEvent;
import com.cyralor.user.activitys.usercenter.DrawerAwardAct;
import com.cyralor.user.activitys.usercenter.DrawerDataAct;
import com.cyralor.user.activitys.usercenter.DrawerSetAct;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.usercenter.MessageAct;
import com.cyralor.user.activitys.usercenter.MyRouteAct;
import com.cyralor.user.activitys.usercenter.MyWalletAct;
import com.cyralor.user.activitys.wind.JourneyListActivity;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.entitys.MyRouteListEntity;
import com.cyralor.user.event.BegainTripEvent;
import com.cyralor.user.event.CloseDrawEvent;
import com.cyralor.user.event.DriverCancleOrderEvent;
import com.cyralor.user.event.DriverRefuseEvent;
import com.cyralor.user.event.OrderOutDateEvent;
import com.cyralor.user.event.TripOverAndPayMoney;
import com.cyralor.user.event.WaitDriveEvent;
import com.cyralor.user.fragments.ExpressFragment;
import com.cyralor.user.fragments.WeddingFragment;
import com.cyralor.user.utils.AMapLocationUtil;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.DoubleClickExitHelper;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PrefUtils;
import com.cyralor.user.utils.SharePrefUtil;
import com.cyralor.user.utils.SystemTools;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.RoundImageView;
import com.cyralor.user.views.badgeview.Badge;
import com.cyralor.user.views.badgeview.QBadgeView;
import com.tools.MJsonUtil;
import com.tools.UsualTools;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback, View.OnClickListener, Badge.OnDragStateChangedListener {

    /**
     * Log tag used by the click and login-result traces.
     */
    private static final String TAG = "hf";

    @Bind(R.id.main_window_head)
    LinearLayout mainWindowHead;
    @Bind(R.id.index_tablayout)
    TabLayout indexTablayout;
    @Bind(R.id.main_frame_contain)
    FrameLayout mFrameLayout;
    @Bind(R.id.window_head_right_image)
    ImageView head_right_imge;
    @Bind(R.id.view_drawer_header)
    RoundImageView imgHead;
    @Bind(R.id.view_drawer_nick_name)
    TextView nickName;
    @Bind(R.id.index_drawerlayout)
    DrawerLayout indexDrawerlayout;
    /**
     * Host passed to the latest socketConnect call; OnConnect saves it as socket_host only once
     * that connection has succeeded.
     */
    private String hostsTemp; // 保存host临时值
    private List<String> titleList; // tab 的 list 集合

    /**
     * Value of the NEW_MAIN_ACT extra that makes onNewIntent cancel the pending car call in
     * expressFragment.
     */
    public static final int RESTART_FOR_BOOKAGAIN = 100;

    private WeddingFragment mWeddingFragment;

    private String avatarStr; // 头像
    private String nickNameStr; // 昵称

    /**
     * Reused by onClick for each launched activity, so only the last launch is kept here.
     */
    private Intent intent;
    /**
     * Request code for opening MessageAct from the header icon; an OK result clears the badge to
     * zero.
     */
    public static final int ALL_MESSAGE_READ = 333;
    /**
     * Cached user id; empty means not logged in, which gates most drawer entries in onClick.
     */
    private String user_id;


    /**
     * Broadcast action used by processCustomMessage to forward a code-100 message that was not a
     * takeover by another device.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "jpush.message";

    // 退出处理钩子
    private DoubleClickExitHelper exitHelper;

    private ExpressFragment expressFragment;

    /**
     * mBadge is assigned together with mQBadgeView, so a null mQBadgeView means the badge has not
     * been built yet.
     */
    private Badge mBadge; // 消息标记红点
    private QBadgeView mQBadgeView;
    private List<Fragment> fragmentList;

    /**
     * Intent extra key read in onNewIntent; the -1 default used when it is absent matches no case.
     */
    public static String NEW_MAIN_ACT = "new_main_act";

    LoadingDialog mDialog;

    /**
     * Makes onStart load cached profile data only on the first start; later refreshes come from
     * the netStateChanged event.
     */
    boolean isFirstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initInfo and initView, which use the bound views.
        ButterKnife.bind(this);
        // Balanced by unregister in onDestroy; until then the @Subscribe methods receive events.
        EventBus.getDefault().register(this);
        user_id = getString("user_id");

        initInfo();

        //初始化并开始定位
        AMapLocationUtil.initLocation(this);

        mDialog = new LoadingDialog(this);
        initView();

        // 初始化socket连接地址
        setString("socket_host", "https://socket.example:42124");
        initSocket();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Guarded so that returning from another activity does not reload profile data or fetch
        // the order again.
        if (isFirstLoad) {
            isFirstLoad = false;

            getSpData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        socketDisconnect();
    }

    /**
     * Delivered when this activity instance receives a new launch intent; only
     * RESTART_FOR_BOOKAGAIN triggers any action.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            int intExtra = intent.getIntExtra(NEW_MAIN_ACT, -1);
            switch (intExtra) {
                case RESTART_FOR_BOOKAGAIN:
                    if (expressFragment != null) {
                        expressFragment.cancleCallCar();
                    }
                    break;
            }
        }
    }

    /**
     * 获取SharedPreferences数据
     */
    private void getSpData() {

        // If either cached value is null, the isEmpty call below throws and the outer catch only
        // logs, leaving the drawer views unchanged.
        avatarStr = getString("userHead");
        nickNameStr = getString("userNickName");

        try {

            if (!avatarStr.isEmpty()) { // 把缓存的头像放上
                // Load failures show the drawer_user image through error(); exceptions here are
                // swallowed so the nickname is still set.
                try {
                    Picasso.with(MainActivity.this).load(avatarStr).placeholder(R.mipmap.drawer_user).error(R.mipmap.drawer_user).into(imgHead);
                } catch (Exception e) {

                }
            }

            if (!nickNameStr.isEmpty()) { // 把缓存的昵称放上
                nickName.setText(nickNameStr);
            } else {
                nickName.setText(R.string.nickname);
            }
            // Uses "0" as the default so a missing id, an empty id and the literal "0" all count
            // as logged out and skip the order fetch.
            String user_id = PrefUtils.getString(MyApplication.sContext, "user_id", "0");
            if ((user_id != null) && (!user_id.equals("")) && (!user_id.equals("0"))) {
                // Runs once on the main handler 2000 ms after this call, fetching the current
                // order through expressFragment.
                MyApplication.getMainHandle().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("获取订单");
                        expressFragment.getCurrentOrder();
                    }
                }, 2000);

            }
        } catch (Exception e) {
            Logger.e("取得保存的头像和昵称");
        }


    }


    /**
     * 初始化基本信息
     */
    private void initInfo() {
        // The message icon listener is set here because the @OnClick list on onClick does not
        // include window_head_right_image.
        setLogoTextImage();
        setHeadTextColor(getResources().getColor(R.color.default_green_19b));
        setLeftBtnClick(R.mipmap.open_center);
        head_right_imge.setImageResource(R.mipmap.message);
        head_right_imge.setOnClickListener(this);


    }

    /**
     * 初始化 Badge view
     */
    private void initBadgeView() {

        // Built lazily and only once; the badge sits at the top end of the message icon, red with
        // white text, and reports drags to onDragStateChanged.
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(this);
            mBadge = mQBadgeView.bindTarget(head_right_imge)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setExactMode(false)
                    .setBadgeBackgroundColor(Color.RED)
                    .setBadgeTextColor(Color.WHITE).setOnDragStateChangedListener(this);
        }


    }


    /**
     * Called from the 2002 socket message with the server's count and from onActivityResult with
     * 0; the first call builds the badge.
     */
    public void setBadgeNumber(int unReadNum) {
        if (mQBadgeView == null) {
            initBadgeView();
        }
        mBadge.setBadgeNumber(unReadNum);

    }


    /**
     * 初始化view
     */
    private void initView() {

        // The helper handles back presses in onBackPressed; creating it only when null keeps a
        // single instance.
        if (exitHelper == null) {
            exitHelper = new DoubleClickExitHelper(this);
        }


        // 初始化Fragment
        Fragment fragmentExpress = getSupportFragmentManager().findFragmentByTag(ExpressFragment.class.getName());
        expressFragment = fragmentExpress == null ? new ExpressFragment() : (ExpressFragment) fragmentExpress;
        Fragment fragmentWedding = getSupportFragmentManager().findFragmentByTag(WeddingFragment.class.getName());
        mWeddingFragment = fragmentWedding == null ? WeddingFragment.newInstance() : (WeddingFragment) fragmentWedding;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The wedding fragment is always attached but starts hidden, while the express fragment is
        // shown, matching the first tab and currentType 1.
        if (!mWeddingFragment.isAdded()) {
            transaction.add(R.id.main_frame_contain, mWeddingFragment, WeddingFragment.class.getName());
        }
        transaction.hide(mWeddingFragment);

        // 添加地图到contain 
        if (!expressFragment.isAdded()) {
            transaction.add(R.id.main_frame_contain, expressFragment, ExpressFragment.class.getName());
        } else {
            transaction.show(expressFragment);
        }
        transaction.commit();

        // 初始化title
        titleList = new ArrayList<>();
        titleList.add("快车");
        titleList.add("出租车");
        titleList.add("专车");
        titleList.add("旅游车");
        titleList.add("会议婚庆");
        //添加title对应TabLayout
        TabLayout.Tab tab1 = indexTablayout.newTab();
        TabLayout.Tab tab2 = indexTablayout.newTab();
        TabLayout.Tab tab3 = indexTablayout.newTab();
        TabLayout.Tab tab4 = indexTablayout.newTab();
        TabLayout.Tab tab5 = indexTablayout.newTab();
        // Clearing before adding guarantees exactly five tabs regardless of what the layout
        // already held.
        indexTablayout.removeAllTabs();
        indexTablayout.addTab(tab1.setText(titleList.get(0)), 0);
        indexTablayout.addTab(tab2.setText(titleList.get(1)), 1);
        indexTablayout.addTab(tab3.setText(titleList.get(2)), 2);
        indexTablayout.addTab(tab4.setText(titleList.get(3)), 3);
        indexTablayout.addTab(tab5.setText(titleList.get(4)), 4);
        //添加tab选项卡选中监听
        indexTablayout.setTabMode(TabLayout.MODE_FIXED);
        indexTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both fragments are hidden first and exactly one is shown again, so a tab switch
                // never leaves both visible.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(expressFragment);
                transaction.hide(mWeddingFragment);
                // Position is zero based, so adding 1 maps the tabs to types 1 to 5; only the
                // fifth tab (position 4) shows the wedding fragment.
                if (tab.getPosition() + 1 == 5) {
                    transaction.show(mWeddingFragment);
                    Logger.e("显示婚车");
                } else {
                    transaction.show(expressFragment);
                    Logger.e("显示地图");
                }

                // currentType tags the trip events posted from socket messages. Example: selecting
                // the third tab (position 2) gives currentType 3 and setType(3); the fifth tab
                // gives 5 and calls stopGetNearCar instead.
                currentType = tab.getPosition() + 1;
                if ((tab.getPosition() + 1) != 5) {
                    expressFragment.setType(tab.getPosition() + 1);
                } else {
                    expressFragment.stopGetNearCar();
                }

                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Toggles the header bar and tab strip together; GONE rather than INVISIBLE also frees their
     * layout space.
     */
    public void setMainActTitleVisble(boolean visble) {

        mainWindowHead.setVisibility(visble ? View.VISIBLE : View.GONE);
        indexTablayout.setVisibility(visble ? View.VISIBLE : View.GONE);
    }

    @Override
    @OnClick({R.id.window_head_left_image,
            R.id.view_drawer_header_layout,
            R.id.view_drawer_mine_route,
            R.id.view_drawer_mine_wallet,
            R.id.view_drawer_note_center,
            R.id.view_drawer_recruit,
            R.id.view_drawer_set,
            R.id.view_drawer_award,
            R.id.tv_receipt,
            R.id.tv_journney})
    public void onClick(View view) {

        // Re-read on every click with default "", so a login or logout done elsewhere takes effect
        // immediately.
        user_id = PrefUtils.getString(MyApplication.sContext, "user_id", "");
        Log.e(TAG, "onClick=" + getString("accounts"));
        switch (view.getId()) {
            case R.id.window_head_left_image: // 抽屉左按钮
                if (!user_id.isEmpty()) {
                    if (indexDrawerlayout.isDrawerOpen(findViewById(R.id.drawer_layout))) {

                        indexDrawerlayout.closeDrawers();
                    } else {
                        indexDrawerlayout.openDrawer(Gravity.LEFT);

                    }
                } else { // 未登录
                    // Each login launch has its own request code so onActivityResult can reopen
                    // the screen asked for: 0 profile, 1 route, 2 wallet, 3 messages, 4 settings,
                    // 8 awards; code 9 from this button opens nothing afterwards.
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 9);
                }
                break;

            case R.id.window_head_right_image: // 右按钮-- 消息中心
                if (!user_id.isEmpty()) {

                    // Opened for result so that an OK return clears the unread badge through
                    // ALL_MESSAGE_READ.
                    startActivityForResult(new Intent(this, MessageAct.class), ALL_MESSAGE_READ);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.view_drawer_header_layout: //  抽屉头像
                if (!user_id.isEmpty()) {
                    intent = new Intent(this, DrawerDataAct.class);
                    startActivityForResult(intent, 5);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.view_drawer_mine_route: //我的行程
                if (!user_id.isEmpty()) {
                    startNewAct(MyRouteAct.class);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 1);
                }
                break;

            // Journey list, driver recruit and receipt entries open without any login check.
            case R.id.tv_journney: //行程列表
                JourneyListActivity.start(this);
                break;
            case R.id.view_drawer_mine_wallet: // 我的钱包
                if (!user_id.isEmpty()) {
                    startNewAct(MyWalletAct.class);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.view_drawer_note_center:
                if (!user_id.isEmpty()) {
                    startNewAct(MessageAct.class);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.view_drawer_recruit: //司机招募
                DriverRecruitAct.start(this);
                break;
            case R.id.tv_receipt:
                GetReceiptAct.start(this);
                break;
            case R.id.view_drawer_set: // 设置页
                if (!user_id.isEmpty()) {
                    intent = new Intent(this, DrawerSetAct.class);
                    startActivityForResult(intent, 7);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.view_drawer_award:
                if (!user_id.isEmpty()) {
                    startNewAct(DrawerAwardAct.class);
                } else {
                    intent = new Intent(this, LoginAct.class);
                    startActivityForResult(intent, 8);
                }
                break;

        }

    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every update here, including the badge reset, requires RESULT_OK; a cancelled screen
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Each extra is applied only when present, so a result carrying just one of them
                // leaves the other values as they were.
                String userId = data.getStringExtra("userId");
                if (userId != null) {
                    user_id = userId;
                    setString("user_id", user_id);
                }

                if (data.getStringExtra("avatar") != null) {
                    avatarStr = data.getStringExtra("avatar");
                    if (!TextUtil.isEmpty(avatarStr)) {
                        imageLoader.displayImage(avatarStr, imgHead);
                    }
                }
                if (data.getStringExtra("nickname") != null) {
                    nickNameStr = data.getStringExtra("nickname");
                    nickName.setText(nickNameStr);
                }
                Log.e(TAG, "登录返回后IResult=" + getString("user_id") + "," + avatarStr);
                // After a successful login the originally requested screen opens; codes 5, 7 and 9
                // open nothing and only apply the profile updates above.
                if (requestCode == 0) { //  个人资料
                    startNewAct(DrawerDataAct.class);
                } else if (requestCode == 1) { //我的行程
                    startNewAct(MyRouteAct.class);
                } else if (requestCode == 2) { // 我的钱包
                    startNewAct(MyWalletAct.class);
                } else if (requestCode == 3) //消息中心
                {
                    startNewAct(MessageAct.class);
                } else if (requestCode == 4) // 设置页
                {
                    startNewAct(DrawerSetAct.class);
                    if (resultCode == 4) {
                        user_id = data.getStringExtra("userId");
                        setString("user_id", user_id);
                        Log.e(TAG, "点退出后I=" + getString("user_id"));
                    }


                } else if (requestCode == 8) { // 福利活动
                    startNewAct(DrawerAwardAct.class);
                }

            }

            // Runs even when data is null, so MessageAct can clear the badge without returning an
            // intent.
            switch (requestCode) {
                case ALL_MESSAGE_READ:
                    setBadgeNumber(0);
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // exitHelper is created in initView, so the plain back behaviour only runs if back arrives
        // before that.
        if (exitHelper != null) {
            exitHelper.onBackPress();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 网络请求回调
     */
    @Override
    public void onSuccess(String result, int whereRequest) {
        // Only request id 30 is handled; results for other ids are ignored.
        switch (whereRequest) {
            case Connect.EXPRESS_CURRENT_ORDER:

                handleExpressCurrentOrder(result);


                break;
        }

    }

    /**
     * 处理快车订单
     *
     * @param result
     */
    private void handleExpressCurrentOrder(String result) {
        showMsg(result);

        // The fragment only receives the response when getCode(result) returns true; parsing
        // exceptions it throws become a toast instead of a crash.
        if (getCode(result)) {

            try {
                expressFragment.handleExpressCurrentOrder(result);

            } catch (Exception e) {
                e.printStackTrace();
                ShowToast("数据解析异常");
                Logger.i("数据解析异常" + e.toString());
            }
        }


    }


    /**
     * Request failures are ignored here: no retry and no message.
     */
    @Override
    public void onError(String errorMsg, int whereRequest) {
    }


    /**
     * 关闭抽屉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDraw(CloseDrawEvent closeDrawEvent) {

        // When the event asks for a refresh and carries a row, that row's order details are
        // requested through expressFragment, which is also passed as the last argument.
        if (closeDrawEvent.isUpDataCurrentState()) {
            MyRouteListEntity.DataBean.RowsBean rowsBean = closeDrawEvent.getRowsBean();


            if (rowsBean != null) {

                expressFragment.getDetailOrder(MainActivity.this, PrefUtils.getString(MyApplication.sContext, "user_id", ""), rowsBean.getId(), expressFragment);
            }

        }


        // The drawer closes in every case, whether or not a refresh was requested.
        if (indexDrawerlayout.isDrawerOpen(findViewById(R.id.drawer_layout))) {

            indexDrawerlayout.closeDrawers();
        }


    }

    /**
     * 再来订单
     *
     * @param bookAgainEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookAgain(BookAgainEvent bookAgainEvent) {
        // Null check guards against an event arriving before the views are bound.
        if (indexDrawerlayout != null) {
            if (indexDrawerlayout.isDrawerOpen(findViewById(R.id.drawer_layout))) {

                indexDrawerlayout.closeDrawers();
            }
        }
    }


    /**
     * Plain String events drive the socket: "disconnect" tears it down, "netStateChanged" reloads
     * cached data and connects again, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSocket(String event) {

        if (event.equals("disconnect")) {
            Log.i("MM", "退出登录，断开socket");
            socketDisconnect();
        } else if (event.equals("netStateChanged")) {
            Log.i("MM", "socket=网络状态改变");

            getSpData();

            initSocket();
        }
    }

    /**
     * No connection is made without a stored user id, since the socket login sends it.
     */
    private void initSocket() {
        if (!getString("user_id").equals("")) {
            Log.i("MM", "initSocket");
            socketConnect(getString("socket_host"));
        }
    }

    private Timer reconnectTimer;
    private TimerTask reconnectTask;
    /**
     * Created during construction on the main thread, so its messages run there; the timer thread
     * only posts what 1, and reconnecting is skipped while the network is unavailable.
     */
    private Handler reconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!SystemTools.isNetworkAvailable(MainActivity.this)) {
                    return;
                }
                socketReConnect();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Replaced on every socketConnect; null until the first connect.
     */
    private Socket mSocket;
    /**
     * index is the next position in hosts to try after a connect error; both are reset when the
     * list is exhausted or the connection drops.
     */
    private int index = 0;
    private List<String> hosts = new ArrayList<>();


    /**
     * Socket callbacks run on the socket's own thread, so the work is posted with runOnUiThread
     * before touching fields or preferences.
     */
    private Emitter.Listener OnConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                Log.i("MM", "OnConnect" + args[0].toString());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!mSocket.connected()) {
                        hosts.clear();
                        index = 0;
                    } else {
                        // 连接成功后发送登录信息

                        Log.i("MM", "成功连接，保存地址" + mSocket.connected());
                        // Persists the host that just connected so the next initSocket call reuses
                        // it.
                        setString("socket_host", hostsTemp);
                        String cookie = SharePrefUtil.getString(MyApplication.sContext, "cookie");
                        // Login needs at least three ';'-separated cookie parts; user_key is the
                        // third part without its first 12 characters. With fewer parts no login is
                        // emitted.
                        String[] cookieArray = cookie.split(";");
                        if (cookieArray.length >= 3) {
                            String cooikerId = cookieArray[2].substring(12);
                            JSONObject jsonObject = new JSONObject();
                            try {

                                jsonObject.put("user_id", getString("user_id"));
                                jsonObject.put("user_key", cooikerId);
                                jsonObject.put("platform", "android");
                                jsonObject.put("role", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mSocket.emit("login", jsonObject);
                        }

                    }
                }
            });
        }
    };


    /**
     * Also registered for connect timeouts, so both cases share the host-rotation logic.
     */
    private Emitter.Listener OnConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                Log.i("MM", "OnConnectError" + args[0].toString());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mSocket.connected()) {
                        Toast.makeText(MainActivity.this, "无法连接Socket服务器", Toast.LENGTH_SHORT).show();
                        // Tries the next listed host; once all have failed, or the list is empty,
                        // it resets and starts the periodic retry. Example: with two hosts, the
                        // first error tries hosts[0], the second hosts[1], the third starts
                        // getSocketHost.
                        if (index >= hosts.size()) {
                            index = 0;
                            hosts.clear();
                            getSocketHost();
                        } else {
                            Log.i("MM", "index=" + index);
                            socketConnect(hosts.get(index));
                            index++;
                        }
                    }
                }
            });

        }
    };
    /**
     * Last payload handled; an identical repeat is dropped before parsing so the same server
     * message never fires events twice in a row.
     */
    private String messageTemp = "";
    private Emitter.Listener NewMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            // Compared on the socket thread, while messageTemp is updated on the UI thread inside
            // the posted runnable.
            String message = args[0].toString();
            if (!message.equals(messageTemp)) {
                Logger.t("MM").i(args[0].toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = args[0].toString();

                        messageTemp = message;
                        try {
                            JSONObject object = new JSONObject(message);
                            int code = MJsonUtil.getInt(object, "code");
                            // Codes not listed are ignored; trip events carry currentType so
                            // subscribers know which service tab was active.
                            switch (code) {
                                case 100://在其他设备登录
                                    Logger.i("在其他设备登录");
                                    processCustomMessage(message);
                                    break;
                                case 103://司机已经接单
                                    EventBus.getDefault().post(new WaitDriveEvent(currentType, message));
                                    Logger.i("司机已经接单");
                                    break;
                                case 105://接到乘客

                                    EventBus.getDefault().post(new BegainTripEvent(currentType, message));
                                    Logger.i("接到乘客");
                                    break;

                                case 1060://订单过期
                                case 1061:
                                    EventBus.getDefault().post(new OrderOutDateEvent(message));
                                    break;
                                case 157://到达目的地
                                    EventBus.getDefault().post(new TripOverAndPayMoney(currentType, message));
                                    Logger.i("到达目的地");
                                    break;
                                case 106://到达目的地，行程结束,支付
                                    EventBus.getDefault().post(new TripOverAndPayMoney(currentType, message));
                                    Logger.i("到达目的地，行程结束,支付");
                                    break;
                                case 1063://预约单已经开始
                                    // Notification id 0 is reused, so a newer notice replaces an
                                    // older one, and auto-cancel removes it when tapped.
                                    NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this);
                                    builder.setContentTitle("示例出行")
                                            .setContentText("您的预约单已经开始了")
                                            .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
                                    Notification notification = builder.build();
                                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                                    manager.notify(0, notification);
                                    EventBus.getDefault().post(new BegainTripEvent(currentType, message));
                                    break;
                                case 216://司机同意提前行程
                                    Toast.makeText(MainActivity.this, "司机同意提前行程啦", Toast.LENGTH_SHORT).show();
                                    // Starts MainActivity again without the NEW_MAIN_ACT extra
                                    // before posting the trip-start event.
                                    Intent intent = new Intent(MainActivity.this,MainActivity.class);
                                    startActivity(intent);
                                    EventBus.getDefault().post(new BegainTripEvent(currentType, message));
                                    break;
                                case 217://司机拒绝了你提前的行程
                                    EventBus.getDefault().post(new DriverRefuseEvent());
                                    GlobalWarningAct.startGlobalWarningAct(MainActivity.this, message, GlobalWarningAct.DRIVER_REFUSE);
                                    break;

                                case 110://司机到达乘客地方

                                    Logger.i("司机到达乘客初始地方");
                                    break;

                                case 1002: // 司机取消订单
                                    EventBus.getDefault().post(new DriverCancleOrderEvent(message));
                                    break;
                                case 2002: // 新消息
                                    // getInt throws when num is missing, which lands in the catch
                                    // below and shows the parse-error toast.
                                    setBadgeNumber(object.getInt("num"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };
    /**
     * Only logs online counts; nothing in the screen uses them.
     */
    private Emitter.Listener OnlineCountListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                Log.i("MM", args[0].toString());
                Log.i("MM", "OnlineCountListener" + args[0].toString());
            }
        }
    };

    /**
     * Service type from the selected tab, 1 to 5, defaulting to 1 for the first tab.
     */
    private int currentType = 1;
    /**
     * Registered for the server's "message" event, which follows the login emit; receiving it
     * stops the retry timer and drops queued retry messages.
     */
    private Emitter.Listener LoginSuccess = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer = null;
                reconnectHandler.removeCallbacksAndMessages(null);
            }

            Log.i("MM", "socketLogin" + args[0].toString());
        }
    };


    /**
     * Keeps a single timer: a call while one is running does nothing. The first tick comes after 1
     * ms, then every 15000 ms, each posting what 1 to reconnectHandler.
     */
    private void getSocketHost() {
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
            reconnectTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    reconnectHandler.sendMessage(message);
                }
            };
            reconnectTimer.schedule(reconnectTask, 1, 1000 * 15);
        }
    }

    private void socketConnect(String host) {
        // Remembered so OnConnect can persist the host that actually connected.
        this.hostsTemp = host;
        Log.i("MM", "socket地址=" + host);
        try {
            // A new socket is built on every call and the previous one closed; listeners are
            // attached before connect so no early event is missed.
            if (mSocket != null) {
                mSocket.close();
            }
            mSocket = IO.socket(host);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mSocket.on("new_msg", NewMessageListener);
        mSocket.on("message", LoginSuccess);
        mSocket.on("update_online_count", OnlineCountListener);

        mSocket.on(Socket.EVENT_CONNECT, OnConnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, OnConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, OnConnectError);

        mSocket.connect();
    }

    /**
     * Stops the retry timer first so it cannot reconnect after logout; the socket is then closed
     * and unhooked, also while it is still connecting.
     */
    private void socketDisconnect() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
            reconnectHandler.removeCallbacksAndMessages(null);
        }
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off("new_msg", NewMessageListener);
            mSocket.off("message", LoginSuccess);

            mSocket.off(Socket.EVENT_CONNECT, OnConnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, OnConnectError);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, OnConnectError);
            hosts.clear();
        }


    }

    /**
     * Called from reconnectHandler ticks; reconnects when no socket exists or the current one is down,
     * through initSocket, which also requires a user id.
     */
    private void socketReConnect() {
        if (mSocket != null) {
            Log.i("MM", "司机端onResume=是否连接上socket=" + mSocket.connected());
            if (!mSocket.connected()) {
                initSocket();
            }
        } else {
            initSocket();
        }


    }

    /**
     * 处理异地登录二次处理
     *
     * @param message
     */
    private void processCustomMessage(String message) {

        // The message is broadcast only when isLoginOut did not treat it as a takeover by another
        // device.
        if (!isLoginOut(this, message)) {
            Intent msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra("message", message);
            sendBroadcast(msgIntent);
        }
        Log.i("MM", "message" + message);


    }

    /**
     * 判断是否 是别的手机登录
     *
     * @return
     */
    private boolean isLoginOut(Context context, String message) {
        // Stays false for other codes, a matching device id, or JSON that cannot be parsed.
        boolean isLoginOut = false;

        try {
            JSONObject object = new JSONObject(message);

            int code = MJsonUtil.getInt(object, "code");
            String device_id = MJsonUtil.getString(object, "device_id");
            // Only code 100 with a device_id different from this device's counts; the stored
            // session, profile and location keys and the cookie are removed before the login
            // screen opens.
            if ((code == 100) && (!device_id.equals(GlobleUtils.getDeviceId(this)))) {


                remove("user_id");
                SharePrefUtil.removeString(this, "cookie");
                remove("userHead");
                remove("userNickName");
                remove("phone");
                remove("address");
                remove("province");
                remove("userHead");
                remove(Connect.ORDERID);
                remove("age");
                remove("usersex");
                remove("userName");
                remove("latitude");
                remove("longitude");


                Intent intent = new Intent(this, LoginAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                UsualTools.showShortToast(context, "你的账户在别的手机登录，请注意账号安全");

                isLoginOut = true;
            }
        } catch (JSONException e) {

        }


        return isLoginOut;
    }

    /**
     * Badge drags trigger no action.
     */
    @Override
    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

    }
}
