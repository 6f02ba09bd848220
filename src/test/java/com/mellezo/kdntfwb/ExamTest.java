package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.activity.TestVideoVisitActivity;
import com.mellezo.kdntfwb.bean.ExamVideoBean;
import com.mellezo.kdntfwb.bean.VideoBean;
import com.mellezo.kdntfwb.event.ExamVideoFullPlayEvent;
import com.mellezo.kdntfwb.event.HomeGoToTabBean;
import com.mellezo.kdntfwb.ui.exam.AllExamVideosActivity;
import com.mellezo.kdntfwb.ui.exam.DailyExamActivity;
import com.mellezo.kdntfwb.ui.exam.ExamResultActivity;
import com.mellezo.kdntfwb.ui.exam.HomeVideoListFragment;
import com.mellezo.kdntfwb.ui.exam.StartExamActivity;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;
import com.mellezo.kdntfwb.ui.tab.ExamHomeFragment;
import java.util.List;
import java.util.stream.Collectors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.server.State;

/** The exam/training tab, its videos (also by type), the qualification exam, the daily practice and exam results, as exam candidates. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /** Nothing studied, a failed (paper 4) and a passed (paper 5) exam; read only. */
    static final String CANDIDATE = "13800000005";
    /** Has studied the required video 3; watches, takes the exam and practises here. */
    static final String LEARNER = "13800000006";
    /** Has no worker, so no account info is stored. */
    static final String NO_WORKER = "13800000009";

    static void logIn(String user) {
        Backend.server();
        Backend.logIn(user);
    }

    static State state() {
        return Backend.server().state();
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen on its exam tab, once the exam home arrived. */
    static ExamHomeFragment examTab(String user) {
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuExam).performClick();
        Backend.await(() -> MainTest.shown(main) instanceof ExamHomeFragment && !((ExamHomeFragment) MainTest.shown(main)).videos.isEmpty());
        return (ExamHomeFragment) MainTest.shown(main);
    }

    /** The card of the video'th video of the group'th video type on the exam tab. */
    static View videoCard(ExamHomeFragment tab, int group, int video) {
        RecyclerView groups = tab.requireView().findViewById(R.id.recyclerView);
        layout(groups);
        RecyclerView cards = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recyclerView2);
        layout(cards);
        return cards.findViewHolderForAdapterPosition(video).itemView;
    }

    static List<Long> ids(List<ExamVideoBean> videos) {
        return videos.stream().map(ExamVideoBean::getId).collect(Collectors.toList());
    }

    @Test
    public void theExamTabShowsTheTrainingVideosByTypeAndKeepsTheExamClosedUntilTheRequiredOnesAreStudied() {
        ExamHomeFragment tab = examTab(CANDIDATE);
        assertEquals("安装规范", tab.videos.get(0).getVideoTypeName());
        assertEquals(List.of(1L, 2L), ids(tab.videos.get(0).getAppTestVideoVos()));
        assertEquals(List.of(3L), ids(tab.videos.get(1).getAppTestVideoVos()));
        View card = videoCard(tab, 0, 1);
        assertEquals("立柱安装", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("选修", ((TextView) card.findViewById(R.id.tvTag)).getText().toString());
        assertEquals("未学习", ((TextView) card.findViewById(R.id.tvStatus)).getText().toString());

        tab.requireView().findViewById(R.id.tvStartExam).performClick();
        assertEquals("请先学完全部必修视频再参加上岗考试", Backend.latestToast());
        assertEquals(null, shadowOf(tab.requireActivity()).peekNextStartedActivity());
    }

    @Test
    public void aVideoWatchedToTheEndIsLoggedAsStudiedAndThenTheExamOpens() {
        ExamHomeFragment tab = examTab(LEARNER);
        videoCard(tab, 0, 0).findViewById(R.id.ivCover).performClick();
        Intent visit = nextStarted(tab.requireActivity());
        assertEquals(TestVideoVisitActivity.class.getName(), visit.getComponent().getClassName());
        TestVideoVisitActivity video = Robolectric.buildActivity(TestVideoVisitActivity.class, visit).setup().get();
        Backend.await(() -> video.video != null);
        assertEquals("壁挂桩安装", ((TextView) video.findViewById(R.id.tvName)).getText().toString());

        video.findViewById(R.id.ivCover).performClick();
        Intent play = nextStarted(video);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("key_video_url").endsWith("files/video_1.mp4"));
        assertTrue(play.getBooleanExtra("key_exam_video_play", false));
        assertFalse(play.getBooleanExtra("key_exam_video_finish", true));

        // The player's end (PlayerEventListener at STATE_ENDED) reports the last second.
        EventBus.getDefault().post(new ExamVideoFullPlayEvent(300, true));
        Backend.await(() -> tab.videos.get(0).getAppTestVideoVos().get(0).isFinished() == 1 && tab.openTest);
        JsonObject log = state().where("videoLogs", "userId", 106).stream().filter(l -> l.get("videoId").getAsLong() == 1).findFirst().get();
        assertEquals(1, log.get("isFinished").getAsInt());
        assertEquals(100, log.get("progress").getAsInt());
        assertEquals("学习通过", ((TextView) videoCard(tab, 0, 0).findViewById(R.id.tvStatus)).getText().toString());

        tab.requireView().findViewById(R.id.tvStartExam).performClick();
        Intent exam = nextStarted(tab.requireActivity());
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("key_exam_testId", 0));
    }

    @Test
    public void allVideosOfATypeFilterByRequiredTabAndSearch() {
        ExamHomeFragment tab = examTab(CANDIDATE);
        Backend.quiet(); // the home tab has stored the account info
        viewAll(tab);
        Intent all = nextStarted(tab.requireActivity());
        assertEquals("AZ", all.getStringExtra("key_videoTypeCode"));
        assertEquals(ExamHomeFragment.TEST_ID, all.getIntExtra("key_exam_testId", 0));
        AllExamVideosActivity list = Robolectric.buildActivity(AllExamVideosActivity.class, all).setup().get();
        Backend.await(() -> list.tags.size() == 2 && list.videos.size() == 2);

        list.findViewById(R.id.llTabBx).performClick();
        Backend.await(() -> list.videos.size() == 1);
        assertEquals(List.of(1L), ids(list.videos));

        list.findViewById(R.id.llTabAll).performClick();
        Backend.await(() -> list.videos.size() == 2);
        EditText search = list.findViewById(R.id.edtSearch);
        search.setText("立柱");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Backend.await(() -> list.videos.size() == 1);
        assertEquals(List.of(2L), ids(list.videos));
    }

    /** Taps 查看全部 of the first video type. */
    static void viewAll(ExamHomeFragment tab) {
        RecyclerView groups = tab.requireView().findViewById(R.id.recyclerView);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvVideoAll).performClick();
    }

    @Test
    public void allVideosOfATypeAreRefusedWithoutAccountInfo() {
        ExamHomeFragment tab = examTab(NO_WORKER);
        Backend.quiet();
        viewAll(tab);
        assertEquals("请先登录", Backend.latestToast());
        assertEquals(null, shadowOf(tab.requireActivity()).peekNextStartedActivity());
    }

    /** The tab's page of the video type named type, once its videos arrived. */
    static HomeVideoListFragment typePage(ExamHomeFragment tab, String type) {
        Backend.await(() -> tab.getChildFragmentManager().findFragmentByTag(type) instanceof HomeVideoListFragment
                && !((HomeVideoListFragment) tab.getChildFragmentManager().findFragmentByTag(type)).videos.isEmpty());
        return (HomeVideoListFragment) tab.getChildFragmentManager().findFragmentByTag(type);
    }

    @Test
    public void eachVideoTypeHasAPageOfItsOwnVideosAndARowPlaysItsVideo() {
        ExamHomeFragment tab = examTab(CANDIDATE);
        // The first type is chosen as the tab opens: the first three (a page) of its four videos.
        assertEquals(List.of(1L, 2L, 3L), typePage(tab, "安装规范").videos.stream().map(VideoBean::getId).collect(Collectors.toList()));
        TabLayout types = tab.requireView().findViewById(R.id.tabLayout);
        types.getTabAt(1).view.performClick();
        HomeVideoListFragment safety = typePage(tab, "安全用电");
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("安装规范").isHidden());
        RecyclerView rows = safety.requireView().findViewById(R.id.recyclerView);
        layout(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("触电急救", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvDate)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        row.performClick();
        Intent play = nextStarted(tab.requireActivity());
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("key_video_url").endsWith("files/type_video_5.mp4"));
    }

    /** The page of the question'th question, shown and laid out (as after the user swiped there). */
    static View page(ViewPager2 pages, int question) {
        pages.setCurrentItem(question, false);
        RecyclerView inner = (RecyclerView) pages.getChildAt(0);
        Backend.await(() -> {
            layout(inner);
            RecyclerView.ViewHolder h = inner.findViewHolderForAdapterPosition(question);
            return h != null && h.getAdapterPosition() == question;
        });
        return inner.findViewHolderForAdapterPosition(question).itemView;
    }

    /** Taps the options with these keys on the question'th question of a paper. */
    static void choose(ViewPager2 pages, int question, String... keys) {
        for (String key : keys) {
            RecyclerView options = page(pages, question).findViewById(R.id.rvQuestion);
            layout(options);
            for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
                View row = options.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) row.findViewById(R.id.tvOption)).getText().toString().startsWith(key)) {
                    row.findViewById(R.id.llBody).performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void aPassedQualificationExamIsGradedKeptAndCertifiesTheWorker() {
        logIn(LEARNER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartExamActivity.class).putExtra("key_exam_testId", 1);
        StartExamActivity exam = Robolectric.buildActivity(StartExamActivity.class, intent).setup().get();
        Backend.await(() -> exam.questionCount == 5);
        assertEquals("上岗考试", ((TextView) exam.findViewById(R.id.tvQuestionName)).getText().toString());
        ViewPager2 pages = exam.findViewById(R.id.vpPage);
        choose(pages, 0, "B");
        choose(pages, 1, "C");
        choose(pages, 2, "A", "C");
        choose(pages, 3, "A");
        choose(pages, 4, "A"); // wrong: 4 of 5 right
        assertEquals(5, exam.countAnsweredQuestions());

        TextView hand = page(pages, 4).findViewById(R.id.btnNext);
        assertEquals("交卷", hand.getText().toString());
        hand.performClick();
        exam.finishDialog.findViewById(R.id.btnSure).performClick();
        Backend.await(exam::isFinishing);

        Intent result = nextStarted(exam);
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject paper = state().byId("papers", result.getLongExtra("id", 0));
        assertEquals(106, paper.get("userId").getAsInt());
        assertEquals(80, paper.get("userScore").getAsInt());
        assertEquals(1, paper.get("result").getAsInt());
        assertEquals(3, state().byId("workers", 16).get("status").getAsInt());
    }

    @Test
    public void theDailyPracticeIsSubmittedOnceAllIsAnswered() {
        logIn(LEARNER);
        DailyExamActivity daily = Robolectric.buildActivity(DailyExamActivity.class).setup().get();
        Backend.await(() -> daily.questions.size() == 3);
        ViewPager2 pages = daily.findViewById(R.id.vpPage);
        for (int q = 0; q < 3; q++) {
            choose(pages, q, daily.questions.get(q).getAnswer().split(","));
        }
        page(pages, 2).findViewById(R.id.btnNext).performClick();
        daily.submitDialog.findViewById(R.id.btnSure).performClick();
        Backend.await(daily::isFinishing);
        assertEquals("考试完成", Backend.latestToast());
        JsonObject task = state().where("dailyTasks", "userId", 106).get(0);
        assertTrue(task.get("finish").getAsBoolean());
        assertEquals(3, task.get("score").getAsInt());
    }

    static ExamResultActivity result(long paperId) {
        logIn(CANDIDATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class).putExtra("id", paperId);
        ActivityController<ExamResultActivity> c = Robolectric.buildActivity(ExamResultActivity.class, intent).setup();
        ExamResultActivity shown = c.get();
        Backend.await(() -> shown.examResult != null && !shown.openTips.isEmpty());
        return shown;
    }

    /** Receives the tab request the result screen posts. */
    public static final class TabRequests {
        int tab = -1;

        @Subscribe
        public void on(HomeGoToTabBean event) {
            tab = event.getTabIndex();
        }
    }

    @Test
    public void aPassedResultShowsTheScoreAndLeadsToTheAccountTab() {
        ExamResultActivity shown = result(5);
        assertEquals("通过", ((TextView) shown.findViewById(R.id.tvExamResult)).getText().toString());
        assertEquals("80", ((TextView) shown.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("/5", ((TextView) shown.findViewById(R.id.tvTotalQuestion)).getText().toString());
        assertEquals("个人中心", ((TextView) shown.findViewById(R.id.tvGo)).getText().toString());
        TabRequests requests = new TabRequests();
        EventBus.getDefault().register(requests);
        try {
            shown.findViewById(R.id.tvGo).performClick();
        } finally {
            EventBus.getDefault().unregister(requests);
        }
        assertEquals(2, requests.tab);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aFailedResultOffersNoRetakeWhileRequiredVideosAreUnstudied() {
        ExamResultActivity shown = result(4);
        assertEquals("未通过", ((TextView) shown.findViewById(R.id.tvExamResult)).getText().toString());
        assertEquals("再考一次", ((TextView) shown.findViewById(R.id.tvGo)).getText().toString());
        shown.findViewById(R.id.tvGo).performClick();
        assertEquals("请先学完全部必修视频再参加上岗考试", Backend.latestToast());
        assertFalse(shown.isFinishing());
        assertEquals(null, shadowOf(shown).peekNextStartedActivity());
    }
}
