/*
 * Shows the Alipay payment screen for the plan passed in the "item_info" extra. On creation it
 * posts a waiting ("W") ALIPAY payment record for that plan and separately fetches chat info,
 * whose first entry names the QR image and holds the live-talk link. Both requests run on their
 * own threads and hand their JSON replies back to the UI thread, so consultingInfoData stays null
 * until a chat-info reply with result "Y" has been parsed. The confirm and consulting controls
 * close this screen and the payment detail screen, then open the talk link. The download button
 * saves the QR image to the public Pictures folder through ImageDownload, asking for storage
 * permission first where needed.
 */
package kr.co.lanretra.pandavpntv.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityPayAlipayBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ConsultingInfoData;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAct extends BaseAct {

    ActivityPayAlipayBinding     binding;
    /**
     * First entry of the chat-info reply; it is written on the UI thread and read by the click
     * handlers, which therefore see it only after the reply has arrived.
     */
    ConsultingInfoData.CIData consultingInfoData;

    /**
     * This activity, used as the context and runOnUiThread target inside the worker threads and
     * the download task.
     */
    public Activity act;
    PaymentData.Payment selectItem = null;
    /**
     * True from a download tap until ImageDownload finishes or fails, so repeated taps in the
     * already-permitted branch start only one download.
     */
    boolean downloadFlag    = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_alipay);
        // act must be set before setLayout, because doPaymentSubmit's thread reads the member idx
        // through it.
        act     = this;

        commonActStatus();
        setLayout();
        doConsultingInfo();
    }

    private void setLayout() {
        binding.alipayConfirmBtn.setOnClickListener(this);
        binding.alipayConsultingText.setOnClickListener(this);
        binding.alipayDownloadBtn.setOnClickListener(this);

        // The caller must put the selected plan under "item_info"; doPaymentSubmit reads its idx
        // and Korean-won price.
        selectItem  = (PaymentData.Payment) getIntent().getSerializableExtra("item_info");
        doPaymentSubmit(selectItem);

        App.addEffect(binding.alipayConfirmBtn);
    }

    @Override
    public void onClick(View view) {
        Intent talkintent;
        switch (view.getId()) {
            case R.id.alipay_confirm_btn:
            case R.id.alipay_consulting_text:
                // Closes this screen, then also closes PaymentDetailAct through its static
                // reference when one is set.
                finish();
                PaymentDetailAct paymentDetailAct = (PaymentDetailAct) PaymentDetailAct.act;
                if (paymentDetailAct != null) {
                    paymentDetailAct.finish();
                }

                // Until a "Y" chat-info reply with a talk link has arrived, only the screens close.
                if(consultingInfoData != null && consultingInfoData.getRealtime_talk() != null && consultingInfoData.getRealtime_talk().contains("http")){
                    talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse(consultingInfoData.getRealtime_talk()));
                    // NEW_TASK lets the browser start even though this activity has already been
                    // finished.
                    talkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(talkintent);
                }else if(consultingInfoData != null && consultingInfoData.getRealtime_talk() != null){
                    talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + consultingInfoData.getRealtime_talk()));
                    talkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(talkintent);
                }

                break;

            case R.id.alipay_download_btn:
                // The QR image is named by the chat-info reply, so there is nothing to save before it.
                if(consultingInfoData == null){
                    break;
                }
                // True only on API 23 or later when either storage permission is missing;
                // TedPermission then asks for both, and the listener starts the download.
                if(isReqPermission()) {
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }else{
                    if(!downloadFlag) {
                        downloadFlag = true;
                        // The image URL is IMAGE_ADDRESS followed by the alipay file name from the
                        // chat-info reply, the same image shown in the QR view.
                        new ImageDownload().execute(ParamaterConstart.IMAGE_ADDRESS + consultingInfoData.getAlipay());
                    }
                }
                break;
        }
    }

    // 안드로이드 6.0 권한 체크
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // Runs after the user grants the storage request and starts ImageDownload with the
            // same URL the click handler builds.
            new ImageDownload().execute(ParamaterConstart.IMAGE_ADDRESS + consultingInfoData.getAlipay());
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            // On denial no download is started; only a toast is shown.
            showToast(act, getResources().getString(R.string.toast_login_permission_fail));
        }
    };

    /**
     * Requests the chat info with dbControl "setMobileChatinfo". It returns at once; the result
     * arrives later on the UI thread.
     */
    public void doConsultingInfo(){
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "setMobileChatinfo");
                mParam.put("view", "");

                // sendPost blocks this worker thread until the server replies.
                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jo = new JSONObject(result);
                            // This local shadows the raw reply string; from here on, result is the
                            // reply's "result" field.
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // The whole reply is mapped to ConsultingInfoData, and only the
                                // first entry of its data list is used.
                                ConsultingInfoData cData = mGson.fromJson(jo.toString(), ConsultingInfoData.class);
                                Glide.with(act)
                                        .load(ParamaterConstart.IMAGE_ADDRESS + cData.getData().get(0).getAlipay())
                                        .into(binding.alipayQrImage);

                                // The field is set only on a "Y" reply, so a "N" reply or a
                                // JSONException leaves the buttons without a link or an image
                                // name.
                                consultingInfoData = cData.getData().get(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Registers a waiting Alipay purchase for the plan: item idx, member idx from preferences,
     * current time from getCurrentDate, price, item type "account" and status "W", with the
     * remaining fields sent empty.
     */
    public void doPaymentSubmit(final PaymentData.Payment payment){
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "setMobilePaymentRegi");
                mParam.put("itemidx", payment.getPc_idx());
                // Null is sent when no member_idx has been stored.
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("p_orderid", "");
                mParam.put("p_store_type", "ALIPAY");
                mParam.put("p_purchasetime", getCurrentDate());
                mParam.put("p_purchasePrice", payment.getPc_price_kr());
                mParam.put("p_signature", "");
                mParam.put("p_itemtype", "account");
                mParam.put("p_itemcount", "");
                mParam.put("p_info", "");
                mParam.put("p_user_name", "");
                mParam.put("p_status", "W");
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jo = new JSONObject(result);
                            StringUtil.getStr(jo, "result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Saves the image at params[0] to a file on a background thread, then reports the outcome on
     * the UI thread in onPostExecute.
     */
    private class ImageDownload extends AsyncTask<String, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute to rebuild the same file path for the
         * media scan.
         */
        private String fileName;
        /** Set when the download or the file write threw; onPostExecute then reports the failure. */
        private boolean failed;

        @Override
        protected Void doInBackground(String... params) {
            //저장될 경로 만들기
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            File dir = new File(savePath);
            if(!dir.exists()) {
                // Creates the public Pictures folder if it is missing before the file is opened.
                dir.mkdirs();
            }

            Date day = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA);
            // The name is "panda_" plus the time to the second in yyyyMMdd_HHmmss, so two
            // downloads in the same second write the same file, and FileOutputStream truncates it.
            fileName = "panda_" + sdf.format(day);

            String fileUrl = params[0];
            File path = new File(savePath + "/" + fileName);
            boolean exists = path.exists();
            // The stored file always gets a ".jpg" suffix, whatever the image's real format.
            String localPath = savePath + "/" + fileName + ".jpg";

            try {
                URL imgUrl = new URL(fileUrl);
                // 서버와 접속하는 클라이언트 객체 생성
                HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                byte[] tmpByte = new byte[8192];

                File file = new File(localPath);
                // try-with-resources closes both streams, and the finally block then releases the
                // HTTP connection, even when the copy throws.
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    for (;;) {
                        int read = is.read(tmpByte);
                        // read returns -1 at the end of the stream; with an 8192-byte buffer it
                        // returns 0 only if no bytes are requested, so this ends the copy loop.
                        if (read <= 0) {
                            break;
                        }
                        fos.write(tmpByte, 0, read); //file 생성
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                failed = true;
                // Resetting the flag here lets the user retry after a failed download.
                downloadFlag = false;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On failure nothing is scanned and the success toast is skipped; downloadFlag was
            // already reset in doInBackground.
            if (failed) {
                showToast(act, getResources().getString(R.string.toast_server_error));
                return;
            }

            String targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            File file = new File(targetDir + "/" + fileName + ".jpg");
            // The media-scanner broadcast makes the new file appear in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            downloadFlag    = false;
            showToast(act, getResources().getString(R.string.toast_download_complete_message));
        }
    }

    // 안드로이드 6.0 권한 요청
    private boolean isReqPermission(){
        // Below API 23, permissions are granted at install, so no runtime request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                return true;
            } else { return false;  }
        } else { return false; }
    }
}
