/*
 * Abstract binding for layout_chinapass_tunnel that declares no view fields. Static methods
 * inflate the layout or bind a view already built from it, always passing this layout's id, and
 * return the concrete subclass typed as this class.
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

public abstract class LayoutChinapassTunnelBinding extends ViewDataBinding {
  /**
   * Nothing is stored here; all arguments go to ViewDataBinding unchanged.
   */
  protected LayoutChinapassTunnelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Supplies the default component, then inflates under root and attaches only when attachToRoot
   * is true.
   */
  @NonNull
  public static LayoutChinapassTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChinapassTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChinapassTunnelBinding>inflateInternal(inflater, R.layout.layout_chinapass_tunnel, root, attachToRoot, component);
  }

  /**
   * Parentless variant; the caller places the returned root in a view group later.
   */
  @NonNull
  public static LayoutChinapassTunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChinapassTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChinapassTunnelBinding>inflateInternal(inflater, R.layout.layout_chinapass_tunnel, null, false, component);
  }

  public static LayoutChinapassTunnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChinapassTunnelBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against the tunnel layout id and casts it; views from
    // other layouts do not fit this type.
    return (LayoutChinapassTunnelBinding)bind(component, view, R.layout.layout_chinapass_tunnel);
  }
}
