/*
 * Holds final references to nine views of the activity_payment_account layout: two containers (a
 * LinearLayout and a FrameLayout), six TextViews and one EditText. Each public factory either
 * inflates the layout or binds an existing tree. The overloads that take no binding component
 * substitute DataBindingUtil's default and call the deprecated overloads, which hand
 * R.layout.activity_payment_account to ViewDataBinding's inflateInternal or bind.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityPaymentAccountBinding extends ViewDataBinding {

  public final LinearLayout nameInputTab;

  public final FrameLayout paymentAccountBackBtn;

  public final TextView paymentAccountBank;

  public final TextView paymentAccountHolderInfo;

  public final TextView paymentAccountItem;

  public final TextView paymentAccountPaymentNameConfirm;

  public final EditText paymentAccountPaymentNameInput;

  public final TextView paymentAccountPurchase;

  /**
   * ActivityPaymentDetailBinding has a field with the same name. This one is a view in
   * activity_payment_account, set through this class's constructor.
   */
  public final TextView paymentDetailWonPrice;

  /**
   * The nine views arrive positionally, in field-declaration order. The compiler treats the six
   * TextViews as interchangeable, so keep that order whenever the signature changes.
   */
  protected ActivityPaymentAccountBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout nameInputTab, FrameLayout paymentAccountBackBtn, TextView paymentAccountBank,
      TextView paymentAccountHolderInfo, TextView paymentAccountItem,
      TextView paymentAccountPaymentNameConfirm, EditText paymentAccountPaymentNameInput,
      TextView paymentAccountPurchase, TextView paymentDetailWonPrice) {
    super(bindingComponent, root, localFieldCount);
    this.nameInputTab = nameInputTab;
    this.paymentAccountBackBtn = paymentAccountBackBtn;
    this.paymentAccountBank = paymentAccountBank;
    this.paymentAccountHolderInfo = paymentAccountHolderInfo;
    this.paymentAccountItem = paymentAccountItem;
    this.paymentAccountPaymentNameConfirm = paymentAccountPaymentNameConfirm;
    this.paymentAccountPaymentNameInput = paymentAccountPaymentNameInput;
    this.paymentAccountPurchase = paymentAccountPurchase;
    this.paymentDetailWonPrice = paymentDetailWonPrice;
  }

  public static ActivityPaymentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_payment_account, root, attachToRoot, bindingComponent);
  }

  public static ActivityPaymentAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAccountBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with root null and attachToRoot false, giving a detached tree without parent layout
    // params.
    return inflateInternal(inflater, R.layout.activity_payment_account, null, false, bindingComponent);
  }

  public static ActivityPaymentAccountBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAccountBinding bind(View view, Object bindingComponent) {
    // Binds to a view that is already the root of an inflated activity_payment_account tree, then
    // narrows the result to this type.
    return (ActivityPaymentAccountBinding)bind(bindingComponent, view, R.layout.activity_payment_account);
  }
}
