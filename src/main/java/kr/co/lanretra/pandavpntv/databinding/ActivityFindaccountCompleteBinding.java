/*
 * Wraps the activity_findaccount_complete layout in a binding that declares no view fields, so
 * callers use it mainly to inflate the layout or to reach its root. The inflate and bind overloads
 * follow the same pattern as the other bindings: overloads without a component take
 * DataBindingUtil's default component and delegate to ViewDataBinding with this layout's id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityFindaccountCompleteBinding extends ViewDataBinding {
  /**
   * Only the root view and the local field count are passed up, because this layout exposes no
   * named child views.
   */
  protected ActivityFindaccountCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFindaccountCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindaccountCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindaccountCompleteBinding>inflateInternal(inflater, R.layout.activity_findaccount_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindaccountCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindaccountCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindaccountCompleteBinding>inflateInternal(inflater, R.layout.activity_findaccount_complete, null, false, component);
  }

  public static ActivityFindaccountCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindaccountCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_findaccount_complete; the result is cast from the base
    // binding type.
    return (ActivityFindaccountCompleteBinding)bind(component, view, R.layout.activity_findaccount_complete);
  }
}
