package kr.co.lanretra.pandavpntv.act;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/**
 * 모든 Activity의 공통 부모. Dates are "yyyy-MM-dd HH:mm:ss" throughout.
 */
public class BaseAct extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }

    /**
     * From API 29 the telephony device id is not available to regular apps, so ANDROID_ID is used
     * instead. Every call also stores the id under "device_id".
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        PrefsharedManager.setString(context, "device_id", deviceId, null);
        return deviceId;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Application Version */
    public String getVersion() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.versionName;
    }

    /**
     * A version name as one number that orders as its dotted segments do, each read as a number:
     * the first three (a missing one counts as 0) weigh 1000000, 1000 and 1, so "1.3" comes after
     * "1.2.10" and "1.2.10" after "1.2.9". Each segment is taken to be below 1000.
     */
    public static int versionNumber(String version) {
        String[] parts = version.split("\\.");
        int number = 0;
        for (int i = 0; i < 3; i++)
            number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        return number;
    }

    public static String getCurrentDate() {
        //현재 날짜 구하기
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns false only when the first time is later than the last; equal times and unparseable
     * input both give true.
     */
    public static boolean dateVerificaition(String str_firstdate, String str_lastdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar start_time = Calendar.getInstance();
            Calendar end_time = Calendar.getInstance();
            start_time.setTime(formatter.parse(str_firstdate));
            end_time.setTime(formatter.parse(str_lastdate));
            int result = start_time.compareTo(end_time);
            if (result == 1) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Whole days from the first time to the last (rounded down; negative when the last is earlier),
     * as digits. null when either text does not parse.
     */
    public static String getBetweenDate(String str_firstdate, String str_lastdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long diff = formatter.parse(str_lastdate).getTime() - formatter.parse(str_firstdate).getTime();
            return String.valueOf(diff / (24 * 60 * 60 * 1000L));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void commonActStatus() {
        // No common screen setup is needed; kept as the hook every screen calls after setContentView.
    }

    public void commonStatus() {
        // No common state to restore; kept as the hook MainAct calls on create.
    }
}
