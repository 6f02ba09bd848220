package com.mellezo.kdntfwb;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ClickHandler;
import app.presenter.BaseNetworkPresenter;
import app.view.BaseView2;

import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.event.HomeGoToTabBean;
import com.mellezo.kdntfwb.event.MainPageCloseEvent;
import com.mellezo.kdntfwb.weight.MainMenuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The screen after login: home, exam/training and account tabs. */
public class MainActivity extends BaseActivity<BaseView2, BaseNetworkPresenter<BaseView2>> implements BaseView2 {
    /** The tabs' fragments, created by name so that this screen builds while a tab is still out of the build. */
    public static final String[] TAB_CLASSES = {"com.mellezo.kdntfwb.ui.tab.HomeFragment",
            "com.mellezo.kdntfwb.ui.tab.ExamHomeFragment", "com.mellezo.kdntfwb.ui.tab.AccountFragment"};
    public final Fragment[] tabs = new Fragment[3];
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BaseNetworkPresenter<BaseView2> createPresenter() {
        return new BaseNetworkPresenter<>();
    }

    @Override
    public void initViews() {
        findViewById(R.id.menuHome).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.menuExam).setOnClickListener(v -> switchTab(1));
        findViewById(R.id.menuMine).setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    public void initData() {
        switchTab(0);
    }

    /** Shows tab index (0 home, 1 exam/training, 2 account), creating its fragment the first time. */
    public void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TAB_CLASSES[index]);
            transaction.add(R.id.flContent, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        int[] menus = {R.id.menuHome, R.id.menuExam, R.id.menuMine};
        for (int i = 0; i < menus.length; i++) {
            ((MainMenuView) findViewById(menus[i])).updateState(i == index, i + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToTab(HomeGoToTabBean event) {
        switchTab(event.getTabIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageClose(MainPageCloseEvent event) {
        if (event.isClose()) {
            finish();
        }
    }
}
