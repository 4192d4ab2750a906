/*
 * Binds the activity_payment_alipay layout and exposes its single FrameLayout as a final field.
 * Inflating or binding without a component argument substitutes DataBindingUtil's default. It then
 * calls the deprecated overload, which hands R.layout.activity_payment_alipay to ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityPaymentAlipayBinding extends ViewDataBinding {

  public final FrameLayout alipayBackBtn;

  protected ActivityPaymentAlipayBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout alipayBackBtn) {
    super(bindingComponent, root, localFieldCount);
    this.alipayBackBtn = alipayBackBtn;
  }

  public static ActivityPaymentAlipayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      // Trace: inflate(inflater, parent, false) becomes inflate(inflater, parent, false, default
      // component) and then inflateInternal with this layout id.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAlipayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_alipay, root, attachToRoot, bindingComponent);
  }

  public static ActivityPaymentAlipayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAlipayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_alipay, null, false, bindingComponent);
  }

  public static ActivityPaymentAlipayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAlipayBinding bind(View view, Object bindingComponent) {
    // The layout id here is activity_payment_alipay, not the activity_pay_alipay id used by
    // ActivityPayAlipayBinding. The two classes are not interchangeable for the same view.
    return (ActivityPaymentAlipayBinding)bind(bindingComponent, view, R.layout.activity_payment_alipay);
  }
}
