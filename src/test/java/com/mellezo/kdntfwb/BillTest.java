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
import com.google.gson.JsonParser;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.robolectric.shadows.ShadowDialog;
import java.util.stream.Collectors;
import android.view.View;
import android.app.Activity;
import com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity;
import com.mellezo.kdntfwb.ui.bill.BillCdzOverdueUseActivity;
import com.mellezo.kdntfwb.ui.bill.BillCustomerClaimentActivity;
import com.mellezo.kdntfwb.ui.bill.BillDetailActivity;
import com.mellezo.kdntfwb.ui.bill.BillNegativeRewardActivity;
import com.mellezo.kdntfwb.ui.bill.BillOrderListActivity;
import com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity;
import com.mellezo.kdntfwb.ui.bill.BillPositiveRewardActivity;
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity;
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity;
import com.mellezo.kdntfwb.ui.bill.InvoiceActivity;
import com.mellezo.kdntfwb.ui.bill.OpinionSubmitActivity;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.StubServer;

/** Bills (list, confirm, breakdown, orders, rewards, objection, invoice, flow, add-on fees, bank account), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Test
    public void myBillsOfThisMonthAreListed() {
        StubServer server = Backend.server();
        Backend.logIn(Backend.WORKER);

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
        Backend.logIn(Backend.WORKER);
        server.state().table("bankAccounts").removeIf(a -> a.get("kdWorkerId").getAsLong() == 13);

        // no account yet: the manager screen offers to add one
        BankAccountManagerActivity manager = bankAccountManager();
        View add = manager.findViewById(R.id.vNull).findViewById(R.id.tvGo);
        Backend.await(() -> add.getVisibility() == View.VISIBLE);
        assertEquals("添加账号", ((TextView) add).getText().toString());
        add.performClick();
        AddOrUpdateBankAccountActivity activity = next(manager, AddOrUpdateBankAccountActivity.class);
        for (int id : new int[]{R.id.ivIdcardZ, R.id.ivIdcardF, R.id.ivIdcardwithPerson, R.id.ivBankCardFront, R.id.ivBankCardBack, R.id.ivXys}) {
            ((CameraImgSelectView) activity.findViewById(id)).setImgUrl("http://127.0.0.1/files/" + id + ".jpg");
        }
        ((DesSelectLableView) activity.findViewById(R.id.selectIdDateStart)).setContent("2020-01-01");
        ((DesSelectLableView) activity.findViewById(R.id.selectIdDate)).setContent("长期有效");
        ((android.widget.EditText) activity.findViewById(R.id.inputBankNo)).setText("6222020200112233445");
        CompleteOrderTest.pick(activity, R.id.selectAddr);
        ((DesInputLableView) activity.findViewById(R.id.inputAddr)).setContent("长江东路1号");
        activity.findViewById(R.id.btnSave).performClick();
        Backend.await(activity::isFinishing);

        assertEquals("新增成功", Backend.latestToast());
        JsonObject saved = server.state().where("bankAccounts", "kdWorkerId", 13).get(0);
        assertEquals("6222020200112233445", saved.get("bankCardNo").getAsString());
        assertEquals("29991231", saved.get("cardEndTime").getAsString());
        assertEquals("20200101", saved.get("cardStartTime").getAsString());
        assertEquals(0, saved.get("workerBillStatus").getAsInt());
        assertEquals("安徽省/合肥市/瑶海区", saved.get("provinceName").getAsString() + "/" + saved.get("cityName").getAsString() + "/" + saved.get("areaName").getAsString());
    }

    static BankAccountManagerActivity bankAccountManager() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BankAccountManagerActivity.class)
                .putExtra("id", 13).putExtra("userId", 103).putExtra("userName", "李师傅");
        return Robolectric.buildActivity(BankAccountManagerActivity.class, intent).setup().get();
    }

    static StubServer loggedIn() {
        StubServer server = Backend.server();
        Backend.logIn(Backend.WORKER);
        return server;
    }

    /** My bills of this month, settled; clicks the view with viewId in the row of bill billId. */
    static MyBillActivity clickInBill(long billId, int viewId) {
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        Backend.await(() -> bills.list.stream().anyMatch(b -> b.getId() == billId));
        RecyclerView rv = bills.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        int pos = bills.list.indexOf(bills.list.stream().filter(b -> b.getId() == billId).findFirst().get());
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(viewId).performClick();
        return bills;
    }

    /** Starts the screen the activity just asked for, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void clickRow(Activity a, int pos, int viewId) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static BillDetailActivity detailOfBill1(StubServer server) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("billDetail", server.state().byId("bills", 1).toString());
        return Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anAwaitedBillIsConfirmed() {
        StubServer server = loggedIn();
        server.state().byId("bills", 2).addProperty("dzStatus", 0);
        clickInBill(2, R.id.llSure);
        long loads = server.state().requests.stream().filter(r -> r.endsWith("selectWorkerDuiZhangList")).count();
        AccountTabTest.confirm("是否确认该账单");
        // the bill is confirmed, then the month is loaded again
        Backend.await(() -> server.state().requests.stream().filter(r -> r.endsWith("selectWorkerDuiZhangList")).count() > loads);
        assertEquals(1, server.state().byId("bills", 2).get("dzStatus").getAsInt());
    }

    @Test
    public void aBillsBreakdownOpensItsOrders() {
        loggedIn();
        MyBillActivity bills = clickInBill(1, R.id.llBody);
        BillDetailActivity detail = next(bills, BillDetailActivity.class);
        assertEquals("1250.0", text(detail, R.id.tvTotalAmount));
        assertEquals("+ 1200.0", text(detail, R.id.tvOrderAmount));
        assertEquals("+ 100.0", text(detail, R.id.tvPositiveReward));
        assertEquals("- 50.0", text(detail, R.id.tvNegativeReward));
        detail.findViewById(R.id.llOrderAmount).performClick();
        BillOrderListActivity orders = next(detail, BillOrderListActivity.class);
        Backend.await(() -> orders.dataList.size() == 2);
        assertEquals(java.util.Set.of(1L, 2L), orders.dataList.stream().map(o -> o.getId()).collect(Collectors.toSet()));
    }

    @Test
    public void positiveRewardsOfABillByTypeAndOverdueUseDetail() {
        StubServer server = loggedIn();
        BillDetailActivity detail = detailOfBill1(server);
        detail.findViewById(R.id.llPositiveReward).performClick();
        BillPositiveRewardActivity rewards = next(detail, BillPositiveRewardActivity.class);
        Backend.await(() -> rewards.list.size() == 2);
        assertEquals(60.0, rewards.list.get(0).getMoney(), 0.001);
        assertEquals(40.0, rewards.list.get(1).getMoney(), 0.001);
        clickRow(rewards, 0, R.id.llBody);
        BillCdzOverdueUseActivity overdue = next(rewards, BillCdzOverdueUseActivity.class);
        Backend.await(() -> overdue.items.size() == 2);
        assertEquals("CDZ0001", overdue.items.get(0).getElecInNewNo());
    }

    @Test
    public void negativeRewardsOfABillOpenThePenaltiesOfTheirType() {
        StubServer server = loggedIn();
        BillDetailActivity detail = detailOfBill1(server);
        detail.findViewById(R.id.llNegativeReward).performClick();
        BillNegativeRewardActivity rewards = next(detail, BillNegativeRewardActivity.class);
        Backend.await(() -> rewards.dataList.size() == 2);
        assertEquals(4, rewards.dataList.get(1).getKdIncentiveTypeId());
        clickRow(rewards, 1, R.id.llBody);
        BillOtherRewardActivity other = next(rewards, BillOtherRewardActivity.class);
        assertTrue(other.isPunish);
        Backend.await(() -> other.list.size() == 1);
        assertEquals("未按时上门", other.list.get(0).getIncentiveReason());
        assertEquals(30.0, other.list.get(0).getIncentivePrice(), 0.001);
    }

    @Test
    public void customerClaimsOfABillAreListedPageByPage() {
        StubServer server = loggedIn();
        Runnable restore = Backend.keepState();
        for (int i = 0; i < 11; i++) {
            JsonObject claim = JsonParser.parseString("{duizhangId:1,incentiveType:1,kdIncentiveTypeId:3,kdIncentiveTypeName:'客户索赔',money:10.0}").getAsJsonObject();
            server.state().insert("incentives", claim);
        }
        try {
            BillDetailActivity detail = detailOfBill1(server);
            detail.findViewById(R.id.llNegativeReward).performClick();
            BillNegativeRewardActivity rewards = next(detail, BillNegativeRewardActivity.class);
            Backend.await(() -> rewards.dataList.size() == 3);
            clickRow(rewards, 1, R.id.llBody);
            BillCustomerClaimentActivity claims = next(rewards, BillCustomerClaimentActivity.class);
            Backend.await(() -> claims.items.size() == 10);
            assertEquals(View.VISIBLE, claims.findViewById(R.id.recyclerView).getVisibility());
            ((SmartRefreshLayout) claims.findViewById(R.id.refreshLayout)).autoLoadMore();
            Backend.await(() -> claims.items.size() == 11);
        } finally {
            restore.run();
        }
    }

    @Test
    public void anObjectionToABillNeedsADescription() {
        StubServer server = loggedIn();
        MyBillActivity bills = clickInBill(1, R.id.fkyj);
        OpinionSubmitActivity form = next(bills, OpinionSubmitActivity.class);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入问题描述", Backend.latestToast());
        ((android.widget.EditText) form.findViewById(R.id.edtQus)).setText("超期费用有误");
        ((SmallPicSelectView) form.findViewById(R.id.img1)).setImgUrl("http://127.0.0.1/files/a.jpg");
        ((SmallPicSelectView) form.findViewById(R.id.img3)).setImgUrl("http://127.0.0.1/files/b.jpg");
        form.findViewById(R.id.btnSubmit).performClick();
        Backend.await(form::isFinishing);
        assertEquals("反馈成功", Backend.latestToast());
        JsonObject f = server.state().where("feedbacks", "serviceDuizhangId", 101).get(0);
        assertEquals("超期费用有误", f.get("feedbackDesc").getAsString());
        assertEquals("http://127.0.0.1/files/a.jpg,http://127.0.0.1/files/b.jpg", f.get("feedbackImage").getAsString());
    }

    @Test
    public void anInvoiceIsUploadedForABill() {
        StubServer server = loggedIn();
        MyBillActivity bills = clickInBill(1, R.id.xzpz);
        InvoiceActivity form = next(bills, InvoiceActivity.class);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传发票", Backend.latestToast());
        ((SmallPicSelectView) form.findViewById(R.id.img)).setImgUrl("http://127.0.0.1/files/invoice.jpg");
        form.findViewById(R.id.btnSubmit).performClick();
        Backend.await(form::isFinishing);
        assertEquals("http://127.0.0.1/files/invoice.jpg", server.state().byId("bills", 1).get("workerInvoice").getAsString());
        // the bills are loaded again and the bill carries its invoice
        Backend.await(() -> bills.list.stream().anyMatch(b -> b.getId() == 1 && "http://127.0.0.1/files/invoice.jpg".equals(b.getWorkerInvoice())));
    }

    @Test
    public void thisMonthsIncomeFlowListsPaidBills() {
        StubServer server = loggedIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillTurnoverDetailListActivity.class).putExtra("id", 13);
        BillTurnoverDetailListActivity flow = Robolectric.buildActivity(BillTurnoverDetailListActivity.class, intent).setup().get();
        Backend.await(() -> !flow.list.isEmpty());
        // bill 1 was paid now; bill 2 is unpaid and bill 3 was paid two months ago
        assertEquals(1, flow.list.size());
        assertEquals(1L, flow.list.get(0).getDuizhangId());
        assertEquals("收入￥1250.0", text(flow, R.id.tvTotal));
        // bill 3 paid last month: the second month of the picker lists it
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        server.state().byId("bills", 3).addProperty("payTime", lastMonth.getTimeInMillis());
        flow.findViewById(R.id.llDateSelect).performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        picker.getWheelLayout().getWheelView().setValue(1);
        OffLineOrderTest.clickText(picker.getWindow().getDecorView(), "确定");
        Backend.await(() -> flow.list.size() == 1 && flow.list.get(0).getDuizhangId() == 3L);
        assertEquals(String.format("%d年%02d月", lastMonth.get(java.util.Calendar.YEAR), lastMonth.get(java.util.Calendar.MONTH) + 1), text(flow, R.id.tvDate));
    }

    @Test
    public void thisMonthsAddOnFeePaymentsAreListed() {
        loggedIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillZxChargePayHisListActivity.class).putExtra("id", 13);
        BillZxChargePayHisListActivity his = Robolectric.buildActivity(BillZxChargePayHisListActivity.class, intent).setup().get();
        Backend.await(() -> !his.list.isEmpty());
        assertEquals(1, his.list.size());
        assertEquals("KD2024001", his.list.get(0).getKdOrderNo());
        assertEquals("收入￥240.0", text(his, R.id.tvTotal));
    }

    @Test
    public void aRejectedBankAccountShowsMaskedWithTheReason() {
        StubServer server = loggedIn();
        server.state().table("bankAccounts").removeIf(a -> a.get("kdWorkerId").getAsLong() == 13);
        JsonObject acct = new JsonObject();
        acct.addProperty("kdWorkerId", 13);
        acct.addProperty("bankCardNo", "6222020200112233445");
        acct.addProperty("workerBillStatus", 1);
        acct.addProperty("workerCreateBillResult", "银行卡照片不清晰");
        server.state().insert("bankAccounts", acct);
        BankAccountManagerActivity screen = bankAccountManager();
        Backend.await(() -> !screen.accountJson.isEmpty());
        assertEquals("6222 **** **** **** 445", text(screen, R.id.tvBank));
        assertEquals("李师傅", text(screen, R.id.tvName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvReject).getVisibility());
        assertEquals("银行卡照片不清晰", text(screen, R.id.tvReject));
    }

    @Test
    public void theBankAccountScreenFollowsTheAccountAcrossRefreshes() {
        StubServer server = loggedIn();
        Runnable restore = Backend.keepState();
        try {
            server.state().table("bankAccounts").removeIf(a -> a.get("kdWorkerId").getAsLong() == 13);
            JsonObject row = server.state().insert("bankAccounts", JsonParser.parseString(
                    "{kdWorkerId:13, bankCardNo:'6222020200112233445', workerBillStatus:1, workerCreateBillResult:'银行卡照片不清晰'}").getAsJsonObject());
            BankAccountManagerActivity screen = bankAccountManager();
            Backend.await(() -> !screen.accountJson.isEmpty());
            Runnable refresh = () -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.mellezo.kdntfwb.event.BankAccountRefreshEvent(true));
                Backend.quiet();
            };
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvReject).getVisibility());
            // approved: the reason goes, and so does the update button
            row.addProperty("workerBillStatus", 2);
            refresh.run();
            assertEquals(View.GONE, screen.findViewById(R.id.tvReject).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.tvUpdate).getVisibility());
            // back in review: the update button returns
            row.addProperty("workerBillStatus", 0);
            refresh.run();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvUpdate).getVisibility());
            // removed: only the empty view
            server.state().table("bankAccounts").remove(row);
            refresh.run();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.vNull).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.llAccount).getVisibility());
        } finally {
            restore.run();
        }
    }
}
