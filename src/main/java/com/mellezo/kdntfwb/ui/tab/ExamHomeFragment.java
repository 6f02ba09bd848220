package com.mellezo.kdntfwb.ui.tab;

import app.presenter.BaseNetworkPresenter;
import app.view.BaseView2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseFragment;

/** The exam/training tab of the main screen. */
public class ExamHomeFragment extends BaseFragment<BaseView2, BaseNetworkPresenter<BaseView2>> implements BaseView2 {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public BaseNetworkPresenter<BaseView2> createPresenter() {
        return new BaseNetworkPresenter<>();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
