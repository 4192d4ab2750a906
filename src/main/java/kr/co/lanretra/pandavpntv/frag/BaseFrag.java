/*
 * Gives fragments the same static date and device helpers as BaseAct by forwarding each call
 * straight to it. It also adds a click handler that does nothing, which subclasses override once
 * they register the fragment as a view's OnClickListener.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kr.co.lanretra.pandavpntv.act.BaseAct;

/**
 * 모든 Fragment의 공통 부모. The helpers are the same as BaseAct's.
 */
public class BaseFrag extends Fragment implements View.OnClickListener {

    /**
     * Empty, so a view wired to a fragment that does not override this does nothing when tapped.
     */
    @Override
    public void onClick(View view) {

    }

    public static String getDeviceId(Context context) {
        return BaseAct.getDeviceId(context);
    }

    public static String getCurrentDate() {
        return BaseAct.getCurrentDate();
    }

    public static boolean dateVerificaition(String str_firstdate, String str_lastdate) {
        return BaseAct.dateVerificaition(str_firstdate, str_lastdate);
    }

    public static String getBetweenDate(String str_firstdate, String str_lastdate) {
        return BaseAct.getBetweenDate(str_firstdate, str_lastdate);
    }
}
