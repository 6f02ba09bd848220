package com.mellezo.kdntfwb;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.net.Uri;

import app.callbacks.ClickHandler;
import app.presenter.DailyExamCallback;
import app.presenter.OffLinePresenter;
import app.presenter.VersionCallback;
import app.presenter.VersionPresenter;
import app.view.HomeView;
import app.view.OffLineDataView;

import com.mellezo.kdntfwb.bean.BannerBean;
import com.mellezo.kdntfwb.bean.DailyExamBean;
import com.mellezo.kdntfwb.bean.HomeItemCountBean;
import com.mellezo.kdntfwb.bean.MaterialCountBean;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OrderCountBean;
import com.mellezo.kdntfwb.bean.VersionInfoBean;

import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.event.HomeGoToTabBean;
import com.mellezo.kdntfwb.event.MainPageCloseEvent;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;
import com.mellezo.kdntfwb.ui.exam.DailyExamActivity;
import com.mellezo.kdntfwb.ui.tab.AccountFragment;
import com.mellezo.kdntfwb.ui.tab.ExamHomeFragment;
import com.mellezo.kdntfwb.ui.tab.HomeFragment;
import com.mellezo.kdntfwb.weight.MainMenuView;

import com.google.gson.Gson;

import dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.SpUtils;

/** The screen after login: home, exam/training and account tabs; it keeps the offline work package downloaded. */
public class MainActivity extends BaseActivity<HomeView, VersionPresenter> implements HomeView, OffLineDataView {
    /** The tabs' fragments: home, exam/training, account. */
    public static final Class<?>[] TAB_CLASSES = {HomeFragment.class, ExamHomeFragment.class, AccountFragment.class};
    public final Fragment[] tabs = new Fragment[3];
    public int currentTab = -1;
    /** Downloads the offline package as OrderCountActivity does: on start and on OffLineOrderRefreshBean. */
    public OffLinePresenter offLinePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    public void initViews() {
        findViewById(R.id.menuHome).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.menuExam).setOnClickListener(v -> switchTab(1));
        findViewById(R.id.menuMine).setOnClickListener(new ClickHandler(this, 2));
        offLinePresenter = new OffLinePresenter();
        offLinePresenter.attach(this);
    }

    @Override
    public void initData() {
        switchTab(0);
        checkVersionAndDailyExam();
        // Keeps App.locationInfo fresh in the background (JobService, LocationResultHandler.saveOnly).
        startService(new Intent(this, JobService.class));
        offLinePresenter.loadOffLineData();
    }

    /** Asks the server whether a newer app exists (type 1, this build's versionCode) and for today's practice. */
    public void checkVersionAndDailyExam() {
        VersionPresenter p = presenter;
        if (p == null || p.versionModel == null || p.getView() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        try {
            params.put("seqNo", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (Exception ignored) {
        }
        p.versionModel.request(p.versionModel.api.checkAppVersion(params), new VersionCallback(p, this));
        p.versionModel.request(p.versionModel.api.fetchDailyPractice(), new DailyExamCallback(p, this));
    }

    /** A newer version asks to update (not cancellable when forced); the download opens in the browser. */
    @Override
    public void showVersionInfo(VersionInfoBean bean) {
        if (bean == null || bean.isNewest() == 1) {
            return;
        }
        new ConfirmDialog().create(this, "发现新版本 " + bean.getName() + "\n" + bean.getContent(), "立即更新", "以后再说",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                    }

                    @Override
                    public void onCancel() {
                    }
                }, bean.isForce() != 1).show();
    }

    /** An unfinished daily practice asks to start it (DailyExamActivity). */
    @Override
    public void showDailyExam(DailyExamBean bean) {
        if (bean == null || bean.getFinish() || bean.getQuestions() == null || bean.getQuestions().isEmpty()) {
            return;
        }
        new ConfirmDialog().create(this, "今天的每日一练还没有完成，现在去练习吗？", "去练习", "稍后",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(MainActivity.this, DailyExamActivity.class));
                    }

                    @Override
                    public void onCancel() {
                    }
                }, true).show();
    }

    @Override
    public void showLoadError(String error) {
        showError(error);
    }

    @Override
    public void onLoadFailed(String message) {
    }

    @Override
    public void showHomeItemCount(HomeItemCountBean bean) {
    }

    @Override
    public void showMaterialCount(MaterialCountBean bean) {
    }

    @Override
    public void showOrderCount(OrderCountBean bean) {
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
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
            tabs[index] = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TAB_CLASSES[index].getName());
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
    public void doRefresh(OffLineOrderRefreshBean result) {
        if (result.isRefresh()) {
            offLinePresenter.loadOffLineData();
        }
    }

    @Override
    public void cacheOffLineData(OffLineDataBean offLineDataBean) {
        SpUtils.putString(this, "sp_key_off_line_data", new Gson().toJson(offLineDataBean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        offLinePresenter.detach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageClose(MainPageCloseEvent event) {
        if (event.isClose()) {
            finish();
        }
    }
}
