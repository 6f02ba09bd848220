/*
 * Shows the outcome of one exam: it reads the exam id from the launching intent, fetches that
 * paper's detail, and fills the score arc, counts and time in showResult. initData also requests
 * home data for test id 1, and showExamHome keeps from it whether a retake is open and the tip to
 * show if it is not. The main button depends on both results: after a pass it posts events that
 * close exam pages and switch the home tab, and otherwise it opens a new exam or shows the tip.
 * The analysis button passes the fetched result on as JSON.
 */
package com.mellezo.kdntfwb.ui.exam;

import app.listener.Utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExamHomeBean;
import com.mellezo.kdntfwb.bean.ExamResultBean;
import com.mellezo.kdntfwb.event.ExamHomeVideoStudyDoneEvent;
import com.mellezo.kdntfwb.event.ExamPageCloseEvent;
import com.mellezo.kdntfwb.event.HomeGoToTabBean;
import com.mellezo.kdntfwb.view.ArcProgressBar;

import app.api.StringCallbackSubscriber;
import app.api.StrApiRepository1;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ExamHomeCallback;
import app.presenter.ExamResultCallback;
import app.presenter.ExamResultPresenter;

import util.ResultUtils;

import app.view.ExamResultView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * @说明: 考试结果
 */
public final class ExamResultActivity extends BaseActivity implements ExamResultView{

    /**
     * Read from the "id" extra; Bundle.getLong returns 0 when the extra is absent.
     */
    public long examId;

    /**
     * Null until showResult runs; the analysis button serializes whatever is stored here when it
     * is tapped.
     */
    public ExamResultBean examResult;

    /**
     * Set by showResult; it stays false until the detail arrives, so an early tap takes the retake
     * path.
     */
    public boolean passed;
    public  String  openTips = "";
    /**
     * Filled by showExamHome; the false default keeps retakes blocked until the home response says
     * they are open.
     */
    public  boolean  openTest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_result;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ExamResultPresenter();
    }

    @Override
    public void initViews() {
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((TextView)findViewByIdCached(R.id.tvTitle)).setText("考试记录");
        // Sets light status bar and navigation bar icons; init() has to come after the parameters
        // are set for them to apply.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarDarkIcon = false;
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.init();

        ((ArcProgressBar)findViewByIdCached(R.id.arc)).setArcBgColor(getColor(R.color.color_eee3f7));
        ((ArcProgressBar)findViewByIdCached(R.id.arc)).setProgressColor(getColor(R.color.color_663bff));
        ((ArcProgressBar)findViewByIdCached(R.id.arc)).setStrokeWidth(18);

        findViewByIdCached(R.id.tvGo).setOnClickListener(this);
        findViewByIdCached(R.id.tvAnalysis).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The identity comparison works because findViewByIdCached returns the same View instance
        // for a given id.
        if (v == findViewByIdCached(R.id.tvGo)){
            if (passed){
                // The close event goes out first so that other exam screens subscribed to
                // ExamPageCloseEvent finish, then home is asked to show tab 2.
                EventBus.getDefault().post(new ExamPageCloseEvent(true));
                EventBus.getDefault().post(new HomeGoToTabBean(2));
            }else {
              //跳转到考试页面
                if(openTest){
                    Intent intent = new Intent(this, StartExamActivity.class);
                    intent.putExtra("key_exam_testId",1);
                    startActivity(intent);
                }else {
                    showToast(openTips);
                    // Returns before finish so the user stays on the result page when a retake is
                    // not open.
                    return;
                }
            }
            // Reached after a pass or after starting the new exam, so this screen closes in both
            // cases.
            finish();
        }else if(v == (TextView)findViewByIdCached(R.id.tvAnalysis)){
            Intent intent = new Intent(this, ExamAnalysisActivity.class);
            // Passes the whole result as a JSON string under "detail" so that the analysis screen
            // can rebuild it.
            intent.putExtra("detail", new Gson().toJson(this.examResult));
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the detail request is skipped, but the home request below still runs.
        if (bundle!=null){
            examId = bundle.getLong("id");
            ExamResultPresenter presenter = (ExamResultPresenter) this.presenter;
            assert presenter != null;
            ExamResultView view = presenter.getView();
            if (presenter.model != null && view != null) {
                // This request uses isNetworkAvailable and reports a failure to the view, while
                // the home request below fails silently.
                if (!presenter.isNetworkAvailable(view)) {
                    view.showNetworkError();
                } else {
                    StrApiRepository1 model = (StrApiRepository1) presenter.model;
                    ExamResultCallback callback = new ExamResultCallback(presenter, view);
                    model.request(model.api.fetchTestPaperDetail(examId), new StringCallbackSubscriber(callback));
                }
            }
        }

        Map<String, Object> hashMap = new HashMap<String, Object>();
        // Fixed test id 1, the same value passed to StartExamActivity when the user retakes the
        // exam.
        hashMap.put("testId",1);
        ExamResultPresenter presenter = (ExamResultPresenter) this.presenter;
        assert presenter != null;
        ExamResultView view = presenter.getView();
        // Sent only when the network check passes; otherwise openTest stays false and retakes stay
        // blocked.
        if (presenter.model != null && view != null && presenter.checkNetwork(view, false)) {
            StrApiRepository1 model = (StrApiRepository1) presenter.model;
            RequestBody body = presenter.toRequestBody(hashMap);
            ExamHomeCallback callback = new ExamHomeCallback(presenter, view);
            model.request(model.api.listHomeVideos(body), new StringCallbackSubscriber(callback));
        }
        // Posted as sticky, so a subscriber that registers later still receives the study-done
        // event for test 1.
        EventBus.getDefault().postSticky(new ExamHomeVideoStudyDoneEvent(true,1));
    }

    @Override
    public void showExamHome(@NotNull ExamHomeBean examHomeBean) {
        // The response encodes openTest as an integer, and only 1 allows a retake.
        openTest = examHomeBean.getOpenTest()==1;
        openTips = examHomeBean.getOpenTips();
    }

    @Override
    public void showNetworkError() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(@NotNull ExamResultBean bean) {
        this.examResult= bean;
        // isPass 0 means not passed; any other value is shown as a pass.
        if (bean.isPass()==0){
            ((TextView)findViewByIdCached(R.id.tvResult)).setText("未通过");
            ((TextView)findViewByIdCached(R.id.tvExamResult)).setText("未通过");
            findViewByIdCached(R.id.ivGood).setVisibility(View.GONE);
            passed =false;
            ((TextView)findViewByIdCached(R.id.tvGo)).setText("再考一次");
        } else{
            ((TextView)findViewByIdCached(R.id.tvResult)).setText("考试通过^_^");
            ((TextView)findViewByIdCached(R.id.tvExamResult)).setText("通过");
            findViewByIdCached(R.id.ivGood).setVisibility(View.VISIBLE);
            passed =true;
            ((TextView)findViewByIdCached(R.id.tvGo)).setText("个人中心");
        }
        ((TextView)findViewByIdCached(R.id.tvSubject)).setText(bean.getName());
        ((TextView)findViewByIdCached(R.id.tvExamScore)).setText(bean.getTotalScore()+"分通过");
        ((ArcProgressBar)findViewByIdCached(R.id.arc)).setMaxProgress(bean.getTotalScore());
        ((ArcProgressBar)findViewByIdCached(R.id.arc)).setProgress(bean.getUserScore());
        ((TextView)findViewByIdCached(R.id.tvScore)).setText(String.valueOf(bean.getUserScore()));
        ((TextView)findViewByIdCached(R.id.tvTotalTime)).setText(String.valueOf(ResultUtils.formatSeconds((int) bean.getUseTime())));
        ((TextView)findViewByIdCached(R.id.tvCorrectQuestion)).setText(String.valueOf(bean.getUserNum()));
        ((TextView)findViewByIdCached(R.id.tvTotalQuestion)).setText(Utils.newBuilderChar('/') .append(bean.getTotalNum()).toString());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(@NotNull String error) {
        showToast(error);
    }

    // 维护一个 view cache，防止重复调用 findViewById
    public Map<Integer, View> views = new LinkedHashMap<>();

    @Override
    public View findViewByIdCached(int id){
        return views.computeIfAbsent(id, k -> findViewById(id));
    }

}
