/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId; onViewCreated creates
 * and attaches a presenter, then runs initViews and initData. onDestroy detaches the presenter and
 * dismisses the loading dialog, while onDestroyView empties viewCache so cached views do not
 * outlive the view they came from. The toast helpers check for a context first, so calls after
 * detach are ignored.
 */
package com.mellezo.kdntfwb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.order.util.UiHelper;

import dialog.LoadingDialog;

import app.presenter.BaseNetworkPresenter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment<V,T extends BaseNetworkPresenter<V>> extends Fragment {

    public T presenter;

    public LoadingDialog loadingDialog;

    //视图缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_width and layout_height
        // from XML are not applied against the container.
        return View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view exists so initViews can find its views. A presenter left from
        // an earlier view is detached first; the last one is detached in onDestroy, not
        // onDestroyView.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = createPresenter();
        presenter.attach((V)this);
        initViews();
        initData();
    }

    public abstract @LayoutRes int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        // Detaches whichever presenter the last onViewCreated attached.
        presenter.detach();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached entries point into the view just destroyed; clearing them lets a recreated view
        // fill the cache again.
        clearViewCache();
    }

    //misc function----------------------------------------------------------------------------------------
    public void clearViewCache() {
        viewCache.clear();
    }

    /** Shows info as a toast, as BaseActivity.showToast does; skipped once detached. */
    public void showToast(@NonNull String info) {
        Context context = getContext();
        if (context != null) {
            UiHelper.showToast(context, info);
        }
    }

    // 展示错误
    public void showError(@NonNull String err) {
        // Same behaviour as showToast; showMessage also ends up here.
        Context context = getContext();
        if (context != null) {
            UiHelper.showToast(context, err);
        }
    }

    //展示loading
    public final void showLoading(String message) {
        if(loadingDialog == null){
            // requireActivity throws if the fragment is not attached. The dialog is created even
            // when the check below then skips showing it.
            loadingDialog = new LoadingDialog(requireActivity(), message);
        }
        // Skips showing on a finishing or destroyed activity, where the dialog's window could not
        // be added.
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.updateMessage(message);
            loadingDialog.show();
        }

    }

    public void showMessage(String message) {
        showError(message);
    }

    public void hideLoading() {
        dismissLoading();
    }

    //关闭loading
    public void dismissLoading() {
        // Does nothing if no loading dialog has been created or it is not showing.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
