package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;
import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.ui.bill.MyBillActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import android.content.Intent;
import com.google.gson.JsonObject;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.StubServer;

/** B1 my monthly bills and B12 saving the settlement bank account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Test
    public void myBillsOfThisMonthAreListed() {
        StubServer server = Backend.server();
        String token = Backend.loginToken();
        storage.SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "sp_key_login_token", token);
        App.loginToken = token;

        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        Backend.await(() -> !activity.list.isEmpty());

        // this month's bills of the worker: the one made now is there; an old one and another worker's are not
        java.util.List<Long> ids = activity.list.stream().map(MyBillBean::getId).collect(Collectors.toList());
        assertTrue(ids.contains(2L));
        assertTrue(!ids.contains(3L) && !ids.contains(4L));
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals(ids.size(), rv.getAdapter().getItemCount());
        assertTrue(((TextView) activity.findViewById(R.id.tvMouthLable)).getText().toString().matches("\\d{4}年\\d{2}月"));
        assertTrue(server.state().requests.stream().anyMatch(r -> r.endsWith("system/appDuiZhang/selectWorkerDuiZhangList")));
    }

    @Test
    public void aNewBankAccountIsSavedForReview() {
        StubServer server = Backend.server();
        String token = Backend.loginToken();
        storage.SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "sp_key_login_token", token);
        App.loginToken = token;
        server.state().table("bankAccounts").removeIf(a -> a.get("kdWorkerId").getAsLong() == 13);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddOrUpdateBankAccountActivity.class)
                .putExtra("userId", 13).putExtra("userName", "worker");
        AddOrUpdateBankAccountActivity activity = Robolectric.buildActivity(AddOrUpdateBankAccountActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.ivIdcardZ, R.id.ivIdcardF, R.id.ivIdcardwithPerson, R.id.ivBankCardFront, R.id.ivBankCardBack, R.id.ivXys}) {
            ((CameraImgSelectView) activity.findViewById(id)).setImgUrl("http://127.0.0.1/files/" + id + ".jpg");
        }
        ((DesSelectLableView) activity.findViewById(R.id.selectIdDateStart)).setContent("2020-01-01");
        ((DesSelectLableView) activity.findViewById(R.id.selectIdDate)).setContent("长期有效");
        ((android.widget.EditText) activity.findViewById(R.id.inputBankNo)).setText("6222020200112233445");
        ((DesSelectLableView) activity.findViewById(R.id.selectAddr)).setContent("安徽省合肥市瑶海区");
        ((DesInputLableView) activity.findViewById(R.id.inputAddr)).setContent("长江东路1号");
        activity.findViewById(R.id.btnSave).performClick();
        Backend.await(activity::isFinishing);

        assertEquals("新增成功", Backend.latestToast());
        JsonObject saved = server.state().where("bankAccounts", "kdWorkerId", 13).get(0);
        assertEquals("6222020200112233445", saved.get("bankCardNo").getAsString());
        assertEquals("29991231", saved.get("cardEndTime").getAsString());
        assertEquals("20200101", saved.get("cardStartTime").getAsString());
        assertEquals(0, saved.get("workerBillStatus").getAsInt());
    }
}
