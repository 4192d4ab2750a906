/*
 * Exposes the seventeen views of the activity_join layout. There are eight EditTexts (id, pw, pwc,
 * name, mail, mail number, phone and messenger id), five TextViews (join button, mail send, mail
 * number confirm, resend and time), three LinearLayouts (mail complete, mail number tab and
 * messenger id list) and a FrameLayout back button. ActivityJoinBindingImpl extends this class and
 * supplies the views from its mapped array. The static inflate and bind overloads return a binding
 * for the layout, and those without a component use DataBindingUtil's default component before
 * delegating to ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityJoinBinding extends ViewDataBinding {
  @NonNull
  public final EditText joinIdInput;

  @NonNull
  public final FrameLayout joinJoinBackBtn;

  @NonNull
  public final TextView joinJoinBtn;

  @NonNull
  public final LinearLayout joinMailComplete;

  @NonNull
  public final EditText joinMailInput;

  @NonNull
  public final TextView joinMailSend;

  @NonNull
  public final TextView joinMailnumConfirm;

  @NonNull
  public final EditText joinMailnumInput;

  @NonNull
  public final TextView joinMailnumResend;

  @NonNull
  public final LinearLayout joinMailnumTab;

  @NonNull
  public final TextView joinMailnumTime;

  @NonNull
  public final EditText joinMessengeridInput;

  @NonNull
  public final LinearLayout joinMessengeridList;

  @NonNull
  public final EditText joinNameInput;

  @NonNull
  public final EditText joinPhoneInput;

  @NonNull
  public final EditText joinPwInput;

  @NonNull
  public final EditText joinPwcInput;

  /**
   * ActivityJoinBindingImpl passes its array entries in exactly this order. Swapping two
   * parameters of the same type would silently point fields at the wrong widgets, and swapping
   * types would make its casts fail.
   */
  protected ActivityJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText joinIdInput, FrameLayout joinJoinBackBtn, TextView joinJoinBtn,
      LinearLayout joinMailComplete, EditText joinMailInput, TextView joinMailSend,
      TextView joinMailnumConfirm, EditText joinMailnumInput, TextView joinMailnumResend,
      LinearLayout joinMailnumTab, TextView joinMailnumTime, EditText joinMessengeridInput,
      LinearLayout joinMessengeridList, EditText joinNameInput, EditText joinPhoneInput,
      EditText joinPwInput, EditText joinPwcInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinIdInput = joinIdInput;
    this.joinJoinBackBtn = joinJoinBackBtn;
    this.joinJoinBtn = joinJoinBtn;
    this.joinMailComplete = joinMailComplete;
    this.joinMailInput = joinMailInput;
    this.joinMailSend = joinMailSend;
    this.joinMailnumConfirm = joinMailnumConfirm;
    this.joinMailnumInput = joinMailnumInput;
    this.joinMailnumResend = joinMailnumResend;
    this.joinMailnumTab = joinMailnumTab;
    this.joinMailnumTime = joinMailnumTime;
    this.joinMessengeridInput = joinMessengeridInput;
    this.joinMessengeridList = joinMessengeridList;
    this.joinNameInput = joinNameInput;
    this.joinPhoneInput = joinPhoneInput;
    this.joinPwInput = joinPwInput;
    this.joinPwcInput = joinPwcInput;
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the typed binding, so a caller can read joinMailInput or joinJoinBtn directly
    // without calling findViewById.
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root stays detached until the
    // caller adds it.
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, null, false, component);
  }

  public static ActivityJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_join; the base method returns the binding for it,
    // which this line narrows by a cast.
    return (ActivityJoinBinding)bind(component, view, R.layout.activity_join);
  }
}
