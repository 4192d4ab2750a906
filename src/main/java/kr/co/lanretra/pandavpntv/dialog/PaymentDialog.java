/*
 * Full-screen activity that runs a payment checkout page in a WebView and closes itself based on
 * messages the page sends back through a JavaScript bridge. setLayout reads the chosen payment
 * item from the launching intent and wipes cookies, cache and history. It then POSTs member and
 * item identifiers, result and completion URLs, and a completion script to the payment address.
 * When that script calls the bridge's showToast, the activity finishes, but only while the last
 * started page is on the image or payment server host.
 */
package kr.co.lanretra.pandavpntv.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.PaymentCompleteAct;
import kr.co.lanretra.pandavpntv.act.PaymentDetailAct;
import kr.co.lanretra.pandavpntv.databinding.DialogPaymentBinding;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

public class PaymentDialog extends BaseDialog {
    DialogPaymentBinding binding;
    Activity act;
    PaymentData.Payment selectItem = null;
    /**
     * This is volatile because onPageStarted writes it on the UI thread while showToast reads it
     * on the WebView's JavaScript bridge thread.
     */
    private volatile String pageUrl = null;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_payment);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        act = this;

        setLayout();
    }

    private void setLayout() {
        // The launcher must pass a Payment under "item_info". If it is absent, selectItem stays
        // null and building the POST body below throws on getPc_idx.
        selectItem = (PaymentData.Payment) getIntent().getSerializableExtra("item_info");

        binding.paymentWebview.setWebChromeClient(new WebChromeClient());
        binding.paymentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                binding.paymentWebview.loadUrl(request.getUrl().toString());
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.paymentWebview.loadUrl(url);
                return true;
            }
        });
        binding.paymentWebview.getSettings().setJavaScriptEnabled(true);
        binding.paymentWebview.getSettings().setAllowFileAccess(true);
        binding.paymentWebview.getSettings().setAllowContentAccess(true);
        binding.paymentWebview.getSettings().setDomStorageEnabled(true);
        // Page scripts reach showToast as window.AndroidInterface, which is the name the
        // completion script below calls.
        binding.paymentWebview.addJavascriptInterface(new AndroidBridge(), "AndroidInterface");

        // On API 22 and up, cookies are removed and flushed to storage directly. Older versions
        // need CookieSyncManager wrapped around the removal so the cleared state is synced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(act);
            cookieSyncMngr.startSync();
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        binding.paymentWebview.clearCache(true);
        binding.paymentWebview.clearHistory();

        // The server receives this script as complate_script. The success text it passes is what
        // showToast matches to treat the payment as done.
        String complete = "window.AndroidInterface.showToast(\"결제완료 되었습니다. 감사합니다.\")";
        String resulturl = ParamaterConstart.IMAGE_ADDRESS+"/payment/result.siso";
        String completeurl = ParamaterConstart.IMAGE_ADDRESS+"/payment/pay_complete.siso";
        String headType = "window.parent.";

        // The body is built by plain concatenation with no URL encoding, so the script's quotes
        // and spaces are sent as written. A null member index becomes the text "null".
        String post = "m_idx=" + PrefsharedManager.getString(act, "member_idx", null, null)
                + "&pc_idx=" + selectItem.getPc_idx()
                + "&returnUrl=" + resulturl
                + "&complate_url=" + completeurl
                + "&complate_script=" + complete
                + "&headtype=" + headType;
        binding.paymentWebview.postUrl(ParamaterConstart.PAYMENT_ADDRESS, post.getBytes());
    }

    /**
     * Returns true only when the URL's host equals, ignoring case, the host of IMAGE_ADDRESS or
     * PAYMENT_ADDRESS. For example, the result page built above passes, a page on any other host
     * fails, and a null URL or one without a host returns false.
     */
    private boolean isServerPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String imageHost = Uri.parse(ParamaterConstart.IMAGE_ADDRESS).getHost();
        String paymentHost = Uri.parse(ParamaterConstart.PAYMENT_ADDRESS).getHost();
        return host.equalsIgnoreCase(imageHost) || host.equalsIgnoreCase(paymentHost);
    }

    private class AndroidBridge {
        @JavascriptInterface
        public void showToast(String toast) {
            // Messages are dropped unless the most recently started page is on one of the app's
            // server hosts.
            if (toast == null || !isServerPage(pageUrl)) {
                return;
            }
            // On success the dialog closes and the completion screen opens. The payment detail
            // activity is also finished when its static act reference is set, so going back skips
            // it.
            if (toast.contains("결제완료 되었습니다")) {
                PaymentDialog.this.finish();
                Intent paymentComplete = new Intent(act, PaymentCompleteAct.class);
                startActivity(paymentComplete);
                PaymentDetailAct paymentDetailAct = (PaymentDetailAct) PaymentDetailAct.act;
                if (paymentDetailAct != null) {
                    paymentDetailAct.finish();
                }
            } else if(toast.contains("결제실패 되었습니다")){
                PaymentDialog.this.finish();
            }
        }
    }
}
