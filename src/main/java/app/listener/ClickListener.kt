/*
 * A single click listener serves several adapters, a dialog and one activity, and the integer kind
 * picks the action. Each branch casts target and payload to the types its kind expects, so a
 * listener built with the wrong pairing fails with ClassCastException on click. Any kind outside 0
 * to 5 confirms and dismisses a dialog.
 */
package app.listener

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.adapter.DialogCharginCodeOffLineListAdapter
import com.mellezo.kdntfwb.adapter.ExamHomeVideosAdapter
import com.mellezo.kdntfwb.adapter.SurveyedAdapter
import com.mellezo.kdntfwb.adapter.VideoTagsAdapter
import com.mellezo.kdntfwb.adapter.bill.PositiveRewardAdapter
import com.mellezo.kdntfwb.bean.ExamHomeVideoBean
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean
import com.mellezo.kdntfwb.bean.KdOrderKanchasBean
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean
import com.mellezo.kdntfwb.ui.bill.BillCdzOverdueUseActivity
import com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity
import com.mellezo.kdntfwb.ui.exam.AllExamVideosActivity
import com.mellezo.kdntfwb.ui.order.SurveyInfoActivity
import app.order.util.UiHelper
import storage.SpUtils
import dialog.ConfirmDialog

/**
 * The kind selects the branch; for kind 4 the roles are swapped, with the bean in target and the
 * adapter in payload.
 */
class ClickListener(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DialogCharginCodeOffLineListAdapter).sureListener.onSure(payload as KdWorkerLiXianElecVos)
            1 -> {
                val adapter = target as ExamHomeVideosAdapter
                val item = payload as ExamHomeVideoBean
                // An empty stored account id counts as not logged in, so a toast is shown instead
                // of opening the video list.
                val id = SpUtils.get(adapter.context, "sp_key_account_info", "") as String
                if (TextUtils.isEmpty(id)) {
                    UiHelper.showToastResId(adapter.context!!, R.string.login_first)
                } else {
                    adapter.context!!.startActivity(Intent(adapter.context, AllExamVideosActivity::class.java).also {
                        // The same category id is passed twice, once converted to Int under the
                        // test id key and once as it is.
                        it.putExtra("key_exam_testId", adapter.categoryId.toInt())
                        it.putExtra("key_userExamId", adapter.categoryId)
                        it.putExtra("key_videoTypeCode", item.videoTypeCode)
                    })
                }
            }
            2 -> {
                val adapter = target as SurveyedAdapter
                // The bean goes to the survey screen as JSON text under the info extra.
                val bean = payload as KdOrderKanchasBean?
                adapter.context.startActivity(
                    Intent(adapter.context, SurveyInfoActivity::class.java)
                        .putExtra("info", Gson().toJson(bean))
                )
            }
            3 -> {
                val adapter = target as VideoTagsAdapter
                val item = payload as ExamVideoTagsBean
                // Nothing happens when the adapter has no tag listener.
                adapter.listener?.onTagClick(item.videoTypeCode, item.id)
            }
            4 -> {
                val item = target as PositiveRewardBean
                val adapter = payload as PositiveRewardAdapter
                // Incentive type 1 opens the overdue-use screen; every other type opens the
                // other-reward screen.
                val intent = if (item.kdIncentiveTypeId == 1) Intent(adapter.context, BillCdzOverdueUseActivity::class.java) else Intent(adapter.context, BillOtherRewardActivity::class.java)
                intent.putExtra("id", adapter.sourceId)
                // Only the other-reward screen receives isPunish, set to false.
                if (item.kdIncentiveTypeId != 1) intent.putExtra("isPunish", false)
                adapter.context.startActivity(intent)
            }
            5 -> {
                val activity = target as SurveyInfoActivity
                val info = payload as KdOrderKanchasBean
                // Opens the agreement image of the survey record in the image detail view.
                UiHelper.openImageDetail(activity, info.agreementImg)
            }
            else -> {
                (target as ConfirmDialog.ConfirmListener?)?.onConfirm()
                (payload as Dialog).dismiss()
            }
        }
    }
}
