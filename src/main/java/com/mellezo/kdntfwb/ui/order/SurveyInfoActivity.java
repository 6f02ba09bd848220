/*
 * Shows one survey record read-only; the launching intent carries it as JSON in the "info" extra,
 * and Utils.fromJson2 parses it into a KdOrderKanchasBean. Timestamps become "yyyy-MM-dd HH:mm:ss"
 * text, while the survey result and the dlBz value set two switch views, and the switch state
 * decides whether the dlBz time row shows. The confirmation and agreement images are loaded with
 * Glide when present and open full-screen on tap; otherwise each is hidden together with its
 * label.
 */
package com.mellezo.kdntfwb.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.Utils;
import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;
import app.view.BaseView2;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.KdOrderKanchasBean;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class SurveyInfoActivity extends BaseActivity implements BaseView2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled lazily by findCachedViewById and never cleared in this class.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_info;
    }

    @Override
    public void initViews() {
        ((TextView) findCachedViewById(R.id.tvTitle)).setText("勘测信息详情");
        findCachedViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The intent must carry extras, because getExtras() returns null otherwise; a missing or
        // empty "info" only leaves the layout unfilled.
        String infoJson = getIntent().getExtras().getString("info");
        if (!TextUtils.isEmpty(infoJson)) {
            KdOrderKanchasBean infoBean = (KdOrderKanchasBean) Utils.fromJson2(infoJson, KdOrderKanchasBean.class);

            String format = null;
            Long preKanchaTime = infoBean.getPreKanchaTime();
            // A Long is formatted as epoch milliseconds, and null or 0 gives "" rather than a 1970
            // date.
            if (preKanchaTime != null && preKanchaTime != 0) {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                        .format(preKanchaTime);
            } else {
                format = "";
            }
            ((DesBlackLableView) findCachedViewById(R.id.dlsmkcsj)).setContent(format);

            Long completeTime = infoBean.getCompleteTime();
            if (completeTime != null && completeTime != 0) {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                        .format(completeTime);
            } else {
                format = "";
            }
            ((DesBlackLableView) findCachedViewById(R.id.dlkcwcsj)).setContent(format);

            // Only an exact, case-sensitive match of the result text checks the install switch;
            // any other or empty result unchecks it.
            if (!TextUtils.isEmpty(infoBean.getKanchaResult()) &&
                    StringsKt.equals("可以安装", infoBean.getKanchaResult(), false)) {
                ((RadioBtnView) findCachedViewById(R.id.dlAzswitch)).setChecked(true);
            } else {
                ((RadioBtnView) findCachedViewById(R.id.dlAzswitch)).setChecked(false);
            }

            ((TextView) findCachedViewById(R.id.tvRemark)).setText(infoBean.getRemarks());

            ((DesBlackLableView) findCachedViewById(R.id.dlZztype)).setContent(infoBean.getHomeType());

            ((RadioBtnView) findCachedViewById(R.id.dlBz)).setChecked(infoBean.isBz() == 1);
            // The time row follows the switch as it was just set, so it shows only when isBz()
            // returned 1.
            if (((RadioBtnView) findCachedViewById(R.id.dlBz)).checked) {
                findCachedViewById(R.id.dlBzTime).setVisibility(View.VISIBLE);
                Long bzTime = infoBean.getBzTime();
                if (bzTime != null && bzTime != 0) {
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                            .format(bzTime);
                } else {
                    format = "";
                }
                ((DesBlackLableView) findCachedViewById(R.id.dlBzTime)).setContent(format);
            } else {
                findCachedViewById(R.id.dlBzTime).setVisibility(View.GONE);
            }

            // No confirmation file: both the label and the image are hidden. Otherwise the
            // visibility set in the layout stays and tapping opens the preview.
            if (TextUtils.isEmpty(infoBean.getFileComfire())) {
                findCachedViewById(R.id.tvCkimg).setVisibility(View.GONE);
                findCachedViewById(R.id.ivKcQrs).setVisibility(View.GONE);
            } else {
                Glide.with(this).load(infoBean.getFileComfire()).into((ImageView) findCachedViewById(R.id.ivKcQrs));
                findCachedViewById(R.id.ivKcQrs).setOnClickListener(view -> {
                    showImagePreview(infoBean.getFileComfire());
                });
            }
            // The agreement image follows the same rule as the confirmation image above.
            if (TextUtils.isEmpty(infoBean.getAgreementImg())) {
                findCachedViewById(R.id.tvMzxy).setVisibility(View.GONE);
                findCachedViewById(R.id.ivMzxy).setVisibility(View.GONE);
            } else {
                Glide.with(this).load(infoBean.getAgreementImg()).into((ImageView) findCachedViewById(R.id.ivMzxy));
                findCachedViewById(R.id.ivMzxy).setOnClickListener(v -> showAgreementDialog(infoBean));
            }


        }
    }

    // Returns the view with the given id, looking it up only once per view
    public View findCachedViewById(int id) {
        // Looks up views through the activity's own findViewById, so views are found as soon as
        // the content view is set.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /** Opens the survey confirmation image full-screen. */
    public void showImagePreview(String imgUrl) {
        app.order.util.UiHelper.openImageDetail(this, imgUrl);
    }

    /** Opens the waiver (免责协议) image of the survey full-screen. */
    public void showAgreementDialog(KdOrderKanchasBean info) {
        app.order.util.UiHelper.openImageDetail(this, info.getAgreementImg());
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SwitchablePresenter(0);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
