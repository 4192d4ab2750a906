/*
 * Abstract binding for layout_account_passchange that exposes its apply button as a TextView. The
 * static inflate overloads inflate that layout and bind wraps an existing view; each returns the
 * concrete subclass, which supplies the button to the protected constructor.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class LayoutAccountPasschangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountPasschangeApplyBtn;

  /**
   * Subclasses pass the button found in the layout; the superclass records the component, the root
   * and the number of observed fields.
   */
  protected LayoutAccountPasschangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountPasschangeApplyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPasschangeApplyBtn = accountPasschangeApplyBtn;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the four-argument form.
   */
  @NonNull
  public static LayoutAccountPasschangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountPasschangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountPasschangeBinding>inflateInternal(inflater, R.layout.layout_account_passchange, root, attachToRoot, component);
  }

  /**
   * With no parent given, the layout is inflated detached, using a null root and attachToRoot
   * false.
   */
  @NonNull
  public static LayoutAccountPasschangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountPasschangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountPasschangeBinding>inflateInternal(inflater, R.layout.layout_account_passchange, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of this layout, as the cast in the
   * overload below assumes.
   */
  public static LayoutAccountPasschangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountPasschangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccountPasschangeBinding)bind(component, view, R.layout.layout_account_passchange);
  }
}
