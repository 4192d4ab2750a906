/*
 * Abstract binding for layout_account_profile that exposes nine views: text views for the id,
 * name, item, item status, expiry date and expiry day, EditTexts for mail and phone, and an apply
 * button. Static inflate and bind methods produce the concrete subclass, which passes these views
 * into the protected constructor.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class LayoutAccountProfileBinding extends ViewDataBinding {
  /**
   * All nine fields are final and non-null; each is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final TextView accountProfileApplyBtn;

  @NonNull
  public final TextView profileExpiredate;

  @NonNull
  public final TextView profileExpireday;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final TextView profileItem;

  @NonNull
  public final TextView profileItemStatus;

  /**
   * Typed as EditText rather than TextView, so callers can read and edit the user's input; mail
   * and phone are the only editable fields.
   */
  @NonNull
  public final EditText profileMail;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final EditText profilePhone;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass views in
   * exactly this order. Swapping two TextViews here would still compile but would wire the wrong
   * views.
   */
  protected LayoutAccountProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountProfileApplyBtn, TextView profileExpiredate, TextView profileExpireday,
      TextView profileId, TextView profileItem, TextView profileItemStatus, EditText profileMail,
      TextView profileName, EditText profilePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountProfileApplyBtn = accountProfileApplyBtn;
    this.profileExpiredate = profileExpiredate;
    this.profileExpireday = profileExpireday;
    this.profileId = profileId;
    this.profileItem = profileItem;
    this.profileItemStatus = profileItemStatus;
    this.profileMail = profileMail;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
  }

  /**
   * Default-component overload; delegates to the form below with the same parent and attach flag.
   */
  @NonNull
  public static LayoutAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountProfileBinding>inflateInternal(inflater, R.layout.layout_account_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the root element are not applied until the
   * caller adds the view to a parent.
   */
  @NonNull
  public static LayoutAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountProfileBinding>inflateInternal(inflater, R.layout.layout_account_profile, null, false, component);
  }

  public static LayoutAccountProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view; the view must come from layout_account_profile.
    return (LayoutAccountProfileBinding)bind(component, view, R.layout.layout_account_profile);
  }
}
