/*
 * Shows the worker's account details and review status. initData asks the AccountInfoPresenter to
 * load worker info, and the reply arrives through showWorkerInfo. That method fills the text rows,
 * loads five images with Glide and keeps their URLs in fields. Taps on the images and the
 * right-hand title button go to listener objects built with this activity and an index, and
 * openImageDetail opens an image viewer for a non-empty URL. An AccountInfoUpdateBean event marked
 * successful runs the same load again, so the screen redraws with the new data.
 */
package com.mellezo.kdntfwb.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.presenter.AccountInfoPresenter;
import app.presenter.BaseNetworkPresenter;

import app.ui.callbacks.AccountInfoClickListener;
import app.ui.callbacks.AccountInfoMenuListener;

import app.view.AccountInfoView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;
import com.mellezo.kdntfwb.event.AccountInfoUpdateBean;
import com.mellezo.kdntfwb.ui.other.ImageDetailActivity;
import com.mellezo.kdntfwb.weight.DesplayInfoWithLineView;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public final class AccountInfoActivity extends BaseActivity implements AccountInfoView {
    public static final int initialValue = 0;
    /**
     * This is the backing map for findViewByIdCached, and it only ever holds views that were
     * actually found.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap();
    /**
     * These image URLs start empty and are overwritten from the bean on every showWorkerInfo call,
     * so they always reflect the latest load.
     */
    public String idFrontUrl = "";
    public String idBackUrl = "";
    public String insuranceUrl = "";
    public String certificateUrl = "";
    public String faceRecognitionUrl = "";

    @Override
    public View findViewByIdCached(int id) {
        // On a hit the cached view is returned; on a miss the lookup falls back to findViewById
        // and stores only a non-null result.
        Map<Integer, View> cache = this.viewCache3;
        View view = cache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * 创建 Presenter
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new AccountInfoPresenter();
    }

    /**
     * View 初始化
     */
    @Override
    public void initViews() {
        setLightStatusBar();
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("我的信息");
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        // Each listener receives this activity and an index. What each index selects is decided
        // inside the listener classes, so these numbers must stay in step with those classes.
        findViewByIdCached(R.id.ivIdFace).setOnClickListener(new AccountInfoClickListener(this, 0));
        findViewByIdCached(R.id.ivIdFlag).setOnClickListener(new AccountInfoMenuListener(this, 0));
        findViewByIdCached(R.id.ivBxd).setOnClickListener(new AccountInfoClickListener(this, 1));
        findViewByIdCached(R.id.ivDgz).setOnClickListener(new AccountInfoMenuListener(this, 1));
        findViewByIdCached(R.id.ivZjz).setOnClickListener(new AccountInfoClickListener(this, 2));
        ((TextView) findViewByIdCached(R.id.tvRight)).setText("修改信息");
        findViewByIdCached(R.id.tvRight).setVisibility(View.VISIBLE);
        findViewByIdCached(R.id.tvRight).setOnClickListener(new AccountInfoMenuListener(this, 2));
    }

    /** 信息修改成功后重新加载账户信息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doFinish(AccountInfoUpdateBean result) {
        // A null event throws. An event whose isSuccess is false is ignored and leaves the current
        // data on screen.
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isSuccess()) {
            BaseNetworkPresenter presenter = this.presenter;
            // This throws if the presenter field is still null. The cast relies on createPresenter
            // returning an AccountInfoPresenter.
            Intrinsics.checkNotNull(presenter);
            ((AccountInfoPresenter) presenter).loadWorkerInfo();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // This starts the first load, and the result comes back through showWorkerInfo.
        BaseNetworkPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);
        ((AccountInfoPresenter) presenter).loadWorkerInfo();
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void showWorkerInfo(WorkerInfoBean bean) {
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoFws)).setContent(bean.getKdServiceName());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoName)).setContent(bean.getWorkerName());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoPhone)).setContent(bean.getTel());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoGender)).setContent(bean.getSex());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoAge)).setContent(bean.getAge());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoAge)).setContent(bean.getAge());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoId)).setContent(bean.getIdCard());
        ((DesplayInfoWithLineView) findViewByIdCached(R.id.infoBxd)).setContent(bean.getSafeNo());
        // 时间为空或为 0 时显示空字符串
        DesplayInfoWithLineView safeNoTimeView = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoBxzyxq);
        Long safeNoTime = bean.getSafeNoTime();
        String zgTimeText = "";
        String safeNoTimeText;
        // A null or zero timestamp is treated as having no date, so the row is left blank. Any
        // other value is formatted as milliseconds with the yyyy-MM-dd pattern.
        if (safeNoTime != null && safeNoTime.longValue() != 0L) {
            safeNoTimeText = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(safeNoTime);
        } else {
            safeNoTimeText = "";
        }
        safeNoTimeView.setContent(safeNoTimeText);
        DesplayInfoWithLineView zgTimeView = (DesplayInfoWithLineView) findViewByIdCached(R.id.infDgzyxq);
        // The second date follows the same rule: zgTimeText starts empty and is replaced only for
        // a non-null, non-zero value.
        Long zgTime = bean.getZgTime();
        if (zgTime != null && zgTime.longValue() != 0L) {
            zgTimeText = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(zgTime);
        }
        zgTimeView.setContent(zgTimeText);
        // Glide is bound to this activity and fills each image view asynchronously. The same five
        // URLs are saved into fields just below.
        Glide.with(this).load(bean.getZhengImgs()).into((ShapeableImageView) findViewByIdCached(R.id.ivIdFace));
        Glide.with(this).load(bean.getFanImgs()).into((ShapeableImageView) findViewByIdCached(R.id.ivIdFlag));
        Glide.with(this).load(bean.getIdImgs()).into((ShapeableImageView) findViewByIdCached(R.id.ivBxd));
        Glide.with(this).load(bean.getZgImgs()).into((ShapeableImageView) findViewByIdCached(R.id.ivDgz));
        Glide.with(this).load(bean.getFaceRecognitionImg()).into((ShapeableImageView) findViewByIdCached(R.id.ivZjz));
        this.idFrontUrl = bean.getZhengImgs();
        this.idBackUrl = bean.getFanImgs();
        this.insuranceUrl = bean.getIdImgs();
        this.certificateUrl = bean.getZgImgs();
        this.faceRecognitionUrl = bean.getFaceRecognitionImg();
        // Status 0 hides the reject label, shows the review label with fixed text, and returns
        // early. Status 2 shows the refusal reason instead. Any other status leaves both labels as
        // the layout or a previous load left them.
        if (bean.getStatus() == 0) {
            findViewByIdCached(R.id.tvReject).setVisibility(View.GONE);
            findViewByIdCached(R.id.tvReview).setVisibility(View.VISIBLE);
            ((TextView) findViewByIdCached(R.id.tvReview)).setText("待审核");
            return;
        }
        if (bean.getStatus() == 2) {
            findViewByIdCached(R.id.tvReject).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.tvReview).setVisibility(View.GONE);
            ((TextView) findViewByIdCached(R.id.tvReject)).setText(bean.getRefuseReason());
        }
    }

    public final void openImageDetail(final String imageUrl) {
        // A null or empty URL does nothing, so tapping an image that had no URL opens no viewer.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Intent intent = new Intent(this, ImageDetailActivity.class);
        // The URL travels as a string extra named key_image_url. The receiving screen has to look
        // it up under that same name.
        intent.putExtra("key_image_url", imageUrl);
        startActivity(intent);
    }
}
