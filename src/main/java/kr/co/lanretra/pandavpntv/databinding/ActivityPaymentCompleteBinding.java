/*
 * Wraps the activity_payment_complete layout and exposes its one TextView as a final field. Each
 * public factory fills in DataBindingUtil's default component and delegates to a deprecated
 * overload. That overload calls ViewDataBinding with R.layout.activity_payment_complete, either
 * inflating the layout or binding an existing tree.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityPaymentCompleteBinding extends ViewDataBinding {

  public final TextView paymentCompleteBtn;

  /**
   * Stores the TextView once and forwards root and localFieldCount to ViewDataBinding unchanged.
   */
  protected ActivityPaymentCompleteBinding(Object bindingComponent, View root, int localFieldCount,
      TextView paymentCompleteBtn) {
    super(bindingComponent, root, localFieldCount);
    this.paymentCompleteBtn = paymentCompleteBtn;
  }

  public static ActivityPaymentCompleteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentCompleteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_complete, root, attachToRoot, bindingComponent);
  }

  public static ActivityPaymentCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentCompleteBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_complete, null, false, bindingComponent);
  }

  public static ActivityPaymentCompleteBinding bind(View view) {
    // Binds to an already inflated activity_payment_complete tree rather than creating one, using
    // the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentCompleteBinding bind(View view, Object bindingComponent) {
    return (ActivityPaymentCompleteBinding)bind(bindingComponent, view, R.layout.activity_payment_complete);
  }
}
