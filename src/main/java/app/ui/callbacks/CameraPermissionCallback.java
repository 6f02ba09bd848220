/*
 * Listener for RegisterActivity's camera-permission confirm dialog. Both answers store true under
 * sp_key_permission_camera. Confirm then requests the activity's camera permissions, while cancel
 * only shows a toast saying the camera cannot be used without the permission.
 */
package app.ui.callbacks;

import androidx.core.app.ActivityCompat;

import dialog.ConfirmDialog;
import com.mellezo.kdntfwb.ui.account.RegisterActivity;
import storage.SpUtils;

public final class CameraPermissionCallback implements ConfirmDialog.ConfirmListener {
    public final RegisterActivity activity;
    public CameraPermissionCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onConfirm() {
        SpUtils.put(this.activity, "sp_key_permission_camera", true);
        RegisterActivity registerActivity = this.activity;
        // The result comes back to the activity's permission-result callback tagged with its
        // requestCode.
        ActivityCompat.requestPermissions(registerActivity, registerActivity.cameraPermissions, registerActivity.requestCode);
    }

    @Override
    public void onCancel() {
        SpUtils.put(this.activity, "sp_key_permission_camera", true);
        this.activity.showToast("权限拒绝无法使用相机功能");
    }
}
