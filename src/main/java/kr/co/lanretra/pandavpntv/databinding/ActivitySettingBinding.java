package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for R.layout.activity_setting. It holds one final, non-null field per view that has an id,
 * each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout settingBackBtn;

  @NonNull
  public final NestedScrollView settingInfoTab;

  @NonNull
  public final FrameLayout settingMenu01;

  @NonNull
  public final ImageView settingMenu01Indicate;

  @NonNull
  public final TextView settingMenu01Text;

  @NonNull
  public final FrameLayout settingMenu02;

  @NonNull
  public final ImageView settingMenu02Indicate;

  @NonNull
  public final TextView settingMenu02Text;

  @NonNull
  public final LinearLayout settingSettingAutologin;

  @NonNull
  public final LinearLayout settingSettingChange;

  @NonNull
  public final LinearLayout settingSettingReconnect;

  @NonNull
  public final LinearLayout settingSettingServicealarm;

  @NonNull
  public final LinearLayout settingSettingTab;

  @NonNull
  public final TextView settingUpdateBtn;

  @NonNull
  public final TextView settingVersionStatusText;

  @NonNull
  public final TextView settingVersionText;

  @NonNull
  public final RecyclerView versionHistoryList;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout settingBackBtn, NestedScrollView settingInfoTab, FrameLayout settingMenu01,
      ImageView settingMenu01Indicate, TextView settingMenu01Text, FrameLayout settingMenu02,
      ImageView settingMenu02Indicate, TextView settingMenu02Text,
      LinearLayout settingSettingAutologin, LinearLayout settingSettingChange,
      LinearLayout settingSettingReconnect, LinearLayout settingSettingServicealarm,
      LinearLayout settingSettingTab, TextView settingUpdateBtn, TextView settingVersionStatusText,
      TextView settingVersionText, RecyclerView versionHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingBackBtn = settingBackBtn;
    this.settingInfoTab = settingInfoTab;
    this.settingMenu01 = settingMenu01;
    this.settingMenu01Indicate = settingMenu01Indicate;
    this.settingMenu01Text = settingMenu01Text;
    this.settingMenu02 = settingMenu02;
    this.settingMenu02Indicate = settingMenu02Indicate;
    this.settingMenu02Text = settingMenu02Text;
    this.settingSettingAutologin = settingSettingAutologin;
    this.settingSettingChange = settingSettingChange;
    this.settingSettingReconnect = settingSettingReconnect;
    this.settingSettingServicealarm = settingSettingServicealarm;
    this.settingSettingTab = settingSettingTab;
    this.settingUpdateBtn = settingUpdateBtn;
    this.settingVersionStatusText = settingVersionStatusText;
    this.settingVersionText = settingVersionText;
    this.versionHistoryList = versionHistoryList;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_setting. Binding any other layout fails.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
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
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
