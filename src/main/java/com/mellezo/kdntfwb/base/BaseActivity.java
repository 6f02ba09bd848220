/*
 * Base for screens that pair an activity with a presenter. onCreate inflates getLayoutId, creates
 * and attaches the presenter, runs initViews and initData, then registers with EventBus; onDestroy
 * undoes these steps. It also supplies loading-dialog and toast helpers, path resolution for
 * picked images, camera and gallery launchers, and permission checks before location setup or
 * opening the gallery. A posted EventLoginBean clears the stored token and restarts at
 * LoginActivity. pendingPermissions is shared by both permission checks and is refilled on each
 * call.
 */
package com.mellezo.kdntfwb.base;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import util.GlideEngine;
import app.order.util.UiHelper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.event.EventLoginBean;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import callback.ImagePathCallback;

import storage.SpUtils;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import app.presenter.BaseNetworkPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

/**
 * The unchecked cast of this to V in onCreate does not fail at runtime, so a subclass that is not
 * a V shows the error only when the presenter uses it.
 */
public abstract class BaseActivity<V,T extends BaseNetworkPresenter<V>> extends AppCompatActivity implements  View.OnClickListener{

    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until onCreate assigns it.
     */
    public T presenter;

    public LoadingDialog loadingDialog;

    /**
     * getClass gives the runtime subclass, so each screen gets its own name here.
     */
    public String className = getClass().getSimpleName();

    // 视图缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 创建presenter
     */
    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so its views can be found, and the presenter is
        // attached before initData so loading data can report back to the view.
        setContentView(getLayoutId());
        presenter = createPresenter();
        presenter.attach((V) this);
        initViews();
        initData();
        // EventBus requires a subscriber to have at least one @Subscribe method; the inherited
        // doReLogin satisfies this for every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
        // Pairs with the registration in onCreate, so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //展示loading
    public final void showLoading(String message) {
        // Created once and reused, so later calls only change the message.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this, message);
        }
        // If the dialog is already visible, it is hidden and shown again with the new message.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.updateMessage(message);
        loadingDialog.show();
    }

    //关闭loading
    public void dismissLoading() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void showToast(@NonNull String info) {
        UiHelper.showToast(this, info);
    }

    public void showError(String error) {
        showToast(error);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the cached ivBack view. If the layout has no ivBack, the
        // lookup returns null and no click matches it.
        if(v == (ImageView)findViewByIdCached(R.id.ivBack)){
            finish();
        }
    }

    /**
     * Uses one of two sources. A URI whose string contains the app's provider authority is
     * resolved from the first entry of the intent's extra_result_selection_path list, or to an
     * empty string when that list is empty. Any other URI is looked up in the MediaStore DATA
     * column. When the lookup finds nothing, the URI's own string is returned.
     */
    public final String resolvePathFromUri(@NonNull Uri path, @NonNull Intent data) {
        String pathString = path.toString();
        if(StringsKt.contains(pathString,"com.mellezo.kdntfwb.provider", false)){
            ArrayList<String> selection = data.getStringArrayListExtra("extra_result_selection_path");
            if (!selection.isEmpty()) {
                return selection.get(0);
            }else{
                return "";
            }
        }else {
            String image = "";
            String[] proj = {MediaStore.Images.Media.DATA};
            // The query can return null, for example when no provider handles the URI; image then
            // stays empty.
            Cursor cursor = getContentResolver().query(path, proj, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        image = cursor.getString(column_index);
                    }
                } finally {
                    // Runs even if getColumnIndexOrThrow throws, so the cursor is always closed.
                    cursor.close();
                }
            }

            if (TextUtils.isEmpty(image)) {
                String picturePath = path.toString();
                return picturePath;
            } else {
                return image;
            }
        }

    }

    public ArrayList<String> pendingPermissions = new ArrayList<>();

    /**
     * Passed to requestPermissions, so the results arrive in onRequestPermissionsResult with this
     * code.
     */
    public final int requestCode = 999;

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public final String[] locationPermissions = new String[]{
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION
    };

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public final String[] storagePermissions = new String[] {
            permission.READ_MEDIA_IMAGES
    };

    /**
     * Collects the location permissions not yet granted. If any are missing, a confirmation dialog
     * shows hint, and confirming requests the whole locationPermissions array, including any
     * already granted. When all are granted, location setup starts right away.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public final void requestLocationPermission(@Nullable String hint) {
        pendingPermissions.clear();
        for (String per : locationPermissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(per);
            }
        }

        if (!pendingPermissions.isEmpty()) {
            new ConfirmDialog().create(this, hint, "确定", "取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(BaseActivity.this, locationPermissions, requestCode);
                }

                @Override
                public void onCancel() {

                }
            }, true).show();
        }else { //已授权
            UiHelper.initLocation(this);
        }
    }

    /**
     * setSystemUiVisibility replaces every flag, so any other system UI flag set earlier is
     * cleared. setLightStatusBar does the same.
     */
    public final void setLightStatusBarStyle() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void setLightStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The title is set only for non-empty content; a click on the top bar always finishes the
     * activity.
     */
    public final void setupTitleBar(@NonNull TopTitleBar barFragment, String content) {
        if (!TextUtils.isEmpty(content)) {
            barFragment.setTitle(content);
        }
        barFragment.setOnTopBarClickListener(() -> {
            finish();
        });
    }

    /**
     * The camera result goes through PathResultCallback, which gives path the first real file
     * path.
     */
    public final void openCamera2(@NonNull ImagePathCallback path) {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResultActivity(new PathResultCallback(path));
    }

    /**
     * No callback is attached; the selection returns through onActivityResult with request code
     * 100, with at most num images.
     */
    public final void openGallery2(int num) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(num).setImageEngine(GlideEngine.InstanceHolder.INSTANCE)
                .forResult(100);
    }

    /**
     * If any storage permission is missing, a confirmation dialog is shown and confirming opens
     * the gallery; if all are granted, the gallery opens at once.
     */
    public final void checkStoragePermissionAndOpenGallery(int num) {
        this.pendingPermissions.clear();
        for (String pea : this.storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, pea) != PackageManager.PERMISSION_GRANTED) {
                this.pendingPermissions.add(pea);
            }
        }

        if (!this.pendingPermissions.isEmpty()) {
            new ConfirmDialog().create(this, "该操作要拍照或者访问相册需要访问存储以及相机权限，用于上传图片", "去开通", "取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    openGallery2(num);
                }

                @Override
                public void onCancel() {

                }
            }, true).show();
        }else {
            openGallery2(num);
        }
    }

    /**
     * Runs on the main thread, so the toast and startActivity happen on the UI thread. CLEAR_TASK
     * with NEW_TASK removes the current task's activities, so Back cannot return to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReLogin(@NonNull EventLoginBean result) {
        showToast("登录信息已过期");
        SpUtils.put(this, "sp_key_login_token", "");
        Intent intent = new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 缓存findViewById，避免多次调用
    public View findViewByIdCached(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }
}
