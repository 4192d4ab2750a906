/*
 * Drives the purchase screens in Robolectric against a local backend that openDetail starts for
 * each test: it logs in as "tester", reads the plan list from the server, opens the method screen
 * with the chosen plan, and each test then follows the started intents into the next screen. The
 * web view shadow records what the payment page posts, so the ZeroPay test can send that same post
 * to the server and pass the page's answer to the JavaScript bridge through reflection. Tests
 * check server state through TestControl and through the member helpers, which post actions as the
 * logged-in member. Static toast and activity queues are read right after each click, so the order
 * of taps matters.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.dialog.ConsultingDialog;
import kr.co.lanretra.pandavpntv.dialog.PaymentDialog;
import kr.co.lanretra.pandavpntv.frag.BaseFrag;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The purchase screens after the payment tab: method and agreement, ZeroPay page, bank transfer, Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentActsTest.ShadowPostingWebView.class)
public class PaymentActsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openDetail. It stays null in consultingDialogCloses, which never starts a
     * backend.
     */
    private BackendServer server;

    /** Keeps what the page's web view was asked to post (the framework's web view has no engine here). */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * Static, so the test reads them through the class and needs no handle on a particular web
         * view's shadow. Each postUrl call overwrites both fields.
         */
        static String postedUrl;
        static byte[] postedBody;

        /**
         * Because of the class-level Config, this replaces postUrl for every web view in these
         * tests and records the arguments instead of loading anything.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedBody = postData;
        }
    }

    @After
    public void stopServer() {
        // Guards the test that never called openDetail.
        if (server != null) server.stop();
    }

    @Test
    public void zeroPayPageAnswersUnpaidAndOnlyAServerPageCanComplete() throws Exception {
        // Plan "1" is shown as one month for one device at 9,900 won, with bank transfer selected
        // by default.
        PaymentDetailAct detail = openDetail("1");
        assertEquals("1개월 1대", text(detail, R.id.payment_detail_item));
        assertEquals("58위안", text(detail, R.id.payment_detail_we_price));
        assertEquals("9,900", text(detail, R.id.payment_detail_won_price));
        assertTrue(detail.findViewById(R.id.payment_detail_account).isSelected());

        // ZeroPay is chosen but the agreement box is not ticked, so purchase only shows the toast
        // and starts nothing.
        detail.findViewById(R.id.payment_detail_zeropay).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        assertEquals("결제 진행에 동의해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.payment_detail_agree).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        Intent pay = started(detail, PaymentDialog.class);
        // Building the dialog from the captured intent runs its setup, which is when the page post
        // gets recorded by the shadow.
        PaymentDialog dialog = Robolectric.buildActivity(PaymentDialog.class, pay).setup().get();

        assertEquals(ParamaterConstart.PAYMENT_ADDRESS, ShadowPostingWebView.postedUrl);
        String body = new String(ShadowPostingWebView.postedBody, StandardCharsets.UTF_8);
        // Fixes the order and values of the first three form fields: the member index saved at
        // login, the plan index, and a return URL under the image address.
        assertTrue(body, body.startsWith("m_idx=" + memberIdx() + "&pc_idx=1&returnUrl=" + ParamaterConstart.IMAGE_ADDRESS));
        // The page the billing stand-in serves for that post calls the bridge with its answer.
        String page = TestSupport.post(ParamaterConstart.PAYMENT_ADDRESS, body);
        // (?s) lets . span newlines, and the greedy leading .* makes the regex capture the
        // argument of the last showToast("…") on the page. If nothing matches, replaceAll returns
        // the whole page, and the contains check still runs on it.
        String answer = page.replaceAll("(?s).*showToast\\(\"([^\"]*)\"\\).*", "$1");
        assertTrue(answer, answer.contains("결제실패 되었습니다"));

        WebView web = dialog.findViewById(R.id.payment_webview);
        // Marks the server's payment address as the current page before the bridge is called, so
        // the answer counts as coming from the server.
        shadowOf(web).getWebViewClient().onPageStarted(web, ParamaterConstart.PAYMENT_ADDRESS, null);
        bridge(web, answer);
        // A failure answer closes only the dialog. The method screen stays open, no completion
        // screen starts and no order is recorded.
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        assertEquals(Collections.emptyList(), TestControl.orderStatuses(server, "tester"));

        // A completion text counts only from the server's own pages.
        PaymentDialog again = Robolectric.buildActivity(PaymentDialog.class, pay).setup().get();
        WebView web2 = again.findViewById(R.id.payment_webview);
        // A completion text sent while a foreign host is loaded leaves the dialog open.
        shadowOf(web2).getWebViewClient().onPageStarted(web2, "https://pay.elsewhere.example/done", null);
        bridge(web2, "결제완료 되었습니다. 감사합니다.");
        assertFalse(again.isFinishing());
        // Once a page under the image address has started, the same text closes the dialog and the
        // method screen and starts the completion screen.
        shadowOf(web2).getWebViewClient().onPageStarted(web2, ParamaterConstart.IMAGE_ADDRESS + "/payment/pay_complete.siso", null);
        bridge(web2, "결제완료 되었습니다. 감사합니다.");
        assertTrue(again.isFinishing());
        assertTrue(detail.isFinishing());
        PaymentCompleteAct complete = Robolectric.buildActivity(PaymentCompleteAct.class, started(again, PaymentCompleteAct.class)).setup().get();
        complete.findViewById(R.id.payment_complete_btn).performClick();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void bankTransferRegistersOneWaitingOrderUnderTheGivenName() throws Exception {
        // Plan "2" with the default bank transfer method, which leads to the account screen.
        PaymentDetailAct detail = openDetail("2");
        detail.findViewById(R.id.payment_detail_agree).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        PaymentAccountAct account = Robolectric.buildActivity(PaymentAccountAct.class, started(detail, PaymentAccountAct.class)).setup().get();
        assertEquals("3개월 1대", text(account, R.id.payment_account_item));
        assertEquals("28,200", text(account, R.id.payment_detail_won_price));
        // The bank details arrive asynchronously, so the holder line is checked only after the
        // bank name shows up.
        TestSupport.waitFor(() -> "예시은행".equals(text(account, R.id.payment_account_bank)));
        assertEquals("000-0000-0000-00 (예시 주식회사)", text(account, R.id.payment_account_holder_info));

        TextView confirm = account.findViewById(R.id.payment_account_payment_name_confirm);
        confirm.performClick();
        // Tapping with an empty name only shows a toast.
        assertEquals("입금자명을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.payment_account_payment_name_input)).setText("홍길동");
        // Moves the main looper's clock six seconds forward before the real tap, past the
        // five-second gap that the repeat check below relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        confirm.performClick();
        // The confirm button stops being clickable once the order has gone through, which marks
        // the end of the request.
        TestSupport.waitFor(() -> !confirm.isClickable());
        // Exactly one order, in status "W", and the method screen is closed.
        assertEquals(Collections.singletonList("W"), TestControl.orderStatuses(server, "tester"));
        assertTrue(detail.isFinishing());
        assertTrue(paymentList().contains("\"p_store_type\":\"ACCOUNT\""));
        // A second tap within five seconds sends nothing.
        confirm.performClick();
        // The sleep and the always-true wait give any request that the second tap might have
        // started time to arrive before the orders are counted again.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertEquals(1, TestControl.orderStatuses(server, "tester").size());
        // The expiry stays at its zero value, so registering the order did not extend the
        // membership.
        assertTrue(myInfo().contains("\"m_expire_datetime\":\"0000-00-00 00:00:00\""));

        // The talk link opens the consulting address as given.
        account.findViewById(R.id.payment_account_purchase).performClick();
        // The talk button opens the consulting address unchanged as a VIEW intent.
        Intent talk = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, talk.getAction());
        assertEquals("https://talk.example/help", talk.getDataString());
    }

    @Test
    public void alipayRegistersAWaitingOrderShowsTheQrAndSavesIt() throws Exception {
        // Plan "1" paid with Alipay. Opening the Alipay screen is enough to register the waiting
        // order.
        PaymentDetailAct detail = openDetail("1");
        detail.findViewById(R.id.payment_detail_alipay).performClick();
        detail.findViewById(R.id.payment_detail_agree).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        AlipayAct alipay = Robolectric.buildActivity(AlipayAct.class, started(detail, AlipayAct.class)).setup().get();
        TestSupport.waitFor(() -> TestControl.orderStatuses(server, "tester").equals(Collections.singletonList("W")));
        assertTrue(paymentList().contains("\"p_store_type\":\"ALIPAY\""));
        ImageView qr = alipay.findViewById(R.id.alipay_qr_image);
        // The QR image is loaded asynchronously, so the test waits until the view has a drawable.
        TestSupport.waitFor(() -> qr.getDrawable() != null);

        alipay.findViewById(R.id.alipay_download_btn).performClick();
        // Without the storage permissions the save is refused with a toast.
        assertEquals("필요한 권한이 허용되지 않아 계속할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        alipay.findViewById(R.id.alipay_download_btn).performClick();
        TestSupport.waitFor(() -> "QR 코드 이미지를 사진 폴더에 저장했습니다.".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((d, n) -> n.matches("panda_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        // The saved bytes equal the server's qr.png byte for byte, so the download is written as
        // received despite the .jpg name.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/upload/alipay/qr.png")), Files.readAllBytes(saved[0].toPath()));
        // The most recent broadcast asks the media scanner to index the file just saved.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());

        // Confirm closes both screens and opens the talk link without registering a second order.
        alipay.findViewById(R.id.alipay_confirm_btn).performClick();
        assertTrue(alipay.isFinishing());
        assertTrue(detail.isFinishing());
        Intent talk = shadowOf(alipay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, talk.getAction());
        assertEquals("https://talk.example/help", talk.getDataString());
        assertEquals(1, TestControl.orderStatuses(server, "tester").size());
    }

    @Test
    public void theTalkLinksKeepAGivenSchemeAndWaitForTheChatInfo() throws Exception {
        // Both intents come from one method screen: the first purchase uses the default bank
        // transfer, the second uses Alipay after it is selected.
        PaymentDetailAct detail = openDetail("2");
        detail.findViewById(R.id.payment_detail_agree).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        Intent toAccount = started(detail, PaymentAccountAct.class);
        detail.findViewById(R.id.payment_detail_alipay).performClick();
        detail.findViewById(R.id.payment_detail_purchase).performClick();
        Intent toAlipay = started(detail, AlipayAct.class);

        // The talk link given with its scheme (the kakao id without one) opens as given.
        TestControl.setChatinfo(server, "realtime_talk", "https://talk.example/help");
        PaymentAccountAct account = Robolectric.buildActivity(PaymentAccountAct.class, toAccount).setup().get();
        TestSupport.waitFor(() -> "예시은행".equals(text(account, R.id.payment_account_bank)));
        account.findViewById(R.id.payment_account_purchase).performClick();
        assertEquals("https://talk.example/help", shadowOf(account).getNextStartedActivity().getDataString());

        // With the server out of reach no chat info comes: the buttons open and save nothing.
        server.stop();
        PaymentAccountAct offline = Robolectric.buildActivity(PaymentAccountAct.class, toAccount).setup().get();
        offline.findViewById(R.id.payment_account_purchase).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
        AlipayAct alipay = Robolectric.buildActivity(AlipayAct.class, toAlipay).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        alipay.findViewById(R.id.alipay_download_btn).performClick();
        alipay.findViewById(R.id.alipay_confirm_btn).performClick();
        assertTrue(alipay.isFinishing());
        assertTrue(detail.isFinishing());
        assertNull(shadowOf(alipay).getNextStartedActivity());
    }

    @Test
    public void consultingDialogCloses() {
        ConsultingDialog dialog = Robolectric.buildActivity(ConsultingDialog.class).setup().get();
        dialog.findViewById(R.id.consulting_close_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** Logs in as the unpaid tester and opens the method screen for a plan the server lists. */
    private PaymentDetailAct openDetail(String pcIdx) throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server, "tester", "test1234");
        PaymentData plans = new Gson().fromJson(member("dbControl=setMobilePayment&pc_type=AOS"), PaymentData.class);
        PaymentData.Payment plan = null;
        for (PaymentData.Payment p : plans.getData()) if (p.getPc_idx().equals(pcIdx)) plan = p;
        Intent i = new Intent(app, PaymentDetailAct.class).putExtra("selectItem", plan);
        return Robolectric.buildActivity(PaymentDetailAct.class, i).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so consecutive calls see
     * successive starts. A null result fails the test when getComponent is called.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void bridge(WebView web, String text) throws Exception {
        // The object registered as "AndroidInterface" is called through reflection because its
        // type is not visible here, and setAccessible allows a non-public class.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidInterface");
        Method show = bridge.getClass().getMethod("showToast", String.class);
        show.setAccessible(true);
        show.invoke(bridge, text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String memberIdx() {
        // Null until a login has saved the member index.
        return PrefsharedManager.getString(app, "member_idx", null, null);
    }

    private String myInfo() throws Exception {
        return member("dbControl=setMyinfo");
    }

    private String paymentList() throws Exception {
        return member("dbControl=setMyPaymentlist");
    }

    /** Posts an action to the stand-in server as the logged-in member. */
    private String member(String form) throws Exception {
        // Adds the member index and this device's id to the form, which is how the server
        // identifies the member.
        return TestSupport.post(ParamaterConstart.API_ADDRESS, form + "&m_idx=" + memberIdx() + "&imei=" + BaseFrag.getDeviceId(app));
    }
}
