package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import com.mellezo.kdntfwb.ui.account.RegisterActivity;
import com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity;
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity;
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity;
import com.mellezo.kdntfwb.ui.bill.MyBillActivity;
import com.mellezo.kdntfwb.ui.message.MessageActivity;
import com.mellezo.kdntfwb.ui.tab.AccountFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

/** The account tab's status and its rows to bills, bank account, add-on fees, messages and flow; logging out, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    static View accountTab(MainActivity main) {
        main.findViewById(R.id.menuMine).performClick();
        Backend.await(() -> MainTest.shown(main) instanceof AccountFragment);
        return MainTest.shown(main).requireView();
    }

    static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void certifiedWorkerSeesNameMaskedPhoneAndDaysLeft() {
        View tab = accountTab(HomeTest.main(Backend.WORKER));
        Backend.await(() -> "138****0003".equals(((TextView) tab.findViewById(R.id.tvPhone)).getText().toString()));
        assertEquals("李师傅", ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        assertEquals("还剩180天到期", ((TextView) tab.findViewById(R.id.tvDateTip)).getText().toString());
    }

    @Test
    public void theBillBankAddOnFeeMessageAndFlowRowsOpenTheirScreens() {
        MainActivity main = HomeTest.main(Backend.WORKER);
        View tab = accountTab(main);
        Backend.await(() -> "李师傅".equals(((TextView) tab.findViewById(R.id.tvName)).getText().toString()));
        java.util.Map<Integer, Class<?>> rows = java.util.Map.of(R.id.llMyBill, MyBillActivity.class, R.id.llMyBank, BankAccountManagerActivity.class,
                R.id.llMyZxPay, BillZxChargePayHisListActivity.class, R.id.llMsg, MessageActivity.class, R.id.llFlow, BillTurnoverDetailListActivity.class);
        rows.forEach((row, screen) -> {
            assertEquals(View.VISIBLE, tab.findViewById(row).getVisibility());
            tab.findViewById(row).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screen.getName(), next.getComponent().getClassName());
        });
    }

    @Test
    public void aUserWithoutWorkerRecordIsOfferedCertification() {
        MainActivity main = HomeTest.main("13800000009");
        View tab = accountTab(main);
        Backend.await(() -> tab.findViewById(R.id.llRz).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.llRz).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWorkerRecordFoundOnRefreshReplacesTheUnboundPanel() {
        StubServer server = Backend.server();
        Runnable restoreState = Backend.keepState();
        try {
            View tab = accountTab(HomeTest.main("13800000009"));
            Backend.await(() -> tab.findViewById(R.id.llWz).getVisibility() == View.VISIBLE);
            synchronized (server.state()) {
                JsonObject worker = server.state().byId("workers", 13).deepCopy();
                worker.remove("id");
                worker.addProperty("userId", 109);
                server.state().insert("workers", worker);
            }
            ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
            Backend.await(() -> tab.findViewById(R.id.llInfo).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tab.findViewById(R.id.llWz).getVisibility());
            assertEquals(View.VISIBLE, tab.findViewById(R.id.llMyInfo).getVisibility());
        } finally {
            restoreState.run();
        }
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() {
        StubServer server = Backend.server();
        MainActivity main = HomeTest.main(Backend.WORKER);
        View tab = accountTab(main);
        int sessions = server.state().tokens.size();
        tab.findViewById(R.id.btnLoginOut).performClick();
        confirm("确定退出登录吗？");
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sessions - 1, server.state().tokens.size());
        assertEquals("", storage.SpUtils.get(main, "sp_key_login_token", "x"));
    }

    @Test
    public void cancellingTheAccountRemovesItAtTheServer() {
        StubServer server = Backend.server();
        View tab = accountTab(HomeTest.main("13800000002"));
        Backend.await(() -> tab.findViewById(R.id.btnRemoveAccount).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.btnRemoveAccount).performClick();
        confirm("确定要注销此账号吗？");
        Backend.await(() -> "注销成功".equals(Backend.latestToast()));
        assertNull(server.state().table("workers").stream().filter(w -> w.get("id").getAsInt() == 12).findFirst().orElse(null));
    }

    @Test
    public void anExpiredSessionOfAUserWithoutWorkerRecordStillShowsTheTab() {
        StubServer server = Backend.server();
        MainActivity main = HomeTest.main("13800000009");
        Backend.quiet();
        server.state().tokens.clear();
        View tab = accountTab(main);
        Backend.quiet();
        // the user info reply carries no user: the tab still shows, and the expired session goes back to login
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llRz).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
