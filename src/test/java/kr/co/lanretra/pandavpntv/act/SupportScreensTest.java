/*
 * Robolectric tests that build three activities which only display content, check that each shows
 * it, and check that its confirm button, back button or back press finishes it. A backend server
 * is started before each test and stopped after it, so the WeChat screen can load its QR image
 * from a URL on that server.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;

/** The screens that only show something and close. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, and the WeChat test builds the image address from its
        // base URL.
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void wechatShowsTheQrImageOfItsExtraAndConfirmCloses() {
        // The image address travels in the qr_image extra, so it must be on the intent before the
        // activity is built and set up.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WechatConsultingAct.class)
                .putExtra("qr_image", server.baseUrl() + "/upload/alipay/qr.png");
        WechatConsultingAct a = Robolectric.buildActivity(WechatConsultingAct.class, i).setup().get();
        ImageView qr = a.findViewById(R.id.wechat_qr_image);
        // The image arrives asynchronously, so the test waits for a drawable instead of asserting
        // right after setup. A positive intrinsic width shows that a real image was decoded rather
        // than an empty drawable.
        TestSupport.waitFor(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
        a.findViewById(R.id.wechat_consulting_confirm_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void findCompleteAndAlipayShowAndClose() {
        FindCompleteAct found = Robolectric.buildActivity(FindCompleteAct.class).setup().get();
        // The message is reached as the first child of the binding's root, so the cast fails if
        // the layout puts another kind of view first.
        TextView message = (TextView) ((android.view.ViewGroup) found.binding.getRoot()).getChildAt(0);
        assertFalse(message.getText().toString().isEmpty());
        // This covers the system back path, while the other two screens are closed by their own
        // buttons.
        found.onBackPressed();
        assertTrue(found.isFinishing());

        PaymentAlipayAct alipay = Robolectric.buildActivity(PaymentAlipayAct.class).setup().get();
        alipay.findViewById(R.id.alipay_back_btn).performClick();
        assertTrue(alipay.isFinishing());
    }
}
