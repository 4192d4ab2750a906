/*
 * Exposes the 36 id-bearing views of the fragment_account layout as final typed fields, so screen
 * code never has to call findViewById. The views fall into a header (nickname, plan, expiry date,
 * logout), four numbered menu entries, and tabs for profile, payment list, periodic status and
 * password change. A concrete subclass fills every field through the protected constructor.
 * Callers get an instance from inflate, which builds a new tree, or from bind, which wraps an
 * inflated one. No field is ever null once construction finishes.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  /**
   * Header text views: accountExpiredate, accountNickname and accountPlan hold display text, and
   * accountLogout is a TextView that screen code can make clickable.
   */
  @NonNull
  public final TextView accountExpiredate;

  @NonNull
  public final TextView accountLogout;

  /**
   * accountMenu01 to accountMenu04 each come as a triple: a FrameLayout container, a TextView
   * label and an ImageView indicator, matched by their number.
   */
  @NonNull
  public final FrameLayout accountMenu01;

  @NonNull
  public final ImageView accountMenu01Indicate;

  @NonNull
  public final TextView accountMenu01Text;

  @NonNull
  public final FrameLayout accountMenu02;

  @NonNull
  public final ImageView accountMenu02Indicate;

  @NonNull
  public final TextView accountMenu02Text;

  @NonNull
  public final FrameLayout accountMenu03;

  @NonNull
  public final ImageView accountMenu03Indicate;

  @NonNull
  public final TextView accountMenu03Text;

  @NonNull
  public final FrameLayout accountMenu04;

  @NonNull
  public final ImageView accountMenu04Indicate;

  @NonNull
  public final TextView accountMenu04Text;

  @NonNull
  public final TextView accountNickname;

  /**
   * The apply buttons are TextViews, not Buttons, so any click handling must be set on them by
   * screen code.
   */
  @NonNull
  public final TextView accountPasschangeApplyBtn;

  /**
   * Three password EditTexts for the password-change section; the binding does not read or compare
   * them, so any check that the two new entries match belongs to the caller.
   */
  @NonNull
  public final EditText accountPasschangeCpw;

  @NonNull
  public final EditText accountPasschangePw;

  @NonNull
  public final EditText accountPasschangePwc;

  @NonNull
  public final LinearLayout accountPasschangeTab;

  /**
   * accountPaymentlistList and accountPaymentlistNolist are separate views; the binding sets
   * neither an adapter nor visibility, so showing one or the other is up to the caller.
   */
  @NonNull
  public final RecyclerView accountPaymentlistList;

  @NonNull
  public final LinearLayout accountPaymentlistNolist;

  @NonNull
  public final LinearLayout accountPaymentlistTab;

  @NonNull
  public final TextView accountPeriodicStatus;

  @NonNull
  public final LinearLayout accountPeriodicTab;

  @NonNull
  public final TextView accountPlan;

  @NonNull
  public final TextView accountProfileApplyBtn;

  @NonNull
  public final LinearLayout accountProfileTab;

  @NonNull
  public final TextView profileExpiredate;

  /**
   * profileExpiredate and profileExpireday are distinct TextViews with nearly identical names;
   * confusing them would put the wrong value on screen.
   */
  @NonNull
  public final TextView profileExpireday;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final TextView profileItem;

  @NonNull
  public final TextView profileItemStatus;

  @NonNull
  public final TextView profileMail;

  @NonNull
  public final TextView profileName;

  /**
   * profilePhone is the only editable profile view; the other profile fields are TextViews.
   */
  @NonNull
  public final EditText profilePhone;

  /**
   * Parameters come in alphabetical name order, not layout order; a subclass must pass each view
   * in its matching slot, since two TextViews swapped would still compile.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountExpiredate, TextView accountLogout, FrameLayout accountMenu01,
      ImageView accountMenu01Indicate, TextView accountMenu01Text, FrameLayout accountMenu02,
      ImageView accountMenu02Indicate, TextView accountMenu02Text, FrameLayout accountMenu03,
      ImageView accountMenu03Indicate, TextView accountMenu03Text, FrameLayout accountMenu04,
      ImageView accountMenu04Indicate, TextView accountMenu04Text, TextView accountNickname,
      TextView accountPasschangeApplyBtn, EditText accountPasschangeCpw,
      EditText accountPasschangePw, EditText accountPasschangePwc, LinearLayout accountPasschangeTab,
      RecyclerView accountPaymentlistList, LinearLayout accountPaymentlistNolist,
      LinearLayout accountPaymentlistTab, TextView accountPeriodicStatus,
      LinearLayout accountPeriodicTab, TextView accountPlan, TextView accountProfileApplyBtn,
      LinearLayout accountProfileTab, TextView profileExpiredate, TextView profileExpireday,
      TextView profileId, TextView profileItem, TextView profileItemStatus, TextView profileMail,
      TextView profileName, EditText profilePhone) {
    // The subclass passes 0 here, so ViewDataBinding tracks no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountExpiredate = accountExpiredate;
    this.accountLogout = accountLogout;
    this.accountMenu01 = accountMenu01;
    this.accountMenu01Indicate = accountMenu01Indicate;
    this.accountMenu01Text = accountMenu01Text;
    this.accountMenu02 = accountMenu02;
    this.accountMenu02Indicate = accountMenu02Indicate;
    this.accountMenu02Text = accountMenu02Text;
    this.accountMenu03 = accountMenu03;
    this.accountMenu03Indicate = accountMenu03Indicate;
    this.accountMenu03Text = accountMenu03Text;
    this.accountMenu04 = accountMenu04;
    this.accountMenu04Indicate = accountMenu04Indicate;
    this.accountMenu04Text = accountMenu04Text;
    this.accountNickname = accountNickname;
    this.accountPasschangeApplyBtn = accountPasschangeApplyBtn;
    this.accountPasschangeCpw = accountPasschangeCpw;
    this.accountPasschangePw = accountPasschangePw;
    this.accountPasschangePwc = accountPasschangePwc;
    this.accountPasschangeTab = accountPasschangeTab;
    this.accountPaymentlistList = accountPaymentlistList;
    this.accountPaymentlistNolist = accountPaymentlistNolist;
    this.accountPaymentlistTab = accountPaymentlistTab;
    this.accountPeriodicStatus = accountPeriodicStatus;
    this.accountPeriodicTab = accountPeriodicTab;
    this.accountPlan = accountPlan;
    this.accountProfileApplyBtn = accountProfileApplyBtn;
    this.accountProfileTab = accountProfileTab;
    this.profileExpiredate = profileExpiredate;
    this.profileExpireday = profileExpireday;
    this.profileId = profileId;
    this.profileItem = profileItem;
    this.profileItemStatus = profileItemStatus;
    this.profileMail = profileMail;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the new view is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_account and returns the binding for its root
    // view.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is available, for example before the fragment's container is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and carries no parent layout
    // params.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_account, such as the one a fragment gets back in
    // onViewCreated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build for view, and the result is cast to this type.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
