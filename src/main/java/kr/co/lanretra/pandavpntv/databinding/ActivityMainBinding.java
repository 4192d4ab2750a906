package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for R.layout.activity_main. It holds one final, non-null field per view that has an id,
 * each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainDrawerConsulting;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final LinearLayout mainMenu01;

  @NonNull
  public final LinearLayout mainMenu02;

  @NonNull
  public final LinearLayout mainMenu03;

  @NonNull
  public final LinearLayout mainMenu04;

  @NonNull
  public final LinearLayout mainMenu05;

  @NonNull
  public final FrameLayout mainSettingBtn;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainDrawerConsulting, FrameLayout mainLayout, LinearLayout mainMenu01,
      LinearLayout mainMenu02, LinearLayout mainMenu03, LinearLayout mainMenu04,
      LinearLayout mainMenu05, FrameLayout mainSettingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainDrawerConsulting = mainDrawerConsulting;
    this.mainLayout = mainLayout;
    this.mainMenu01 = mainMenu01;
    this.mainMenu02 = mainMenu02;
    this.mainMenu03 = mainMenu03;
    this.mainMenu04 = mainMenu04;
    this.mainMenu05 = mainMenu05;
    this.mainSettingBtn = mainSettingBtn;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_main. Binding any other layout fails.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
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
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
