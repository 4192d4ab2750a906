/*
 * Abstract binding for layout_account_periodic that holds no views of its own. Its static methods
 * either inflate the layout or bind a view already inflated from it, and return the concrete
 * subclass typed as this class.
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

public abstract class LayoutAccountPeriodicBinding extends ViewDataBinding {
  /**
   * The constructor forwards everything to ViewDataBinding; there are no fields here to assign.
   */
  protected LayoutAccountPeriodicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Resolves the default component, then inflates under the given parent, attaching only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutAccountPeriodicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountPeriodicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountPeriodicBinding>inflateInternal(inflater, R.layout.layout_account_periodic, root, attachToRoot, component);
  }

  /**
   * Shortcut for inflating without any parent view group.
   */
  @NonNull
  public static LayoutAccountPeriodicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountPeriodicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new root detached from any view group.
    return ViewDataBinding.<LayoutAccountPeriodicBinding>inflateInternal(inflater, R.layout.layout_account_periodic, null, false, component);
  }

  public static LayoutAccountPeriodicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountPeriodicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose binding belongs to layout_account_periodic.
    return (LayoutAccountPeriodicBinding)bind(component, view, R.layout.layout_account_periodic);
  }
}
