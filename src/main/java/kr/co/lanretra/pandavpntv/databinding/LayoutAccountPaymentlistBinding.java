/*
 * Abstract binding for layout_account_paymentlist with no view fields or variables. Callers use it
 * only to inflate the layout, or to wrap an already inflated view, and then reach the root through
 * ViewDataBinding.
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

public abstract class LayoutAccountPaymentlistBinding extends ViewDataBinding {
  /**
   * Only passes its arguments through to ViewDataBinding, since the layout gives this type nothing
   * to store.
   */
  protected LayoutAccountPaymentlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The public overloads fill in DataBindingUtil's default component and call the deprecated forms
   * that take a component explicitly.
   */
  @NonNull
  public static LayoutAccountPaymentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountPaymentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountPaymentlistBinding>inflateInternal(inflater, R.layout.layout_account_paymentlist, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountPaymentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned binding's root to
   * a view group itself.
   */
  @NonNull
  @Deprecated
  public static LayoutAccountPaymentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountPaymentlistBinding>inflateInternal(inflater, R.layout.layout_account_paymentlist, null, false, component);
  }

  public static LayoutAccountPaymentlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountPaymentlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against the paymentlist layout id and casts it to this
    // type.
    return (LayoutAccountPaymentlistBinding)bind(component, view, R.layout.layout_account_paymentlist);
  }
}
