/*
 * Abstract binding for layout_chinapass_dns with no view fields. The static inflate overloads
 * create the layout and its binding, and bind attaches to a view already inflated from that
 * layout; both return the concrete subclass.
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

public abstract class LayoutChinapassDnsBinding extends ViewDataBinding {
  /**
   * Forwards straight to ViewDataBinding because no views are exposed.
   */
  protected LayoutChinapassDnsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses DataBindingUtil's default component and otherwise behaves like the deprecated overload it
   * calls.
   */
  @NonNull
  public static LayoutChinapassDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChinapassDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChinapassDnsBinding>inflateInternal(inflater, R.layout.layout_chinapass_dns, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view group and without attaching.
   */
  @NonNull
  public static LayoutChinapassDnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChinapassDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChinapassDnsBinding>inflateInternal(inflater, R.layout.layout_chinapass_dns, null, false, component);
  }

  public static LayoutChinapassDnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChinapassDnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which fits only views from layout_chinapass_dns.
    return (LayoutChinapassDnsBinding)bind(component, view, R.layout.layout_chinapass_dns);
  }
}
