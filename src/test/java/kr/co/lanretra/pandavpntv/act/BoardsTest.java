package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.adapter.NoticeListAdapter;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.NoticeData;

/** The notice, FAQ and review boards against the stand-in server's store, the app in English. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class BoardsTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server, "tester", "test1234");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Lays the list out as a screen would and returns its rows. */
    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // RecyclerView creates rows only during layout, so the list is measured and laid out at
        // 1080 by 4000 pixels, tall enough for all rows of these short lists to exist for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeListShowsTheAppLanguageWithFallbackAndItsImageAndOpensTheDetail() {
        NoticeListAct list = Robolectric.buildActivity(NoticeListAct.class).setup().get();
        RecyclerView rows = laidOut(list, R.id.notice_list);
        assertEquals(3, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Service maintenance", text(first, R.id.notice_list_title));
        assertTrue(text(first, R.id.notice_list_content).startsWith("Servers are under maintenance"));
        assertEquals("2020-06-05", text(first, R.id.notice_list_date));
        assertEquals("34", text(first, R.id.notice_list_hit));
        // The notice without an English text shows its base text; the one without a file shows no image.
        View third = rows.getChildAt(2);
        assertEquals("개인정보 처리방침 변경 안내", text(third, R.id.notice_list_title));
        // INVISIBLE rather than GONE, so the row keeps the image's space.
        assertEquals(View.INVISIBLE, third.findViewById(R.id.notice_list_image).getVisibility());
        ImageView image = first.findViewById(R.id.notice_list_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The picture arrives after binding, so the test waits for the drawable instead of
        // asserting at once.
        TestSupport.waitFor(() -> image.getDrawable() != null);

        first.findViewById(R.id.notice_list_tab).performClick();
        // The click only records the start intent, and Robolectric does not launch the next
        // screen, so the test builds the detail from that intent.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("bidx"));
        NoticeDetailAct d = Robolectric.buildActivity(NoticeDetailAct.class, detail).setup().get();
        TestSupport.waitFor(() -> d.binding.noticeDetailTitle.getText().length() > 0);
        assertEquals("Service maintenance", d.binding.noticeDetailTitle.getText().toString());
        // Opening the detail counts as a view: the list showed 34, the detail shows 35.
        assertEquals("35", d.binding.noticeDetailHit.getText().toString());
    }

    @Test
    public void aCommentOnANoticeIsSentAndShownUnderIt() {
        NoticeDetailAct d = Robolectric.buildActivity(NoticeDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeDetailAct.class).putExtra("bidx", "1")).setup().get();
        TestSupport.waitFor(() -> d.binding.noticeDetailTitle.getText().length() > 0);
        assertEquals("0", d.binding.noticeDetailReplycnt.getText().toString());
        d.binding.noticeDetailReplyinput.setText("hello");
        d.binding.noticeDetailReplysend.performClick();
        // Waits on the second reply count, which turns to 1 after the send; by then the list holds
        // one row.
        TestSupport.waitFor(() -> "1".equals(d.binding.noticeDetailReplycnt2.getText().toString()));
        assertEquals(1, d.binding.noticeDetailReplylist.getChildCount());
        // Only the end of the row is checked: the comment follows a line break after whatever
        // heads the row.
        assertTrue(((TextView) d.binding.noticeDetailReplylist.getChildAt(0)).getText().toString().endsWith("\nhello"));
        assertEquals("", d.binding.noticeDetailReplyinput.getText().toString());
    }

    @Test
    public void aNoticeWithAnEmptyFileListShowsNoImage() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds NoticeData straight from JSON with Gson, so an empty file array reaches the
        // adapter without any server round trip.
        NoticeListAdapter notices = new NoticeListAdapter(a, new Gson().fromJson("{\"data\":[{\"b_title\":\"t\",\"b_contents\":\"c\","
                + "\"b_regdate\":\"2020-06-05 10:00:00\",\"file\":[]}]}", NoticeData.class).getData(), "main");
        // Creates and binds the row by hand with a throwaway parent, as RecyclerView would during
        // layout.
        RecyclerView.ViewHolder row = notices.createViewHolder(new FrameLayout(a), 0);
        notices.bindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.notice_list_image).getVisibility());
    }

    @Test
    public void faqCategorySendsItsCodeAndAQuestionOpensToItsAnswer() {
        FaqListAct faq = Robolectric.buildActivity(FaqListAct.class).setup().get();
        ExpandableListView list = faq.findViewById(R.id.faq_list);
        // Before any category is picked the list holds four questions; waiting for that ensures
        // the later drop to one comes from the selection.
        TestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 4);

        Spinner spinner = faq.findViewById(R.id.faq_type_spinner);
        // Picking the third category sends its code, and the list narrows to one question.
        spinner.setSelection(2);
        TestSupport.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // ExpandableListView builds row views only on layout, so the list is measured and laid out
        // before rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View question = list.getChildAt(0);
        assertEquals("결제는 어떻게 하나요?", text(question, R.id.item_faq_parent_title));

        list.performItemClick(question, 0, list.getItemIdAtPosition(0));
        assertTrue(list.isGroupExpanded(0));
        // Lays out again so that the expanded answer gets a view, leaving the question and its
        // answer as the two children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getChildCount());
        assertTrue(text(list.getChildAt(1), R.id.item_faq_child_contents).startsWith("결제 메뉴에서 이용권을 고른 뒤"));
        // The question row's more indicator is selected while its group is expanded.
        assertTrue(list.getChildAt(0).findViewById(R.id.item_notice_parent_more).isSelected());
    }

    @Test
    public void aReviewIsCheckedSentAndShown() throws Exception {
        ReviewWriteAct write = Robolectric.buildActivity(ReviewWriteAct.class).setup().get();
        // Sending with both fields empty is refused by the screen, asserted right after the click.
        write.findViewById(R.id.review_send_btn).performClick();
        assertEquals(write.getString(R.string.toast_review_send_notitle), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.review_title_input)).setText("Fast in Seoul");
        // A title alone is still refused, for lack of content.
        write.findViewById(R.id.review_send_btn).performClick();
        assertEquals(write.getString(R.string.toast_review_send_nocontent), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.review_content_input)).setText("No <b>drops</b> all week.");
        write.findViewById(R.id.review_send_btn).performClick();
        // With both fields filled the review is sent; the test waits until the screen closes, then
        // checks the success toast.
        TestSupport.waitFor(write::isFinishing);
        assertEquals(write.getString(R.string.toast_review_send), ShadowToast.getTextOfLatestToast());

        // The new review is the newest on board 14; its detail shows what was written, its markup read.
        String idx = new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=listBoardSend&BCODE=14"))
                .getJSONArray("data").getJSONObject(0).getString("b_idx");
        ReviewDetailAct d = Robolectric.buildActivity(ReviewDetailAct.class,
                new Intent(write, ReviewDetailAct.class).putExtra("bidx", idx)).setup().get();
        TestSupport.waitFor(() -> d.binding.reviewDetailTitle.getText().length() > 0);
        assertEquals("Fast in Seoul", d.binding.reviewDetailTitle.getText().toString());
        assertEquals("No drops all week.", d.binding.reviewDetailContents.getText().toString());
        // The writer shows a display name, not the login id tester.
        assertEquals("테스터", d.binding.reviewDetailWriter.getText().toString());
        // Opening the new review for the first time counts as its one view.
        assertEquals("1", d.binding.reviewDetailHit.getText().toString());
        d.findViewById(R.id.review_detail_back_btn).performClick();
        assertTrue(d.isFinishing());
    }
}
