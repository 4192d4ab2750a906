/*
 * Loads one notice and its comment thread from the server and lets the user add a comment.
 * setLayout stores the "bidx" extra in a field and calls doNoticeDetail. That method posts from a
 * worker thread and hands the JSON reply to the UI thread, which fills in the title, body, date
 * and comment rows. A comment goes through doReplySend, which on success clears the input and
 * calls doNoticeDetail again, so the screen shows the server's latest copy. Both requests share
 * the bidx field and the static act reference, which they use as their Context.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityNoticeDetailBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.NoticeDetailData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one notice from board "BCODE" 1 with its comments, and posts a new comment. It is opened
 * with a "bidx" extra, plus "type" from the notice list or "main" from the alarm list.
 */
public class NoticeDetailAct extends BaseAct {

    /**
     * Assigned in onCreate before setLayout runs, because setLayout and every response handler
     * reach the views only through it.
     */
    ActivityNoticeDetailBinding binding;

    /**
     * Points at the most recently created instance. The worker threads read preferences and the
     * device id through it, and show their toasts on it.
     */
    public static Activity act;

    /**
     * Read once from the intent and reused by both the reload and the comment post, so a new
     * comment always targets the notice on screen.
     */
    String bidx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_detail);
        act     = this;

        commonActStatus();
        // setLayout comes last because it starts the first request, and that request's handler
        // needs binding and act to be set already.
        setLayout();
    }

    private void setLayout() {
        // The activity is its own click listener; onClick tells the two buttons apart by id.
        binding.noticeDetailBackBtn.setOnClickListener(this);
        binding.noticeDetailReplysend.setOnClickListener(this);

        App.addEffect(binding.noticeDetailBackBtn);
        App.addEffect(binding.noticeDetailReplysend);

        bidx = getIntent().getStringExtra("bidx");
        doNoticeDetail(bidx);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_detail_back_btn:
                finish();
                break;
            case R.id.notice_detail_replysend:
                // An empty comment is not sent.
                if (binding.noticeDetailReplyinput.getText() != null && binding.noticeDetailReplyinput.getText().toString().trim().length() > 0) {
                    // The trimmed text is sent, so "  hi  " posts as "hi". The input is cleared
                    // only after the server accepts the comment, so a failed post keeps the text
                    // for another try.
                    doReplySend(binding.noticeDetailReplyinput.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Posts "detailBoardSend" with the member index and device id. Only the first element of the
     * reply's data array is shown.
     */
    public void doNoticeDetail(final String bidx){
        // Pretty printing affects only Gson's output; here Gson is used only to read the reply
        // into NoticeDetailData.
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // The request blocks on the network, so it runs on a new thread; Android does not allow
        // network calls on the main thread.
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", ParamaterConstart.BOARD_DETAIL);
                mParam.put("BCODE", ParamaterConstart.NOTICE_CODE);
                mParam.put("b_idx", bidx);
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                // Blocks until the server answers, then passes the raw reply string to the UI
                // thread.
                final String result = conn.sendPost(Url, mParam);
                // Views may be changed only on the main thread, so parsing and binding both happen
                // inside this Runnable.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            // A reply that is not a JSON object throws JSONException. The catch at
                            // the end takes it, and the screen stays as it was.
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                final JSONArray data   = new JSONArray(StringUtil.getStr(jo, "data"));
                                // An empty data array makes getJSONObject(0) throw JSONException,
                                // so nothing on the screen is filled in.
                                NoticeDetailData noticeDetailData = mGson.fromJson(data.getJSONObject(0).toString(), NoticeDetailData.class);

                                // Title and body follow the app language; a missing translation
                                // falls back to the base field, as in the notice list.
                                String title;
                                String contents;
                                // For example, with language "ja", an empty b_title_jp and a set
                                // b_title, the Japanese body is shown under the base title. Any
                                // other code, such as "ko", uses the base fields directly.
                                switch (App.getLanguage(act)) {
                                    case "en":
                                        title = noticeDetailData.getB_title_en();
                                        contents = noticeDetailData.getB_contents_en();
                                        break;
                                    case "ja":
                                        title = noticeDetailData.getB_title_jp();
                                        contents = noticeDetailData.getB_contents_jp();
                                        break;
                                    case "zh":
                                        title = noticeDetailData.getB_title_cn();
                                        contents = noticeDetailData.getB_contents_cn();
                                        break;
                                    default:
                                        title = noticeDetailData.getB_title();
                                        contents = noticeDetailData.getB_contents();
                                        break;
                                }
                                // After these two checks, title and contents are never null, so
                                // the replaceAll calls below always have a string to work on.
                                if (title == null || title.equalsIgnoreCase(""))
                                    title = noticeDetailData.getB_title() == null ? "" : noticeDetailData.getB_title();
                                if (contents == null || contents.equalsIgnoreCase(""))
                                    contents = noticeDetailData.getB_contents() == null ? "" : noticeDetailData.getB_contents();

                                // The pattern matches a backslash followed by a quote, and the
                                // replacement writes only the quote. A title stored as Say \"hi\"
                                // therefore shows as Say "hi".
                                binding.noticeDetailTitle.setText(title.replaceAll("\\\\\"","\\\""));
                                // The body first loses every backslash-semicolon pair, then gets
                                // the same quote unescaping, and only then is parsed as HTML.
                                binding.noticeDetailContent.setText(Html.fromHtml(contents.replaceAll("\\\\;","").replaceAll("\\\\\"","\\\"")));
                                binding.noticeDetailWriter.setText(noticeDetailData.getM_name());
                                binding.noticeDetailHit.setText(noticeDetailData.getB_hits());

                                // The server's "yyyy-MM-dd HH:mm:ss" value is shown as the date
                                // only. If parsing fails, the date view keeps its previous text.
                                SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date old = orgin.parse(noticeDetailData.getB_regdate());
                                    binding.noticeDetailDate.setText(sdf.format(old));

                                } catch (ParseException | NullPointerException e) {
                                    e.printStackTrace();
                                }

                                // One row per comment: writer and date, then the comment.
                                binding.noticeDetailReplylist.removeAllViews();
                                int count = 0;
                                if (noticeDetailData.getCommentlist() != null) {
                                    for (NoticeDetailData.Comment comment : noticeDetailData.getCommentlist()) {
                                        TextView row = new TextView(act);
                                        // The padding values are raw pixels, not density-scaled
                                        // units.
                                        row.setPadding(0, 12, 0, 12);
                                        row.setText(comment.getM_name() + "  " + comment.getB_regdate() + "\n" + comment.getComment());
                                        // Each row spans the list's full width and is as tall as
                                        // its wrapped text.
                                        binding.noticeDetailReplylist.addView(row, new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                        count++;
                                    }
                                }
                                // The server's comment_cnt wins. The rows counted above are used
                                // only when it is null or empty, so three rows with a blank
                                // comment_cnt show "3".
                                String replyCount = noticeDetailData.getComment_cnt();
                                if (replyCount == null || replyCount.equalsIgnoreCase(""))
                                    replyCount = String.valueOf(count);
                                binding.noticeDetailReplycnt.setText(replyCount);
                                // Both count views get the same text.
                                binding.noticeDetailReplycnt2.setText(replyCount);
                            }else {
                                // The server's logged-out message triggers the app logout flow.
                                // Any other failure shows the server message as it is.
                                if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                }else {
                                    showToast(act, StringUtil.getStr(jo, "message"));
                                }
                            }
                        } catch (JSONException e) {
                            // JSON problems are only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Posts the comment with "setMobileBoardComment", then clears the input and reloads the notice
     * so the new comment and count show.
     */
    public void doReplySend(final String comment){
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // The thread is started at once and no reference to it is kept.
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", ParamaterConstart.COMMENT_SUBMIT);
                mParam.put("BCODE", ParamaterConstart.NOTICE_CODE);
                // Uses the current bidx field, so the comment joins the notice that setLayout
                // loaded.
                mParam.put("b_idx", bidx);
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                // The stored member name is sent with the comment, alongside the member index.
                mParam.put("m_name", PrefsharedManager.getString(act, "member_name", null, null));
                mParam.put("comment", comment);
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // The input is cleared only on success. doNoticeDetail then starts
                                // a fresh request on its own thread, which rebuilds the comment
                                // list and count.
                                binding.noticeDetailReplyinput.setText("");
                                doNoticeDetail(bidx);
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                showToast(act, getResources().getString(R.string.toast_logout_message));
                                App.setLogoutProcess();
                            } else {
                                showToast(act, StringUtil.getStr(jo, "message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
