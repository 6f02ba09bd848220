/*
 * Collects a service worker's registration form and sends it through the ContentService presenter.
 * Each picked image goes from the picture selector through onActivityResult into an
 * IdcardSelectView as a local path and is then uploaded with uploadFile. An uploaded URL that
 * reaches onUploadSuccess is stored back on the slot recorded in uploadingViewId. onClick checks
 * the fields in a fixed order and posts a single key/value map as the register request. All view
 * lookups go through findViewByIdCached. A second presenter, idPresenter, is attached in initData
 * and detached in onDestroy.
 */
package com.mellezo.kdntfwb.ui.account;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.ui.callbacks.RegisterFieldCallback;
import app.ui.callbacks.RegisterResultHandler;
import util.DurationFormatter;
import app.view.RegisterView;
import app.quiz.dialog.AgreementLinkSpan;
import app.listener.DrmHelper;
import app.listener.Utils;
import app.presenter.BaseNetworkPresenter;
import app.presenter.ContentService;
import app.presenter.StringResultCallback;
import app.presenter.SwitchablePresenter;
import app.presenter.UploadResultCallback;
import app.order.util.ImageCompressor;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.weight.IdcardSelectView;
import com.mellezo.kdntfwb.weight.ScanLableView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.text.StringsKt;

/**
 * Registration screen. It checks the form fields, uploads each picked image, and sends one
 * register request. At most one picking flag should be true at a time. onActivityResult routes by
 * the first flag that is set, in a fixed order, and onUploadSuccess by the slot whose upload was
 * started last.
 */
public final class RegisterActivity extends BaseActivity implements RegisterView, View.OnFocusChangeListener {
    /**
     * Keyed by view id and filled lazily by findViewByIdCached; only lookups that found a view are
     * stored.
     */
    public Map<Integer, View> viewCache;
    public ActivityResultLauncher<Intent> registerLauncher;
    /**
     * Separate from this.presenter; onDestroy detaches it without a null check, so initData must
     * have run first.
     */
    public SwitchablePresenter idPresenter;
    /**
     * The inner edtContent field of the phone row, kept so onFocusChange can tell which field lost
     * focus.
     */
    public EditText phoneEdt;
    public EditText idEdt;
    /**
     * Flag-to-slot mapping used by onActivityResult: IdcardFront to idcardFront, IdcardBack to
     * idcardBack, SafeNoImg to idBxd, ZgImg to idDgz, ZjzImg to idZjz.
     */
    public boolean pickingIdcardFront;
    /**
     * Sent unchanged as kdServiceId in the register request; it stays 0 unless something assigns
     * it.
     */
    public int kdServiceId;
    /**
     * Starts empty and takes the uploaded URL of the idZjz slot; it is sent as faceRecognitionImg.
     */
    public String faceRecognitionUrl = "";
    public boolean pickingIdcardBack;
    public boolean pickingSafeNoImg;
    public boolean pickingZgImg;
    public boolean pickingZjzImg;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;
    public static final int DEFAULT_FLAG2 = 0;
    @RequiresApi(33)
    public final String[] cameraPermissions;
    /**
     * Applied only to the name field in initViews.
     */
    public InputFilter chineseOnlyFilter;

    /**
     * Only plain fields are prepared here, because no views exist before the layout is inflated.
     */
    public RegisterActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.chineseOnlyFilter = new ChineseOnlyInputFilter();
        this.cameraPermissions = new String[]{"android.permission.CAMERA"};
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        // uploadFile and onClick cast this.presenter to ContentService, so both rely on this
        // return type.
        return new ContentService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        this.idPresenter = new SwitchablePresenter(1);
        this.idPresenter.attach(this);
    }

    @Override
    public void initViews() {
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("\u6ce8\u518c");
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        findViewByIdCached(R.id.btnRegister).setOnClickListener(this);
        // AndroidX requires this registration before the activity reaches STARTED, so initViews
        // has to run during creation.
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RegisterResultHandler(this, 0));
        this.registerLauncher = launcher;
        ((ScanLableView) findViewByIdCached(R.id.scan)).setOnScanClickListener(new RegisterFieldCallback(this, 0));
        ((SelectOrInputLableView) findViewByIdCached(R.id.gender)).setOnSelectLisnter(new RegisterResultHandler(this, 1));
        ((SelectOrInputLableView) findViewByIdCached(R.id.bxzDate)).setOnSelectLisnter(new RegisterFieldCallback(this, 1));
        ((SelectOrInputLableView) findViewByIdCached(R.id.dgzDate)).setOnSelectLisnter(new RegisterResultHandler(this, 2));
        ((IdcardSelectView) findViewByIdCached(R.id.idcardFront)).setOnSelectListener(new RegisterFieldCallback(this, 2));
        ((IdcardSelectView) findViewByIdCached(R.id.idcardBack)).setOnSelectListener(new RegisterResultHandler(this, 3));
        ((IdcardSelectView) findViewByIdCached(R.id.idBxd)).setOnSelectListener(new RegisterFieldCallback(this, 3));
        ((IdcardSelectView) findViewByIdCached(R.id.idDgz)).setOnSelectListener(new RegisterResultHandler(this, 4));
        ((IdcardSelectView) findViewByIdCached(R.id.idZjz)).setOnSelectListener(new RegisterFieldCallback(this, 4));
        // The cast assumes edtContent inside the row is an EditText; any other view type throws
        // ClassCastException.
        this.phoneEdt = (EditText) ((SelectOrInputLableView) findViewByIdCached(R.id.phone)).findViewById(R.id.edtContent);
        this.idEdt = (EditText) ((SelectOrInputLableView) findViewByIdCached(R.id.idCard)).findViewById(R.id.edtContent);
        this.phoneEdt.setOnFocusChangeListener(this);
        this.idEdt.setOnFocusChangeListener(this);
        ((EditText) ((SelectOrInputLableView) findViewByIdCached(R.id.name)).findViewById(R.id.edtContent)).setFilters(new InputFilter[]{chineseOnlyFilter});
        // Two clickable agreement links inside the agreement text
        SpannableString agreement = new SpannableString(getString(R.string.register_agreement));
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and end offsets are exclusive, so the links cover
        // characters 5–8 and 10–13; the agreement string needs at least 14 characters or setSpan
        // throws.
        agreement.setSpan(new AgreementLinkSpan(2), 5, 9, 33);
        agreement.setSpan(new AgreementLinkSpan(3), 10, 14, 33);
        // The text view does not pass taps to clickable spans unless it has a LinkMovementMethod,
        // which is set just below.
        int tvAgreement = R.id.tvAgreement;
        ((TextView) findViewByIdCached(tvAgreement)).setText(agreement);
        ((TextView) findViewByIdCached(tvAgreement)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Does nothing when the file is missing, when no multipart part is built, or when the
     * presenter has no model or view, or its request check fails. Only the first part is sent.
     */
    public final void uploadFile(File file) {
        if (file.isFile() && file.exists()) {
            // When no parts come back, the method stops without a toast or an error callback.
            List<MultipartBody.Part> parts = OrderUtils.createImageParts(file);
            if (!parts.isEmpty()) {
                ContentService registerPresenter = (ContentService) this.presenter;
                MultipartBody.Part part = parts.get(0);
                RegisterView view = registerPresenter.getView();
                // Uploads show a loading state through checkRequestWithLoading, while the register
                // request in onClick uses the plain checkRequest.
                if (registerPresenter.model != null && view != null && registerPresenter.checkRequestWithLoading(view, "\u4e0a\u4f20\u4e2d...")) {
                    StrApiRepository1 executor = (StrApiRepository1) registerPresenter.model;
                    UploadResultCallback callback = new UploadResultCallback(view);
                    // The result carries no slot, so the caller must set uploadingViewId before
                    // this call; onActivityResult does that.
                    executor.execute(executor.service.uploadFile(part), new StringCallbackSubscriber(callback));
                }
            }
        }
    }

    /**
     * An empty path gives a File that is not a file, so uploadFile does nothing.
     */
    public final void uploadImage(String imgPath) {
        uploadFile(new File(imgPath));
    }

    /**
     * Clears every flag; because onActivityResult tests them in a fixed order, a stale flag left
     * true would win over one set later.
     */
    public final void resetSelection() {
        pickingIdcardFront = false;
        pickingIdcardBack = false;
        pickingSafeNoImg = false;
        pickingZgImg = false;
        pickingZjzImg = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String message;
        // Any click other than the register button stops here after the base handling.
        if (!v.equals((Button) findViewByIdCached(R.id.btnRegister))) {
            return;
        }
        // Stays false unless every check below passes. bxNo, bxzDate and the idBxd image are never
        // checked, so they may be empty. For example, with the name filled, phone "123" and gender
        // empty, the invalid-phone message is shown, because the phone check comes first.
        boolean valid = false;
        // The first empty or invalid field decides the message shown
        if (TextUtils.isEmpty(((ScanLableView) findViewByIdCached(R.id.scan)).getContent().toString())) {
            message = "\u8bf7\u626b\u4e00\u626b\u670d\u52a1\u7ad9\u4e8c\u7ef4\u7801";
        }
        else if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(R.id.name)).getContent().toString())) {
            message = "\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d";
        }
        else {
            int phoneId = R.id.phone;
            if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(phoneId)).getContent().toString())) {
                message = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7";
            }
            else if (!DurationFormatter.isValidPhone(((SelectOrInputLableView) findViewByIdCached(phoneId)).getContent().toString())) {
                message = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7";
            }
            else if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(R.id.gender)).getContent().toString())) {
                message = "\u8bf7\u9009\u62e9\u6027\u522b";
            }
            else if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(R.id.age)).getContent().toString())) {
                message = "\u8bf7\u8f93\u5165\u5e74\u9f84";
            }
            else {
                int idCardId = R.id.idCard;
                if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(idCardId)).getContent().toString())) {
                    message = "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7";
                }
                else if (!DurationFormatter.isValidIdCard(((SelectOrInputLableView) findViewByIdCached(idCardId)).getContent().toString())) {
                    message = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7";
                }
                else if (TextUtils.isEmpty(((SelectOrInputLableView) findViewByIdCached(R.id.dgzDate)).getContent().toString())) {
                    message = "\u8bf7\u9009\u62e9\u7535\u5de5\u8bc1\u6709\u6548\u671f";
                }
                else if (TextUtils.isEmpty(((IdcardSelectView) findViewByIdCached(R.id.idcardFront)).getImgUrl().toString())) {
                    message = "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762";
                }
                else if (TextUtils.isEmpty(((IdcardSelectView) findViewByIdCached(R.id.idcardBack)).getImgUrl().toString())) {
                    message = "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762";
                }
                else if (TextUtils.isEmpty(((IdcardSelectView) findViewByIdCached(R.id.idDgz)).getImgUrl().toString())) {
                    message = "\u8bf7\u4e0a\u4f20\u7535\u5de5\u8bc1\u6b63\u9762";
                }
                else {
                    if (TextUtils.isEmpty(((IdcardSelectView) findViewByIdCached(R.id.idZjz)).getImgUrl().toString())) {
                        message = "\u8bf7\u4e0a\u8bc1\u4ef6\u7167";
                    }
                    else {
                        message = "";
                        valid = true;
                    }
                }
            }
        }

        if (!valid) {
            UiHelper.showToast(this, message);
            return;
        }

        // Text fields are trimmed before they are sent, except age; image slots send their URL as
        // it is.
        HashMap<String, Object> map = new HashMap<>();
        map.put("age", ((SelectOrInputLableView) findViewByIdCached(R.id.age)).getContent().toString());
        map.put("faceRecognitionImg", this.faceRecognitionUrl);
        map.put("fanImgs", ((IdcardSelectView) findViewByIdCached(R.id.idcardBack)).getImgUrl());
        map.put("idCard", StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.idCard)).getContent().toString()).toString());
        // idImgs comes from the idBxd slot, not from either ID-card side.
        map.put("idImgs", ((IdcardSelectView) findViewByIdCached(R.id.idBxd)).getImgUrl());
        map.put("kdServiceId", Integer.valueOf(this.kdServiceId));
        map.put("safeNo", StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.bxNo)).getContent().toString()).toString());
        String dateText = StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.bxzDate)).getContent().toString()).toString();
        // An empty optional date becomes null; otherwise the text is parsed with the yyyy-MM-dd
        // pattern.
        map.put("safeNoTime", dateText.length() == 0 ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), dateText));
        map.put("sex", StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.gender)).getContent().toString()).toString());
        map.put("tel", StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.phone)).getContent().toString()).toString());
        map.put("workerName", StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.name)).getContent().toString()).toString());
        map.put("zgImgs", ((IdcardSelectView) findViewByIdCached(R.id.idDgz)).getImgUrl());
        map.put("zhengImgs", ((IdcardSelectView) findViewByIdCached(R.id.idcardFront)).getImgUrl());
        dateText = StringsKt.trim(((SelectOrInputLableView) findViewByIdCached(R.id.dgzDate)).getContent().toString()).toString();
        // dgzDate passed the emptiness check untrimmed, so only a whitespace-only value reaches
        // the null branch here.
        map.put("zgTime", dateText.length() != 0 ? Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), dateText) : null);
        ContentService registerPresenter = (ContentService) this.presenter;
        RegisterView view = registerPresenter.getView();
        // With no model or view, or when checkRequest fails, nothing is sent and no message is
        // shown.
        if (registerPresenter.model != null && view != null && registerPresenter.checkRequest(view)) {
            StrApiRepository1 executor = (StrApiRepository1) registerPresenter.model;
            RequestBody body = registerPresenter.createRequestBody(map);
            StringResultCallback callback = new StringResultCallback(registerPresenter, view);
            executor.execute(executor.service.registerServiceWorker(body), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void onRegisterSuccess(String result) {
        this.showToast("\u6ce8\u518c\u6210\u529f");
        // Closes the screen once registration succeeds.
        this.finish();
    }

    @Override
    public void onUploadSuccess(FileUploadBean data) {
        // An empty URL is ignored, so the view keeps its local path and the submit check still
        // reports that image as missing. With no upload slot recorded the URL is dropped.
        if (!TextUtils.isEmpty(data.getUrl()) && this.uploadingViewId != 0) {
            String url = data.getUrl();
            // Only the ID-photo slot also feeds faceRecognitionUrl, so that URL is sent both as
            // faceRecognitionImg and through the idZjz check.
            if (this.uploadingViewId == R.id.idZjz) {
                this.faceRecognitionUrl = url;
            }
            ((IdcardSelectView) this.findViewByIdCached(this.uploadingViewId)).setImgUrl(url);
        }
    }

    @Override
    public void onError(String error) {
        // Upload and register failures both arrive here as text and are shown as a toast.
        this.showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only request code 100 is handled, and cancelled or empty
        // results are ignored.
        if (data != null && resultCode == -1 && requestCode == 100) {
            String imgPath = "";
            // The first media item whose resolved path is non-empty wins; if none resolves,
            // imgPath stays empty and the slot gets an empty path.
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                Uri uri = Uri.parse(media.getPath());
                imgPath = this.resolvePathFromUri(uri, data);
                if (!TextUtils.isEmpty(imgPath)) {
                    break;
                }
            }

            // The slot is recorded before any upload starts, so onUploadSuccess writes the URL
            // into the view that was just filled.
            if (this.pickingIdcardFront) {
                ((IdcardSelectView) this.findViewByIdCached(R.id.idcardFront)).setImgPath(imgPath);
                this.uploadingViewId = R.id.idcardFront;
            }
            else if (this.pickingIdcardBack) {
                ((IdcardSelectView) this.findViewByIdCached(R.id.idcardBack)).setImgPath(imgPath);
                this.uploadingViewId = R.id.idcardBack;
            }
            else if (this.pickingSafeNoImg) {
                ((IdcardSelectView) this.findViewByIdCached(R.id.idBxd)).setImgPath(imgPath);
                this.uploadingViewId = R.id.idBxd;
            }
            else if (this.pickingZgImg) {
                ((IdcardSelectView) this.findViewByIdCached(R.id.idDgz)).setImgPath(imgPath);
                this.uploadingViewId = R.id.idDgz;
            }
            else if (this.pickingZjzImg) {
                ((IdcardSelectView) this.findViewByIdCached(R.id.idZjz)).setImgPath(imgPath);
                // The ID photo is re-encoded as JPEG before it is uploaded
                Bitmap bitmap = ImageCompressor.loadSampledBitmap(imgPath);
                if (bitmap == null) return;
                ImageCompressor.formatFileSize(new File(imgPath).length());
                String fileName = "/img.jpg";
                // On API levels above 29 the copy goes to the app's external files directory, on
                // older ones to the root of shared external storage; each ID photo overwrites the
                // same img.jpg.
                File destFile = Build.VERSION.SDK_INT > 29 ? new File(this.getExternalFilesDir(null).getAbsolutePath() + fileName) : new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileName);
                // An IOException is logged and shown to the user, and the upload below is skipped.
                try {
                    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(destFile));
                    // Quality 100 re-encodes the photo at full JPEG quality.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    this.showToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
                    return;
                }

                ImageCompressor.formatFileSize(destFile.length());
                // A failed save returns before this line, so uploadingViewId keeps the slot from
                // the previous pick.
                this.uploadingViewId = R.id.idZjz;
                this.uploadFile(destFile);
            }

            // idZjz is left out because its re-encoded copy was already uploaded above; the other
            // four slots upload the original picked file.
            if (this.pickingZgImg || this.pickingIdcardFront || this.pickingIdcardBack || this.pickingSafeNoImg) {
                this.uploadImage(imgPath);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.idPresenter.detach();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String message;
        String text;
        // A focus change on the phone field always returns inside this branch, so it never reaches
        // the ID-card check.
        if (v.equals(this.phoneEdt)) {
            // Validation runs only when the field loses focus.
            if (hasFocus) {
                return;
            }

            // The text is trimmed first, so a whitespace-only entry gets the empty-field message.
            text = DrmHelper.trimmedText(this.phoneEdt);
            if (TextUtils.isEmpty(text)) {
                message = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7";
            }
            else {
                if (DurationFormatter.isValidPhone(text)) {
                    return;
                }

                message = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7";
            }

            this.showToast(message);
            return;
        }

        // The ID field is validated on focus loss the same way, with its own wording for the
        // message.
        if (v.equals(this.idEdt) && !hasFocus) {
            text = DrmHelper.trimmedText(this.idEdt);
            if (TextUtils.isEmpty(text)) {
                message = "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7\u7801";
            }
            else if (!DurationFormatter.isValidIdCard(text)) {
                message = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801";
            }
            else {
                return;
            }

            this.showToast(message);
        }
    }

    @Override
    public View findViewByIdCached(int viewId) {
        // Ids not found earlier are looked up again on each call, because null results are never
        // cached; callers cast the result without a null check.
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }
}
