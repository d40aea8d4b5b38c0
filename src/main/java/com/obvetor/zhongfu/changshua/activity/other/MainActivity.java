/*
 * Hosts three tab fragments in one container and keeps the visible fragment, the tab highlight and
 * the status bar style in step on each tab click. Fragments are created lazily on first visit and
 * afterwards only hidden or shown, so each keeps its state while another tab is in front. Global
 * String events from EventBus drive leaving the screen, quitting the app, or refreshing
 * permissions and the theme. Permissions come from a network call keyed by the user id, are cached
 * as JSON in preferences, and are read back from that cache when the call fails or returns an
 * unusable body.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.manager.AppManager;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.dto.AuthDto;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.fragment.EarningsFragment;
import com.obvetor.zhongfu.changshua.fragment.MainFragment;
import com.obvetor.zhongfu.changshua.fragment.MineFragment;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.util.ThemeStatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页主容器 通过底部导航切换3个Fragment（首页、盈收、我的） 处理登录状态、退出、主题切换等全局事件
public class MainActivity extends FragmentActivity {

    private LinearLayout homeTab;
    private LinearLayout earningsTab;
    private LinearLayout mineTab;
    private ImageView earningsIcon, homeIcon, mineIcon;
    private TextView earningsText, mineText;


    private MainFragment mainFragment;
    private EarningsFragment earningsFragment;
    private MineFragment mineFragment;
    /**
     * Starts as the home tab to match the fragment added in onCreate; the click listener compares
     * against it to skip taps on the tab already shown.
     */
    private int currentTabId = R.id.home;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    private LottieAnimationView animationView=null;
    /**
     * Hides every fragment first so only the chosen one is visible. On a first visit, add both
     * attaches and shows the new fragment; later visits only call show. The status bar style is
     * set per tab, with home passing false as the second argument.
     */
    private void showFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (id == R.id.earnings) {
            if (earningsFragment == null) {
                earningsFragment = new EarningsFragment();
                transaction.add(R.id.fragment_container, earningsFragment);
            } else {
                transaction.show(earningsFragment);
            }
            StatusBarUtil2.setStatusBarStyle(this,true,true);
        } else if (id == R.id.home) {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                transaction.add(R.id.fragment_container, mainFragment);
            } else {
                transaction.show(mainFragment);
            }
            StatusBarUtil2.setStatusBarStyle(this,false,true);

        if (animationView!=null){
            animationView.setVisibility(View.GONE);
        }

        } else if (id == R.id.mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.fragment_container, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
            StatusBarUtil2.setStatusBarStyle(this, true, true);

            if (animationView!=null){
                animationView.setVisibility(View.GONE);
            }
        }
        transaction.commit();
    }

    /**
     * Clears every tab's icon and label selection, then marks only the chosen tab. The home tab
     * has no label field, so only its icon is toggled; an unknown id leaves all tabs deselected.
     */
    private void updateTabSelection(int selectedTabId) {

        earningsText.setSelected(false);

        mineText.setSelected(false);
        earningsIcon.setSelected(false);
        homeIcon.setSelected(false);

        mineIcon.setSelected(false);

        switch (selectedTabId) {

            case R.id.earnings:
                earningsText.setSelected(true);
                earningsIcon.setSelected(true);
                break;
            case R.id.home:
                homeIcon.setSelected(true);
                break;
            case R.id.mine:
                mineText.setSelected(true);
                mineIcon.setSelected(true);
                break;
        }
    }

    /**
     * Works because the tab layouts were looked up by R.id.home, R.id.earnings and R.id.mine, so a
     * clicked view's id is also the tab id used by showFragment and updateTabSelection.
     */
    private View.OnClickListener tabClickListener = v -> {
        if (v.getId() != currentTabId) {
            updateTabSelection(v.getId());
            showFragment(v.getId());
            currentTabId = v.getId();
        }
    };

    /**
     * Receives every String posted on EventBus, including this activity's own "callbackFinish",
     * which matches no branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("toLogin")) {
            finish();
        } else if (event.equals("exit")) {
            AppManager.getInstance().exitApp(this);
        } else if (event.equals("callbackFrontDesk")) {
            fetchAuthList();
            ThemeStatusUtil.updateThemeStatusByDate();
            // refreshLogo posts the same event again, so subscribers see it twice for each
            // "callbackFrontDesk".
            EventBus.getDefault().post(new EventMessage("reflashThem"));
            refreshLogo();
        }
    }

    /**
     * With no user id no request is sent and onFinish is not reached, so "callbackFinish" is not
     * posted either.
     */
    public void fetchAuthList() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            return;
        }
        GetRequest<AuthDto> setAuth = OkGo.<AuthDto>get(ApiUrls.V1)
                .params("copartnerId", UserInfo.getInstance().getId())
                .tag(getLocalClassName());
        setAuth.execute(new ResponseCallback<AuthDto>() {

            @Override
            public void onError(Response<AuthDto> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    Logger.debug(((ApiException) response.getException()).getErrorBean().message);
                }
                loadAuthFromCache();
            }

            @Override
            public void onSuccess(Response<AuthDto> response) {

                // A code other than 1 or a null data list is treated like a failure and falls back
                // to the cached permissions.
                if (response.body().getCode() != 1) {
                    loadAuthFromCache();
                    return;
                }
                if (response.body().getData() == null) {
                    loadAuthFromCache();
                    return;
                }
                List<AuthDto.DataBean> dataBean = response.body().getData();
                List<UserInfo.auth> authsList = new ArrayList<>();
                for (AuthDto.DataBean data : dataBean) {
                    UserInfo.auth auth = new UserInfo.auth();
                    auth.setAuthorityId(data.getAuthorityId());
                    // Maps the string "0" to 0 and any other value to 1.
                    auth.setSwitchStatus(data.getSwitchStatus().equals("0") ? 0 : 1);
                    authsList.add(auth);
                }
                // An empty list updates neither the cache nor UserInfo, so the previously held
                // permissions stay in effect.
                if (authsList.size() != 0) {
                    PrefsHelper.putString("auth", JSON.toJSONString(authsList));
                    UserInfo.getInstance().setAuthList(authsList);

                }
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so listeners get "callbackFinish" on each
                // completed request.
                EventBus.getDefault().post("callbackFinish");
            }
        });
    }

    //接口失败时使用本地缓存的权限列表
    private void loadAuthFromCache() {
        String auth = PrefsHelper.getString("auth");
        if (TextUtils.isEmpty(auth)) {
            return;
        }
        List<UserInfo.auth> authsList = JSON.parseArray(auth, UserInfo.auth.class);
        UserInfo.getInstance().setAuthList(authsList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of any view creation.
        ActivityUtil.setImmersive(this,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil2.initStatusBar(this);
        // Registration here pairs with unregister in onDestroy; without it the String events are
        // never delivered.
        EventBus.getDefault().register(this);
        AppManager.getInstance().addActivity(this);
        ThemeStatusUtil.updateThemeStatusByDate();
        homeTab = findViewById(R.id.home);
        earningsTab = findViewById(R.id.earnings);
        mineTab = findViewById(R.id.mine);
        earningsIcon = findViewById(R.id.icon_earnings);
        homeIcon = findViewById(R.id.icon_home);
        mineIcon = findViewById(R.id.icon_mine);
        earningsText = findViewById(R.id.tab_2);
        mineText = findViewById(R.id.tv_my);
        homeIcon.setSelected(true);
        // On a fresh start only the home fragment is added. After recreation the FragmentManager
        // has already restored the fragments, so they are rebound to the fields by type, letting
        // hideAllFragments hide them and avoiding duplicate instances; home is then shown to match
        // currentTabId.
        if (savedInstanceState == null) {
            mainFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mainFragment).commit();
        } else {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment) {
                    mainFragment = (MainFragment) f;
                } else if (f instanceof EarningsFragment) {
                    earningsFragment = (EarningsFragment) f;
                } else if (f instanceof MineFragment) {
                    mineFragment = (MineFragment) f;
                }
            }
            showFragment(R.id.home);
        }

        homeTab.setOnClickListener(tabClickListener);
        earningsTab.setOnClickListener(tabClickListener);
        mineTab.setOnClickListener(tabClickListener);
        fetchAuthList();

        // Runs after updateThemeStatusByDate so the home icon reflects the status just computed.
        refreshLogo();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Two presses are needed to quit. Example: lastBackPressTime is 0 and a press at 10000 ms
     * gives a gap of 10000, above 2000, so the toast shows and 10000 is stored; a press at 11500
     * gives 1500, so the activity finishes and the process exits. A gap of exactly 2000 also
     * exits, since the test is strictly greater.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出畅刷合伙人", Toast.LENGTH_SHORT).show();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the key stops the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragments not yet created are null and skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (earningsFragment != null) {
            transaction.hide(earningsFragment);
        }

        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Also posts "reflashThem", then picks one of two animated drawables for the home icon from
     * the stored theme status.
     */
    public void refreshLogo() {
        EventBus.getDefault().post(new EventMessage("reflashThem"));
        boolean b = ThemeStatusUtil.isThemeStatus();
        if (b) {
            homeIcon.setImageResource(R.drawable.avd_180);
        } else {
            homeIcon.setImageResource(R.drawable.avd_110);
        }

    }

}
