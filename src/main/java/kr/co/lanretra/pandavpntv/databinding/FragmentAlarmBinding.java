/*
 * Gives typed access to the fragment_alarm layout, whose only field is a RecyclerView. The inflate
 * methods create the tree and its binding at once, and bind wraps a tree that is already inflated.
 * The non-deprecated overloads fill in DataBindingUtil's default component before they defer to
 * the deprecated ones.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

public abstract class FragmentAlarmBinding extends ViewDataBinding {
  /**
   * Only the view is exposed; the adapter and layout manager must be set by the caller before any
   * items show.
   */
  @NonNull
  public final RecyclerView alarmList;

  protected FragmentAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alarmList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmList = alarmList;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is also added to root; otherwise root only lends
    // it layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_alarm through ViewDataBinding and returns the binding for its
    // root.
    return ViewDataBinding.<FragmentAlarmBinding>inflateInternal(inflater, R.layout.fragment_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent returns a detached root view with no parent layout params.
    return ViewDataBinding.<FragmentAlarmBinding>inflateInternal(inflater, R.layout.fragment_alarm, null, false, component);
  }

  public static FragmentAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static FragmentAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for R.layout.fragment_alarm builds a binding of this type.
    return (FragmentAlarmBinding)bind(component, view, R.layout.fragment_alarm);
  }
}
