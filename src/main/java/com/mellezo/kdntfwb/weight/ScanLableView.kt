/*
 * A compound LinearLayout that shows a label and a read-only text field, which is filled in from a
 * scan. The constructor inflates the layout, reads the label from the first styled attribute and
 * wires the scan button. A click reaches the activity through the listener and checks its camera
 * permissions. It then either asks for them, shows a toast, or starts the scan screen through the
 * activity's launcher. setContent later shows the value and hides the icon and hint.
 */
package com.mellezo.kdntfwb.weight

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.ui.other.ScanActivity

import app.ui.callbacks.CameraPermissionCallback
import app.ui.callbacks.RegisterFieldCallback
import dialog.ConfirmDialog
import app.order.util.UiHelper
import storage.SpUtils

class ScanLableView : LinearLayout {
    lateinit var labelView: TextView
    lateinit var iconView: ImageView
    lateinit var contentEdit: EditText
    lateinit var hintView: TextView
    var scanClickListener: OnScanClickListener? = null
    lateinit var scanButton: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.view_scan_lable, this)
        labelView = findViewById(R.id.label_tv)
        iconView = findViewById(R.id.icon_img)
        contentEdit = findViewById(R.id.content_edit)
        hintView = findViewById(R.id.hint_tv)
        val layout: LinearLayout = findViewById(R.id.scan_layout)
        scanButton = findViewById(R.id.scan_click)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanLable)
        val labelText = typedArray.getString(0)
        typedArray.recycle()
        // The field is disabled, so text only arrives through setContent and not by typing.
        contentEdit.isClickable = false
        contentEdit.isEnabled = false
        labelView.text = labelText
        // Scanning needs the camera: request missing permissions first, otherwise open the scanner
        scanButton.setOnClickListener {
            // Copying the property into a local lets the null check hold for the rest of the
            // block.
            val listener = scanClickListener
            if (listener != null) {
                val activity = (listener as RegisterFieldCallback).activity
                // The list is cleared on each click so it holds only the permissions missing right
                // now; a permission granted since the last click is not requested again.
                activity.pendingPermissions.clear()
                for (permission in activity.cameraPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        activity.pendingPermissions.add(permission)
                    }
                }
                if (!activity.pendingPermissions.isEmpty()) {
                    // The stored flag defaults to false. While it is false, a confirm dialog is
                    // shown and its callback takes over; when it is true, only a toast is shown.
                    val asked = SpUtils.get(activity, "sp_key_permission_camera", false) as Boolean
                    if (!asked) {
                        ConfirmDialog()
                            .build(
                                activity,
                                "\u626b\u7801\u9700\u8981\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u662f\u5426\u6388\u6743\uff1f",
                                "\u53bb\u6388\u6743", "\u53d6\u6d88", CameraPermissionCallback(activity), true
                            ).show()
                    } else {
                        UiHelper.showToast(
                            activity,
                            "\u6743\u9650\u62d2\u7edd\uff0c\u90e8\u5206\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e->\u5e94\u7528\u7ba1\u7406->\u80fd\u901aapp\u4e2d\u6253\u5f00\u6743\u9650"
                        )
                    }
                } else {
                    // Reached only when every camera permission is granted; the result comes back
                    // through the activity's registerLauncher.
                    val intent = Intent(activity, ScanActivity::class.java)
                    activity.registerLauncher.launch(intent)
                }
            }
        }
    }

    fun getContent(): String {
        // The predicate strips spaces and control characters at both ends, e.g. "  AB12\n" becomes
        // "AB12".
        return contentEdit.text.toString().trim { it <= ' ' }
    }

    fun setContent(content: String?) {
        // Null or empty input is ignored, so the icon and hint stay visible.
        if (TextUtils.isEmpty(content)) return
        iconView.visibility = GONE
        hintView.visibility = GONE
        contentEdit.visibility = VISIBLE
        contentEdit.setText(content)
    }

    fun setOnScanClickListener(scanClickListener: OnScanClickListener?) {
        this.scanClickListener = scanClickListener
    }

    /**
     * Declares no members.
     */
    interface OnScanClickListener
}
