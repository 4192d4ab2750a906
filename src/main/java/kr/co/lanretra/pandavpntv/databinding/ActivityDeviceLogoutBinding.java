/*
 * Holds the two views of the activity_device_logout layout: a FrameLayout back button and a
 * TextView logout button. It is created by inflating the layout with an inflate overload, or by
 * bind on a root view that already exists. Overloads without a component pass DataBindingUtil's
 * default component on, so every path reaches ViewDataBinding with the same layout id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityDeviceLogoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout deviceLogoutBackBtn;

  @NonNull
  public final TextView deviceLogoutLogoutBtn;

  /**
   * Stores the two views the subclass found. Neither can be null, as the annotations on the fields
   * state.
   */
  protected ActivityDeviceLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout deviceLogoutBackBtn, TextView deviceLogoutLogoutBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceLogoutBackBtn = deviceLogoutBackBtn;
    this.deviceLogoutLogoutBtn = deviceLogoutLogoutBtn;
  }

  @NonNull
  public static ActivityDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceLogoutBinding>inflateInternal(inflater, R.layout.activity_device_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityDeviceLogoutBinding>inflateInternal(inflater, R.layout.activity_device_logout, null, false, component);
  }

  public static ActivityDeviceLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root view of activity_device_logout can be passed here.
    return (ActivityDeviceLogoutBinding)bind(component, view, R.layout.activity_device_logout);
  }
}
