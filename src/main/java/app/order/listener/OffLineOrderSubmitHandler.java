/*
 * Validates an offline installation-completion form and, if every check passes, copies its values
 * into the activity's order bean and saves it. The handler is a ConfirmDialog listener, so the
 * work starts when the user confirms, and it reads every field through
 * activity.findViewByIdCached. onConfirm first builds at most one validation message and shows it
 * as a toast, leaving the bean untouched. Otherwise it writes the time, fee, photo paths, material
 * counts, score and comment, builds the list of material rows, and saves the bean through
 * OffLineHelper. It then posts a refresh event on the default EventBus, navigates on when
 * fromOrder is set, and finishes the activity.
 */
package app.order.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import app.listener.DrmHelper;
import app.listener.Utils;
import app.order.util.OffLineHelper;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;
import com.mellezo.kdntfwb.bean.OfflineCheryMaterialParamsBean;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;
import com.mellezo.kdntfwb.event.OrderPageCloseEvent;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.OffLineOrderListActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import dialog.ConfirmDialog;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Confirm callback for the add-offline-complete-order screen; it keeps no state of its own beyond
 * the activity, whose views and orderBean it reads and writes.
 */
public final class OffLineOrderSubmitHandler implements ConfirmDialog.ConfirmListener {
    /**
     * The screen whose views are validated and whose orderBean, cheryOrder, fromOrder and
     * pageIndex fields are read or written on confirm.
     */
    public final AddOffLineCompleteOrderActivity activity;

    public OffLineOrderSubmitHandler(AddOffLineCompleteOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling does nothing, so the form and orderBean stay as they were.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Runs the whole submit: one chained validation pass, then all writes, save, events and
     * finish, in that order. A failed check returns before any field of orderBean changes.
     */
    @Override
    public void onConfirm() {
        AddOffLineCompleteOrderActivity activity = this.activity;
        // Holds the first validation message; stays null when every check passes
        String str = null;
        // Checks are tested in a fixed order and the first failure wins, so only one message is
        // shown per confirm even when several fields are missing.
        if (TextUtils.isEmpty(((DesSelectLableView) activity.findViewByIdCached(R.id.dlAzTime)).getContent())) {
            str = "请选择安装完成时间";
        } else if (TextUtils.isEmpty(((DesSelectLableView) activity.findViewByIdCached(R.id.dlQdType)).getContent())) {
            str = "请选择取电方式";
        } else if (Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.dlZxfy))) {
            str = "请填写增项费用";
        } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisRzhz)).getImgPath())) {
            str = "请选择人桩合照照片";
        } else {
            // Score and material checks apply only when cheryOrder is set; for other orders this
            // block is skipped and the general checks below still run.
            if (activity.cheryOrder) {
                // The score text is trimmed before the empty test, so a selection holding only
                // whitespace counts as missing.
                if (TextUtils.isEmpty(StringsKt.trim(((DesSelectLableView) activity.findViewByIdCached(R.id.selectScore)).getContent().toString()).toString())) {
                    str = "请选择评分";
                } else if (((RadioBtnView) activity.findViewByIdCached(R.id.switchZx)).checked) {
                    // For each material with a selector and a quantity input, choosing the
                    // selector makes the quantity required; an empty selector with no quantity
                    // passes.
                    if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbnxlPP)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputTbnLine))) {
                        str = "请输入套包内材料数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbnxlKKH)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputKbh))) {
                        str = "请输入空开盒数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlPP)) && DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlGG))) {
                        str = "请选择套包外材料规格";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlGG)) && DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlPP))) {
                        str = "请选择套包外材料品牌";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlPP)) && !DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlGG)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputTbwLine))) {
                        str = "请输入套包外材料数量";
                    } else if (!Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputTbwLine)) && (DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlGG)) || DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlPP)))) {
                        str = "请选择套包外材料品牌或规格";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlXlsj)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputXlsj))) {
                        str = "请输入线路升级数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlLmkw)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputLmkw))) {
                        str = "请输入路面开挖数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) activity.findViewByIdCached(R.id.tbwxlZykk)) && Utils.isViewEmpty((DesInputLableView) activity.findViewByIdCached(R.id.inputZykk))) {
                        str = "请输入专业开孔数量";
                    }
                }
            }
            // The general checks run only when the earlier checks left str null. For example, a
            // cheryOrder with an empty score stops with the score message and none of the checks
            // below are evaluated.
            if (str == null) {
                if (TextUtils.isEmpty(((DesSelectLableView) activity.findViewByIdCached(R.id.dlCdzbm)).getContent())) {
                    str = "请选择充电桩编码";
                } else if (TextUtils.isEmpty(((DesSelectLableView) activity.findViewByIdCached(R.id.dlClLineType)).getContent())) {
                    str = "请选择线缆材料类型";
                } else if (TextUtils.isEmpty(((DesInputLableView) activity.findViewByIdCached(R.id.dlClLineNum)).getContent())) {
                    str = "请输入线缆材料数量";
                } else if (TextUtils.isEmpty(((DesSelectLableView) activity.findViewByIdCached(R.id.dlClDlqType)).getContent())) {
                    str = "请选择断路器材料类型";
                } else if (TextUtils.isEmpty(((DesInputLableView) activity.findViewByIdCached(R.id.dlClDlqNum)).getContent())) {
                    str = "请输入断路器材料数量";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisAzqrs)).getImgPath())) {
                    str = "请选择安装确认单照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisSgxl)).getImgPath())) {
                    str = "请选择安装现场施工线路照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisYssd)).getImgPath())) {
                    str = "请选择用线始端照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisYsmd)).getImgPath())) {
                    str = "请选择用线末端照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisXlm)).getImgPath())) {
                    str = "请选择充电桩序列码照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisCdzjx)).getImgPath())) {
                    str = "请选择充电桩接线照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisWxzm)).getImgPath())) {
                    str = "请选择外箱桩照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisGjt)).getImgPath())) {
                    str = "请选择工具毯照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisZxsf)).getImgPath())) {
                    str = "请选择增项收费照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisDydhldy)).getImgPath())) {
                    str = "请选择电源点火零电压照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisDydhddy)).getImgPath())) {
                    str = "请选择电源点火地电压照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisDydzm)).getImgPath())) {
                    str = "请选择电源点正面0.5m近景照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisLbsd)).getImgPath())) {
                    str = "请选择漏保上端火零绝缘电阻照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisLbsdhd)).getImgPath())) {
                    str = "请选择漏保上端火地绝缘电阻照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisLbxd)).getImgPath())) {
                    str = "请选择漏保下端火零电压照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisLbxdhd)).getImgPath())) {
                    str = "请选择漏保下端火地电压照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisLbxdld)).getImgPath())) {
                    str = "请选择漏保下端零地电压照片";
                } else if (TextUtils.isEmpty(((CameraImgSelectView) activity.findViewByIdCached(R.id.cisSc)).getImgPath())) {
                    str = "请选择试充照片";
                } else if (TextUtils.isEmpty(((GroupCameraImgSelectView) activity.findViewByIdCached(R.id.gisAddRoads)).getImagePathsStr())) {
                    str = "请选择铺设路径全景照片";
                }
            }
        }
        // On failure the message is shown as a toast and the method ends with orderBean unchanged.
        if (str != null) {
            activity.showToast(str);
            return;
        }
        try {
            // Converts the install time text, in the pattern yyyy-MM-dd HH:mm:ss, to epoch
            // milliseconds. The empty case maps to 0, and text that does not match the pattern
            // raises ParseException.
            this.activity.orderBean.setCompleteTime(TextUtils.isEmpty(((DesSelectLableView) this.activity.findViewByIdCached(R.id.dlAzTime)).getContent()) ? 0L : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(((DesSelectLableView) this.activity.findViewByIdCached(R.id.dlAzTime)).getContent()).getTime());
        } catch (ParseException e) {
            // The ParseException escapes onConfirm unchecked. Nothing has been written to orderBean
            // before this point.
            throw sneakyThrow(e);
        }
        // Integer.parseInt accepts only an optional sign and decimal digits within int range.
        // Other text throws NumberFormatException out of onConfirm after completeTime has already
        // been set, and nothing is saved.
        this.activity.orderBean.setAddFee(Integer.parseInt(((DesInputLableView) this.activity.findViewByIdCached(R.id.dlZxfy)).getContent().toString()));
        // Each photo view's current path is copied into its own orderBean field; these setters
        // only store values and do not validate them.
        this.activity.orderBean.setAddMorePaths(((GroupCameraImgSelectView) this.activity.findViewByIdCached(R.id.gisAddMore)).getImagePaths());
        this.activity.orderBean.setRoadPaths(((GroupCameraImgSelectView) this.activity.findViewByIdCached(R.id.gisAddRoads)).getImagePaths());
        this.activity.orderBean.setAzConfimPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisAzqrs)).getImgPath());
        this.activity.orderBean.setAzLinePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisSgxl)).getImgPath());
        this.activity.orderBean.setLineStartPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisYssd)).getImgPath());
        this.activity.orderBean.setLineEndPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisYsmd)).getImgPath());
        this.activity.orderBean.setElecNoPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisXlm)).getImgPath());
        this.activity.orderBean.setElecLinePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisCdzjx)).getImgPath());
        this.activity.orderBean.setZhUserPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisRzhz)).getImgPath());
        this.activity.orderBean.setMtPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisGjt)).getImgPath());
        this.activity.orderBean.setWxNoPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisWxzm)).getImgPath());
        this.activity.orderBean.setAddFeePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisZxsf)).getImgPath());
        this.activity.orderBean.setZeroVoltagePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisDydhldy)).getImgPath());
        this.activity.orderBean.setGroundVoltagePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisDydhddy)).getImgPath());
        this.activity.orderBean.setDisclaimersPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisFqdlbz)).getImgPath());
        this.activity.orderBean.setLoadConfirmationPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisTjfz)).getImgPath());
        this.activity.orderBean.setPowerSupplyPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisDydzm)).getImgPath());
        this.activity.orderBean.setFireZeroResistancePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisLbsd)).getImgPath());
        this.activity.orderBean.setFireGroundResistancePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisLbsdhd)).getImgPath());
        this.activity.orderBean.setFireZeroVoltagePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisLbxd)).getImgPath());
        this.activity.orderBean.setFireGroundVoltagePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisLbxdhd)).getImgPath());
        this.activity.orderBean.setZeroGroundVoltagePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisLbxdld)).getImgPath());
        this.activity.orderBean.setGroundWirePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisJdx)).getImgPath());
        this.activity.orderBean.setTrialChargePath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.cisSc)).getImgPath());
        // The same parse rule holds for the two material counts: non-numeric text stops the method
        // with orderBean partly filled and nothing saved.
        OffLineOrderBean orderBean = this.activity.orderBean;
        String content = ((DesInputLableView) this.activity.findViewByIdCached(R.id.dlClLineNum)).getContent();
        orderBean.setMaterialLineNum(Integer.parseInt(content));
        OffLineOrderBean orderBean2 = this.activity.orderBean;
        String content2 = ((DesInputLableView) this.activity.findViewByIdCached(R.id.dlClDlqNum)).getContent();
        orderBean2.setMaterialDlqNum(Integer.parseInt(content2));
        this.activity.orderBean.setCarConnectorBindPath(((CameraImgSelectView) this.activity.findViewByIdCached(R.id.imgCzbdxxysd)).getImgPath());
        // The score is taken from the activity's pageIndex field rather than from the selectScore
        // view that was validated above.
        this.activity.orderBean.setScore(this.activity.pageIndex);
        // The free-text comment is trimmed before storing, so surrounding spaces and line breaks
        // are dropped and an all-blank entry becomes empty.
        this.activity.orderBean.setComment(StringsKt.trim(((EditText) this.activity.findViewByIdCached(R.id.edtScore)).getText().toString()).toString());
        // Collects one OfflineCheryMaterialParamsBean per filled quantity input, whether or not
        // cheryOrder is set. The last two int arguments follow a fixed scheme: the first is 1 for
        // rows 0 to 4 and 2 for rows 5 to 13, and the second numbers the rows 0 to 13 in this
        // order.
        ArrayList arrayList = new ArrayList();
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputTbnLine))) {
            // The inside-package cable row takes its brand from the tbnxlPP selector and its spec
            // from the read-only tbnxlGG label, with the unit in metres.
            arrayList.add(new OfflineCheryMaterialParamsBean(((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbnxlPP)).getContent().toString(), ((DesBlackLableView) this.activity.findViewByIdCached(R.id.tbnxlGG)).getContent().toString(), "套包内线缆", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputTbnLine)).getNumberValue(), "米", 1, 0));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKbh))) {
            // Rows without a brand pass an empty string in the first argument; the switch and
            // inspection rows below also leave the spec empty.
            arrayList.add(new OfflineCheryMaterialParamsBean("", ((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbnxlKKH)).getContent().toString(), "空开盒", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKbh)).getNumberValue(), "个", 1, 1));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKg1))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "开关（正泰 2p-40A）", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKg1)).getNumberValue(), "个", 1, 2));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKg2))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "开关（室外浪涌）", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputKg2)).getNumberValue(), "个", 1, 3));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputShxj))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "售后巡检（每年1次工2次）", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputShxj)).getNumberValue(), "个", 1, 4));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputTbwLine))) {
            // Brand and spec are read from both selectors. Only when cheryOrder and switchZx are
            // set do the checks above guarantee both are chosen; otherwise either may be empty
            // here.
            arrayList.add(new OfflineCheryMaterialParamsBean(((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbwxlPP)).getContent().toString(), ((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbwxlGG)).getContent().toString(), "套包外线缆", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputTbwLine)).getNumberValue(), "米", 2, 5));
        }
        // The line-upgrade, road-excavation and drilling rows take their spec from the matching
        // selector and their amount from the quantity input. Only road excavation uses metres.
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputXlsj))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", ((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbwxlXlsj)).getContent().toString(), "线路升级", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputXlsj)).getNumberValue(), "个", 2, 6));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputLmkw))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", ((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbwxlLmkw)).getContent().toString(), "路面开挖", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputLmkw)).getNumberValue(), "米", 2, 7));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputZykk))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", ((DesSelectLableView) this.activity.findViewByIdCached(R.id.tbwxlZykk)).getContent().toString(), "专业开孔", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputZykk)).getNumberValue(), "个", 2, 8));
        }
        // The remaining rows have fixed names and no brand or spec; each is added only when its
        // quantity field is filled.
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzlzsl))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "充电桩立柱", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzlzsl)).getNumberValue(), "个", 2, 9));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzlzazsl))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "充电桩立柱安装", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzlzazsl)).getNumberValue(), "次", 2, 10));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzbhx))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "充电桩保护箱", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzbhx)).getNumberValue(), "个", 2, 11));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzbhxaz))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "充电桩保护箱安装", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzbhxaz)).getNumberValue(), "次", 2, 12));
        }
        if (!Utils.isViewEmpty((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzsnjc))) {
            arrayList.add(new OfflineCheryMaterialParamsBean("", "", "充电桩水泥基础", ((DesInputLableView) this.activity.findViewByIdCached(R.id.inputCdzsnjc)).getNumberValue(), "个", 2, 13));
        }
        // Replaces the bean's material list with the rows just built, so an empty form stores an
        // empty list rather than keeping earlier rows.
        this.activity.orderBean.setCheryParams(arrayList);
        // The bean is saved before the success toast and the refresh event, so subscribers that
        // reload after the event can see the new order.
        OffLineHelper.saveOffLineOrder(this.activity.orderBean);
        this.activity.showToast("保存成功");
        // Posted on the default EventBus so any registered list screens can reload their offline
        // orders.
        EventBus.getDefault().post(new OffLineOrderRefreshBean(true));
        // When the screen was opened from an order, an event asks the order page to close and the
        // offline order list is opened in its place before this screen finishes.
        if (this.activity.fromOrder) {
            EventBus.getDefault().post(new OrderPageCloseEvent(true));
            this.activity.startActivity(new Intent(this.activity, OffLineOrderListActivity.class));
        }
        // The screen always finishes after a successful save, whether or not the fromOrder branch
        // ran.
        this.activity.finish();
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally; its RuntimeException return type only lets callers
        // write throw sneakyThrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
