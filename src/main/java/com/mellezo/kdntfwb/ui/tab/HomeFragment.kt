/*
 * Drives the home tab: it first fills the banner and account panels from the SpUtils cache, then
 * asks HomeCountsPresenter for counts and banners and AccountPresenter for worker info. Replies
 * come back through the view callbacks below, which update the four HomeItemView panels, the
 * banner and the status panels, and write fresh banner and account data back under the same
 * SpUtils keys. Refreshes come from pull-to-refresh, from being shown again in onHiddenChanged,
 * and from sticky OrderCountRefreshEvent posts. mAccountPresenter is only created in initViews, so
 * initData and onDestroy throw if that has not run first.
 */
package com.mellezo.kdntfwb.ui.tab

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lzj.gallery.library.views.BannerViewPager
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mellezo.kdntfwb.App
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseFragment
import com.mellezo.kdntfwb.bean.BannerBean
import com.mellezo.kdntfwb.bean.HomeItemCountBean
import com.mellezo.kdntfwb.bean.MaterialCountBean
import com.mellezo.kdntfwb.bean.OrderCountBean
import com.mellezo.kdntfwb.bean.WorkerInfoBean
import com.mellezo.kdntfwb.event.HomeGoToTabBean
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean
import com.mellezo.kdntfwb.event.OrderCountRefreshEvent
import com.mellezo.kdntfwb.ui.order.OrderCountActivity
import com.mellezo.kdntfwb.ui.order.OrderListActivity
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity
import com.mellezo.kdntfwb.ui.repair.RepairListActivity
import com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity
import com.mellezo.kdntfwb.weight.HomeItemView
import storage.SpUtils
import app.listener.Utils.fromJson2
import app.api.StrApiRepository1
import app.api.StringCallbackSubscriber
import app.presenter.AccountPresenter
import app.presenter.BaseNetworkPresenter
import app.presenter.BannerListCallback
import app.presenter.HomeCountsPresenter
import contract.BaseView
import app.view.HomeView
import app.view.HomeCountsView
import listener.GoAccountClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<HomeCountsView, HomeCountsPresenter>(), HomeView, View.OnClickListener,BaseView {

    override fun initData() {
        // setupBanner writes this key, so the last banner list shown is shown again at start,
        // before any network reply.
        val json = SpUtils.get(App.getContext(),"sp_key_home_banner_imgs","")as String
        if(!TextUtils.isEmpty(json)){
            // The TypeToken keeps the element type, so Gson returns an ArrayList<String> from the
            // JSON array that setupBanner stored with Gson().toJson.
            val list = Gson().fromJson<ArrayList<String>>(json, object : TypeToken<java.util.ArrayList<String>>() {}.type)
            setupBanner(list)
        }

        // Cached account info sets the status panels at once. loadWorkerInfo below refreshes it and
        // onAccountLoaded overwrites this cache.
        val accJson = SpUtils.get(context,"sp_key_account_info","")as String
        if(!TextUtils.isEmpty(accJson)){
            val item =fromJson2(accJson,WorkerInfoBean::class.java)
            // If fromJson2 gives null, the status panels keep their layout defaults until
            // onAccountLoaded runs.
            if(item != null){
                updateAccountStatus(item)
            }
        }

        // The !! throws if no presenter exists yet.
        var p = (presenter!! as HomeCountsPresenter)
        p.fetchHomeCounts()
        // 视图就绪时通过仓库发起请求
        val homeView = p.getView()
        // The banner request runs only when the presenter has a model and its view passes
        // checkView. The result is delivered through BannerListCallback rather than returned here.
        if(p.model != null && homeView != null && p.checkView(homeView, false)){
            val repository = p.model!! as StrApiRepository1
            val callback = BannerListCallback(p, homeView)
            repository.subscribe(repository.service.listEnabledBanners(1), StringCallbackSubscriber(callback))
        }

        // The reply reaches onAccountLoaded, which replaces the cached copy read above.
        mAccountPresenter.loadWorkerInfo(false)
        p.fetchOrderCount()
    }

    override fun createPresenter(): HomeCountsPresenter {
        return HomeCountsPresenter()
    }

    /**
     * Because the subscription is sticky, an OrderCountRefreshEvent posted before this fragment
     * registered is still delivered when it registers. POSTING runs the handler on the poster's
     * thread. An event with mIsRefresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun doRefresh(result: OrderCountRefreshEvent) {
        if(result.mIsRefresh){
            val p = presenter!! as HomeCountsPresenter
            p.fetchHomeCounts()
            p.fetchOrderCount()
        }
    }

    /**
     * Builds the banner from the given URLs through the library's chained setup, which ends in
     * finishConfig, and then saves the list for the next initData. The banner click listener does
     * nothing. showBanners returns before reaching here on an empty reply, so the saved images are
     * never replaced by an empty list.
     */
    fun setupBanner(imgs: ArrayList<String>){
        requireView().findViewById<BannerViewPager>(R.id.banner).initBanner(imgs, false)
            .addPageMargin(0, 0)
            .addStartTimer(3)
            .addPoint(7, R.drawable.shape_banner_point_on, R.drawable.shape_banner_point_off)
            .addDefaultImg(R.drawable.banner_default_1)
            .addBannerListener { _, _ ->
        }.finishConfig()

        val jsonText = Gson().toJson(imgs)
        SpUtils.put(App.getContext(),"sp_key_home_banner_imgs",jsonText)
    }

    /**
     * hvOrder and hvRepair receive the all, waiting and rejected counts in that order. hvCharge
     * receives unused, used and all, which matches its click listeners in initViews: the second
     * item opens 未使用, the third 已使用 and the fourth 全部.
     */
    override fun showHomeItemCount(bean: HomeItemCountBean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<HomeItemView>(R.id.hvOrder).setValues(bean.allOrderCount,bean.waitOrderCount,bean.boHuiOrderCount)
        requireView().findViewById<HomeItemView>(R.id.hvRepair).setValues(bean.allRepairOrderCount,bean.waitRepairOrderCount,bean.boHuiRepairOrderCount)
        requireView().findViewById<HomeItemView>(R.id.hvCharge).setValues(bean.noUseElecWorkCount,bean.useElecWorkCount,bean.allElecWorkCount)
    }
    /**
     * After onDestroyView the view can be null, and requireView would throw. For that reason only
     * the refresh-layout call is guarded, while showError always runs.
     */
    override fun showLoadError(error: String) {
        showError(error)
        if(view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null){
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    override fun showMaterialCount(bean: MaterialCountBean) {
        // The middle value of hvLine is always 0.
        requireView().findViewById<HomeItemView>(R.id.hvLine).setValues(bean.xianLanUseNum,0,bean.duanLuQiUseNum)
    }

    override fun showBanners(list: List<BannerBean>?) {
        // The spinner is stopped before the empty check, so a null or empty reply still ends the
        // refresh while keeping the current banner. Example: two BannerBean items give a two-entry
        // imgs list of their bannerUrl values, in order.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        val imgs = ArrayList<String>()
        if(list.isNullOrEmpty()) return
        for (item in list){
            imgs.add(item.bannerUrl)
        }
        setupBanner(imgs)
    }

    /**
     * Both callbacks are empty, so these reports change nothing on screen.
     */
    override fun onLoadFailed(message: String) {
    }
    override fun showOrderCount(bean: OrderCountBean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        //设置沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.navigationBarDarkIcon = false
        immersionBar.statusBarDarkFont(true, 0.2f) //状态栏深色字体
        immersionBar.init()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(MaterialHeader(activity, null))
        // Pull-to-refresh refetches the home counts and posts OffLineOrderRefreshBean(true) to
        // other subscribers. The spinner stops in showHomeItemCount, showBanners or showLoadError.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { _ ->
            presenter?.let {
                (it as HomeCountsPresenter).fetchHomeCounts()
            }
            EventBus.getDefault().post(OffLineOrderRefreshBean(true))
        }

        // An earlier presenter is detached before it is replaced, so a repeated initViews does not
        // leave two presenters attached to this fragment.
        if (::mAccountPresenter.isInitialized) mAccountPresenter.detach()
        mAccountPresenter = AccountPresenter()
        mAccountPresenter.attach(this)

        requireView().findViewById<TextView>(R.id.tvGoAccount).setOnClickListener(GoAccountClickListener )

        // The first item opens the count screen. The other three items open OrderListActivity with
        // a menuName and a position of 0, 1 or 2.
        requireView().findViewById<HomeItemView>(R.id.hvOrder).setOnTopLableClickListener(object : HomeItemView.OnHomeItemClickListener {
            override fun onFirstItemClick() {
                startActivity(Intent(activity, OrderCountActivity::class.java))
            }

            override fun onSecondItemClick() {
                val intent = Intent(activity, OrderListActivity::class.java)
                intent.putExtra("menuName", "全部")
                intent.putExtra("position", 0)
                startActivity(intent)
            }

            override fun onThirdItemClick() {
                val intent = Intent(activity, OrderListActivity::class.java)
                intent.putExtra("menuName", "待安装")
                intent.putExtra("position", 1)

                startActivity(intent)
            }

            override fun onFourthItemClick() {
                val intent = Intent(activity, OrderListActivity::class.java)
                intent.putExtra("menuName", "已驳回")
                intent.putExtra("position", 2)

                startActivity(intent)
            }

        })
        // The repair list receives only menuName. Unlike the order list, it gets no position
        // extra.
        requireView().findViewById<HomeItemView>(R.id.hvRepair).setOnTopLableClickListener(object : HomeItemView.OnHomeItemClickListener {
            override fun onFirstItemClick() {
                startActivity(Intent(activity, RepairOrderCountActivity::class.java))
            }

            override fun onSecondItemClick() {
                val intent = Intent(activity, RepairListActivity::class.java)
                intent.putExtra("menuName", "全部")
                startActivity(intent)

            }

            override fun onThirdItemClick() {
                val intent = Intent(activity, RepairListActivity::class.java)
                intent.putExtra("menuName", "待维修")
                startActivity(intent)

            }

            override fun onFourthItemClick() {
                val intent = Intent(activity, RepairListActivity::class.java)
                intent.putExtra("menuName", "已驳回")
                startActivity(intent)

            }

        })
        requireView().findViewById<HomeItemView>(R.id.hvCharge).setOnTopLableClickListener(object : HomeItemView.OnHomeItemClickListener {
            // On the charge panel, the first item has no action.
            override fun onFirstItemClick() {
            }

            override fun onSecondItemClick() {
                val intent = Intent(activity, ChargingStationListActivity::class.java)
                intent.putExtra("menuName", "未使用")
                startActivity(intent)

            }

            override fun onThirdItemClick() {

                val intent = Intent(activity, ChargingStationListActivity::class.java)
                intent.putExtra("menuName", "已使用")
                startActivity(intent)

            }

            override fun onFourthItemClick() {
                val intent = Intent(activity, ChargingStationListActivity::class.java)
                intent.putExtra("menuName", "全部")
                startActivity(intent)

            }

        })

        // Both exam buttons share onClick, which tells the host to switch to tab 1 through
        // EventBus.
        requireView().findViewById<TextView>(R.id.tvGoExam).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvGoExam2).setOnClickListener(this)
    }

    lateinit var mAccountPresenter:AccountPresenter
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Showing and hiding a fragment does not recreate its view, so initViews does not run again.
     * This handler therefore restores the bar style itself and refetches the counts each time the
     * tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            val immersionBar = ImmersionBar.with(this)
            immersionBar.barParams.navigationBarDarkIcon = false
            immersionBar.statusBarDarkFont(true, 0.2f) //状态栏深色字体
            immersionBar.init()
            val p = presenter!! as HomeCountsPresenter
            p.fetchHomeCounts()
            EventBus.getDefault().post(OffLineOrderRefreshBean(true))
        }
    }


    /**
     * Status 0 or 1 shows llWz, hides the menu and shows vNull. Status 3 shows llYz with an expiry
     * date, and status 4 shows llYzGq. For these values exactly one of the three panels is
     * visible. Any other status leaves every visibility unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun updateAccountStatus(bean: WorkerInfoBean){
        when(bean.status){
            0,1->{
                requireView().findViewById<LinearLayout>(R.id.llWz).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llYz).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llYzGq).visibility = View.GONE
                requireView().findViewById<NestedScrollView>(R.id.menuView).visibility = View.GONE
                requireView().findViewById<View>(R.id.vNull).visibility = View.VISIBLE
            }
            4->{
                requireView().findViewById<LinearLayout>(R.id.llYzGq).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llWz).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llYz).visibility = View.GONE
                requireView().findViewById<NestedScrollView>(R.id.menuView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.vNull).visibility = View.GONE
            }
            3->{
                requireView().findViewById<LinearLayout>(R.id.llYz).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llWz).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llYzGq).visibility = View.GONE
                requireView().findViewById<NestedScrollView>(R.id.menuView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.vNull).visibility = View.GONE
                // The text is shanggTimeDown formatted as yyyy-MM-dd, followed by the fixed
                // suffix. DateFormat.format accepts a Date or a Number of epoch milliseconds and
                // throws IllegalArgumentException for any other type.
                requireView().findViewById<TextView>(R.id.tvSgTime).text = "${SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(bean.shanggTimeDown)}到期"
            }
            else->{
            }
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by identity against the two exam buttons, which are looked up
        // again on each click.
        if(v == requireView().findViewById<TextView>(R.id.tvGoExam2)||v == requireView().findViewById<TextView>(R.id.tvGoExam)){
            EventBus.getDefault().post(HomeGoToTabBean(1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. It relies on initViews having set mAccountPresenter.
        mAccountPresenter.detach()
    }

    override fun onAccountLoaded(bean: WorkerInfoBean?) {
        // A null result stores an empty string. The next initData then skips the cached status,
        // while the panels on screen stay as they are.
        if(bean == null){
            SpUtils.put(context,"sp_key_account_info","")
            return
        }

        // The cache is written before the UI update, so the next initData shows this same status.
        SpUtils.put(context,"sp_key_account_info",Gson().toJson(bean))

        updateAccountStatus(bean)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }



}
