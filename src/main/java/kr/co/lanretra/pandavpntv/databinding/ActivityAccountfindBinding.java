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

/**
 * Binding for R.layout.activity_accountfind. It holds one final, non-null field per view that has
 * an id, each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class ActivityAccountfindBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout accountFindBackBtn;

  @NonNull
  public final EditText accountfindHpInput;

  @NonNull
  public final TextView accountfindIdBtn;

  @NonNull
  public final EditText accountfindIdInput;

  @NonNull
  public final TextView accountfindIdResult;

  @NonNull
  public final LinearLayout accountfindIdResultTab;

  @NonNull
  public final EditText accountfindMailInput;

  @NonNull
  public final TextView accountfindPwBtn;

  @NonNull
  public final TextView accountfindPwResult;

  @NonNull
  public final LinearLayout accountfindPwResultTab;

  @NonNull
  public final EditText accountfindPwmailInput;

  /**
   * Several parameters share a type (five TextViews, four EditTexts). Swapping two of them still
   * compiles but wires the wrong view to the field, so the order must match what the subclass
   * passes.
   */
  protected ActivityAccountfindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout accountFindBackBtn, EditText accountfindHpInput, TextView accountfindIdBtn,
      EditText accountfindIdInput, TextView accountfindIdResult,
      LinearLayout accountfindIdResultTab, EditText accountfindMailInput, TextView accountfindPwBtn,
      TextView accountfindPwResult, LinearLayout accountfindPwResultTab,
      EditText accountfindPwmailInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountFindBackBtn = accountFindBackBtn;
    this.accountfindHpInput = accountfindHpInput;
    this.accountfindIdBtn = accountfindIdBtn;
    this.accountfindIdInput = accountfindIdInput;
    this.accountfindIdResult = accountfindIdResult;
    this.accountfindIdResultTab = accountfindIdResultTab;
    this.accountfindMailInput = accountfindMailInput;
    this.accountfindPwBtn = accountfindPwBtn;
    this.accountfindPwResult = accountfindPwResult;
    this.accountfindPwResultTab = accountfindPwResultTab;
    this.accountfindPwmailInput = accountfindPwmailInput;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityAccountfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_accountfind and returns the binding created for it. The
    // component is passed as an Object.
    return ViewDataBinding.<ActivityAccountfindBinding>inflateInternal(inflater, R.layout.activity_accountfind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountfindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. Layout params on the layout's root element therefore
    // have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountfindBinding>inflateInternal(inflater, R.layout.activity_accountfind, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_accountfind. Binding any other layout fails.
   */
  public static ActivityAccountfindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link #bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityAccountfindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountfindBinding)bind(component, view, R.layout.activity_accountfind);
  }
}
