/*
 * Base activity for dialog screens that gives subclasses a click hook and a way to hand a string
 * back to the launching activity before closing.
 */
package kr.co.lanretra.pandavpntv.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BaseDialog extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }

    public void dialogData(String data) {
        Intent resultIntent = new Intent();

        // A null string is reported as a cancel with no extras.
        if (data != null) {
            resultIntent.putExtra("dialog_result", data);
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

}
