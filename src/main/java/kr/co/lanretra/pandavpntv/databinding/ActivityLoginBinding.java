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
 * Binding for R.layout.activity_login. It holds one final, non-null field per view that has an id,
 * each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginConsultingBtn;

  @NonNull
  public final FrameLayout loginDrawerBtn;

  @NonNull
  public final EditText loginIdInput;

  @NonNull
  public final LinearLayout loginIdSave;

  @NonNull
  public final TextView loginIdpwFindBtn;

  @NonNull
  public final TextView loginJoinBtn;

  @NonNull
  public final TextView loginLoginBtn;

  @NonNull
  public final EditText loginPwInput;

  @NonNull
  public final FrameLayout loginSettingBtn;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginConsultingBtn, FrameLayout loginDrawerBtn, EditText loginIdInput,
      LinearLayout loginIdSave, TextView loginIdpwFindBtn, TextView loginJoinBtn,
      TextView loginLoginBtn, EditText loginPwInput, FrameLayout loginSettingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginConsultingBtn = loginConsultingBtn;
    this.loginDrawerBtn = loginDrawerBtn;
    this.loginIdInput = loginIdInput;
    this.loginIdSave = loginIdSave;
    this.loginIdpwFindBtn = loginIdpwFindBtn;
    this.loginJoinBtn = loginJoinBtn;
    this.loginLoginBtn = loginLoginBtn;
    this.loginPwInput = loginPwInput;
    this.loginSettingBtn = loginSettingBtn;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_login. Binding any other layout fails.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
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
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
