/*
 * Shows one bank account loaded through a BankAccountPresenter and lets the user refresh it.
 * initData reads the account id and user name from the intent extras and asks the presenter for
 * that account. The presenter answers through showBankAccount, showNetworkError or showError. A
 * BankAccountRefreshEvent from EventBus runs the same load again. showBankAccount either shows an
 * empty state with an add button, or fills the account panel with a masked card number and a
 * status icon chosen from the bill status; every view is reached through _$_findCachedViewById,
 * which memoises lookups in viewCache10.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.a_2;

import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.bill.BankAccountBean;
import com.mellezo.kdntfwb.event.BankAccountRefreshEvent;
import com.mellezo.kdntfwb.weight.BankCardNumEditText;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.bill.callbacks.BankAccountManagerClickListener;
import app.bill.presenter.BankAccountPresenter;
import app.presenter.BaseNetworkPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import billcontract.BankAccountView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BankAccountManagerActivity
  extends BaseActivity
  implements BankAccountView
{
  public static final int NO_ID = 0;

  /**
   * Id passed to loadBankAccount. It comes from the "id" extra and stays 0 when the intent has no
   * extras or no such key.
   */
  public int accountId;

  /**
   * Shown in tvName for every loaded account; it stays empty unless the "userName" extra supplies
   * a value.
   */
  public String userName;

  /**
   * Id of the account last passed to showBankAccount; a null account leaves it unchanged.
   */
  public int bankAccountId;

  /**
   * Gson JSON of the last non-null bean given to showBankAccount; it is an empty string until the
   * first such call.
   */
  public String accountJson;

  /**
   * Maps a view id to its view for _$_findCachedViewById. It is created with the activity, so it
   * is never null.
   */
  public Map<Integer, View> viewCache10;

  public BankAccountManagerActivity() {
    this.userName = "";
    this.accountJson = ""; this.viewCache10 = (Map)new LinkedHashMap();
  }

  @Override
  public BaseNetworkPresenter createPresenter() { return (BaseNetworkPresenter)new BankAccountPresenter(); }

  @Override
  public int getLayoutId() { return R.layout.activity_bank_account_manager; }

  @Override
  public void initData() { Bundle bundle = getIntent().getExtras();
    Bundle it;
    // getExtras returns null when the intent carries none, and then the constructor's defaults
    // stay in place.
    if ((it = bundle) != null) {
      this.accountId = it.getInt("id");
      String str = it.getString("userName", "");
      Intrinsics.checkNotNullExpressionValue(str, "it.getString(\"userName\", \"\")");
      this.userName = str;
    }
    BankAccountPresenter bankAccountPresenter = (BankAccountPresenter)this.presenter;
    // The presenter field must hold a BankAccountPresenter by now; if it is null, checkNotNull
    // throws before any request goes out.
    Intrinsics.checkNotNull(bankAccountPresenter);
    bankAccountPresenter.loadBankAccount(this.accountId); }

  @Override
  public void initViews() { setLightStatusBarStyle();
    ((TopTitleBar)_$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new a_2(this, 9));
    _$_findCachedViewById(R.id.tvDetail).setOnClickListener(new BankAccountManagerClickListener(this, 1));
    _$_findCachedViewById(R.id.tvUpdate).setOnClickListener(new com.google.android.exoplayer2.ui.f_2(this, 9));

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new androidx.constraintlayout.core.state.a_2(this, 7)); }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onReresh(BankAccountRefreshEvent result) {
    Intrinsics.checkNotNullParameter(result, "result");
    // Events whose flag is false are ignored. A true flag reloads the same accountId, so the
    // screen gets fresh data without being recreated.
    if (result.getBankAccountRefresh()) {
      BankAccountPresenter bankAccountPresenter = (BankAccountPresenter)this.presenter;
      Intrinsics.checkNotNull(bankAccountPresenter);
      bankAccountPresenter.loadBankAccount(this.accountId);
    }
  }

  @Override
  public void showBankAccount(BankAccountBean info) {
    // The refresh spinner is stopped first, so it ends whether or not an account came back.
    if ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout) != null) {
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
    }
    // A null bean means there is no account. The account panel, reject text and state icon are
    // hidden, and the empty view's tvGo button is shown with its own label and click handler.
    if (info == null) {
      _$_findCachedViewById(R.id.llAccount).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
      ((TextView)_$_findCachedViewById(R.id.vNull).findViewById(R.id.tvGo)).setVisibility(View.VISIBLE);
      ((TextView)_$_findCachedViewById(R.id.vNull).findViewById(R.id.tvGo)).setText("添加账号");
      _$_findCachedViewById(R.id.tvReject).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.ivState).setVisibility(View.GONE);
      ((TextView)_$_findCachedViewById(R.id.vNull).findViewById(R.id.tvGo)).setOnClickListener(new BankAccountManagerClickListener(this, 0));

      return;
    }
    // A loaded account also hides vNetworkErr, so a success clears an earlier network error view.
    _$_findCachedViewById(R.id.llAccount).setVisibility(View.VISIBLE);
    _$_findCachedViewById(R.id.ivState).setVisibility(View.VISIBLE);
    _$_findCachedViewById(R.id.vNull).setVisibility(View.GONE);
    _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
    this.bankAccountId = info.getId();
    ((TextView)_$_findCachedViewById(R.id.tvName)).setText(this.userName);
    String number = info.getBankCardNo();
    // A number that is null, empty or shorter than eight characters is shown as it is. A longer
    // one keeps its first four and last three characters, and each character between them becomes
    // "*". For example, "6222021234567890" has 16 chars, so positions 4 to 12 are masked and it
    // becomes "6222*********890".
    if (!TextUtils.isEmpty(number) && number.length() >= 8) {
      int i = number.length();
      String str1 = number.substring(0, 4);
      Intrinsics.checkNotNullExpressionValue(str1, "this as java.lang.String…ing(startIndex, endIndex)");
      Intrinsics.checkNotNullExpressionValue(number.substring(i - 3, i), "this as java.lang.String…ing(startIndex, endIndex)");
      int j = 4;

      // Mask every digit between the first four and the last three
      int k = i - 3;
      int n;
      for (; j < k; j = n) {
        n = j + 1;
        Intrinsics.checkNotNullParameter(number, "<this>");
        if (n < j)
          throw new IndexOutOfBoundsException("End index (" + n + ") is less than start index (" + j + ").");
        // Rebuilds the string with the character at j replaced by "*". Since n is j + 1, each pass
        // masks exactly one position and the length stays the same.
        number = new StringBuilder().append(number, 0, j).append((CharSequence)"*").append(number, n, number.length()).toString();
      }
    }
    ((BankCardNumEditText)_$_findCachedViewById(R.id.tvBank)).setText(number);
    // Defaults are set before the status check: the reject text is hidden and the update button is
    // shown, so an earlier rejection does not linger after the status changes.
    _$_findCachedViewById(R.id.tvReject).setVisibility(View.GONE);
    _$_findCachedViewById(R.id.tvUpdate).setVisibility(View.VISIBLE);
    // Status 1 with a non-empty result text shows that text and the reject icon. Status 2 shows
    // the pass icon and hides tvUpdate. Anything else, including status 1 with an empty result,
    // gets the pending icon.
    if (info.getWorkerBillStatus() == 1 &&
      !TextUtils.isEmpty(info.getWorkerCreateBillResult())) {
      _$_findCachedViewById(R.id.tvReject).setVisibility(View.VISIBLE);
      ((TextView)_$_findCachedViewById(R.id.tvReject)).setText(info.getWorkerCreateBillResult());
      ((ImageView)_$_findCachedViewById(R.id.ivState)).setImageResource(R.drawable.ic_bank_state_reject);
    }
    else if (info.getWorkerBillStatus() == 2) {
      ((ImageView)_$_findCachedViewById(R.id.ivState)).setImageResource(R.drawable.ic_bank_state_pass);
      _$_findCachedViewById(R.id.tvUpdate).setVisibility(View.GONE);
    } else {

      ((ImageView)_$_findCachedViewById(R.id.ivState)).setImageResource(R.drawable.ic_bank_state_pending);
    }

    String str = new Gson().toJson(info);
    Intrinsics.checkNotNullExpressionValue(str, "Gson().toJson(info)");
    this.accountJson = str;
  }

  @Override
  public void showNetworkError() {
    // Swaps the account panel for the network error view. showBankAccount hides that view again on
    // the next successful load.
    _$_findCachedViewById(R.id.llAccount).setVisibility(View.GONE);
    _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Ends any refresh in progress before showing the message as a toast, the same way
    // showBankAccount does.
    if ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout) != null) {
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
    }
    showToast(error);
  }

  @Override
  public void onClick(View p0) {
    super.onClick(p0);
  }

  // Looks up a view once and keeps it for later calls
  public View _$_findCachedViewById(int id) {
    // Only views that are found get stored. An id that findViewById cannot resolve is looked up
    // again on every call and yields null.
    Map<Integer, View> map = this.viewCache10;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(id, view);
      } else {
        view = null;
      }
    }
    return view;
  } }
