/*
 * Gives typed access to nine views of the activity_payment_detail layout: four LinearLayouts, one
 * FrameLayout and four TextViews. The views are held in final fields set by the constructor. The
 * short factories supply DataBindingUtil's default component to deprecated overloads, which either
 * inflate R.layout.activity_payment_detail through inflateInternal or bind an existing tree
 * through ViewDataBinding's bind.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityPaymentDetailBinding extends ViewDataBinding {

  public final LinearLayout paymentDetailAccount;

  public final LinearLayout paymentDetailAgree;

  public final LinearLayout paymentDetailAlipay;

  public final FrameLayout paymentDetailBackBtn;

  public final TextView paymentDetailItem;

  public final TextView paymentDetailPurchase;

  public final TextView paymentDetailWePrice;

  /**
   * ActivityPaymentAccountBinding has a field with the same name, but this reference points into
   * activity_payment_detail.
   */
  public final TextView paymentDetailWonPrice;

  public final LinearLayout paymentDetailZeropay;

  /**
   * Views are passed positionally, in declaration order. The four LinearLayouts share one type and
   * the four TextViews another, so reordering parameters compiles but binds the wrong views.
   */
  protected ActivityPaymentDetailBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout paymentDetailAccount, LinearLayout paymentDetailAgree,
      LinearLayout paymentDetailAlipay, FrameLayout paymentDetailBackBtn,
      TextView paymentDetailItem, TextView paymentDetailPurchase, TextView paymentDetailWePrice,
      TextView paymentDetailWonPrice, LinearLayout paymentDetailZeropay) {
    super(bindingComponent, root, localFieldCount);
    this.paymentDetailAccount = paymentDetailAccount;
    this.paymentDetailAgree = paymentDetailAgree;
    this.paymentDetailAlipay = paymentDetailAlipay;
    this.paymentDetailBackBtn = paymentDetailBackBtn;
    this.paymentDetailItem = paymentDetailItem;
    this.paymentDetailPurchase = paymentDetailPurchase;
    this.paymentDetailWePrice = paymentDetailWePrice;
    this.paymentDetailWonPrice = paymentDetailWonPrice;
    this.paymentDetailZeropay = paymentDetailZeropay;
  }

  public static ActivityPaymentDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      // Trace: inflate(inflater, parent, true) becomes inflate(inflater, parent, true, default
      // component), and root and attachToRoot reach inflateInternal as given.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_detail, root, attachToRoot, bindingComponent);
  }

  public static ActivityPaymentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_detail, null, false, bindingComponent);
  }

  public static ActivityPaymentDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentDetailBinding bind(View view, Object bindingComponent) {
    // Expects view to be the root of an inflated activity_payment_detail tree, and casts the
    // ViewDataBinding result to this type.
    return (ActivityPaymentDetailBinding)bind(bindingComponent, view, R.layout.activity_payment_detail);
  }
}
