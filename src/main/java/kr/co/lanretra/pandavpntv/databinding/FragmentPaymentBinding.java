package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for R.layout.fragment_payment. It holds one final, non-null field per view that has an id,
 * each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class FragmentPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView paymentPurchaseBtn;

  @NonNull
  public final LinearLayout paymentTab01Item01;

  @NonNull
  public final TextView paymentTab01Item01We;

  @NonNull
  public final TextView paymentTab01Item01Won;

  @NonNull
  public final LinearLayout paymentTab01Item02;

  @NonNull
  public final LinearLayout paymentTab01Item03;

  @NonNull
  public final LinearLayout paymentTab01Price;

  @NonNull
  public final LinearLayout paymentTab01Tab;

  @NonNull
  public final LinearLayout paymentTab02Item01;

  @NonNull
  public final TextView paymentTab02Item01We;

  @NonNull
  public final TextView paymentTab02Item01Won;

  @NonNull
  public final LinearLayout paymentTab02Item02;

  @NonNull
  public final LinearLayout paymentTab02Item03;

  @NonNull
  public final LinearLayout paymentTab02Price;

  @NonNull
  public final LinearLayout paymentTab02Tab;

  @NonNull
  public final LinearLayout paymentTab03Item01;

  @NonNull
  public final TextView paymentTab03Item01We;

  @NonNull
  public final TextView paymentTab03Item01Won;

  @NonNull
  public final LinearLayout paymentTab03Item02;

  @NonNull
  public final LinearLayout paymentTab03Item03;

  @NonNull
  public final LinearLayout paymentTab03Price;

  @NonNull
  public final LinearLayout paymentTab03Tab;

  @NonNull
  public final LinearLayout paymentTab04Item01;

  @NonNull
  public final TextView paymentTab04Item01We;

  @NonNull
  public final TextView paymentTab04Item01Won;

  @NonNull
  public final LinearLayout paymentTab04Item02;

  @NonNull
  public final LinearLayout paymentTab04Item03;

  @NonNull
  public final LinearLayout paymentTab04Price;

  @NonNull
  public final LinearLayout paymentTab04Tab;

  protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paymentPurchaseBtn, LinearLayout paymentTab01Item01, TextView paymentTab01Item01We,
      TextView paymentTab01Item01Won, LinearLayout paymentTab01Item02,
      LinearLayout paymentTab01Item03, LinearLayout paymentTab01Price, LinearLayout paymentTab01Tab,
      LinearLayout paymentTab02Item01, TextView paymentTab02Item01We,
      TextView paymentTab02Item01Won, LinearLayout paymentTab02Item02,
      LinearLayout paymentTab02Item03, LinearLayout paymentTab02Price, LinearLayout paymentTab02Tab,
      LinearLayout paymentTab03Item01, TextView paymentTab03Item01We,
      TextView paymentTab03Item01Won, LinearLayout paymentTab03Item02,
      LinearLayout paymentTab03Item03, LinearLayout paymentTab03Price, LinearLayout paymentTab03Tab,
      LinearLayout paymentTab04Item01, TextView paymentTab04Item01We,
      TextView paymentTab04Item01Won, LinearLayout paymentTab04Item02,
      LinearLayout paymentTab04Item03, LinearLayout paymentTab04Price,
      LinearLayout paymentTab04Tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentPurchaseBtn = paymentPurchaseBtn;
    this.paymentTab01Item01 = paymentTab01Item01;
    this.paymentTab01Item01We = paymentTab01Item01We;
    this.paymentTab01Item01Won = paymentTab01Item01Won;
    this.paymentTab01Item02 = paymentTab01Item02;
    this.paymentTab01Item03 = paymentTab01Item03;
    this.paymentTab01Price = paymentTab01Price;
    this.paymentTab01Tab = paymentTab01Tab;
    this.paymentTab02Item01 = paymentTab02Item01;
    this.paymentTab02Item01We = paymentTab02Item01We;
    this.paymentTab02Item01Won = paymentTab02Item01Won;
    this.paymentTab02Item02 = paymentTab02Item02;
    this.paymentTab02Item03 = paymentTab02Item03;
    this.paymentTab02Price = paymentTab02Price;
    this.paymentTab02Tab = paymentTab02Tab;
    this.paymentTab03Item01 = paymentTab03Item01;
    this.paymentTab03Item01We = paymentTab03Item01We;
    this.paymentTab03Item01Won = paymentTab03Item01Won;
    this.paymentTab03Item02 = paymentTab03Item02;
    this.paymentTab03Item03 = paymentTab03Item03;
    this.paymentTab03Price = paymentTab03Price;
    this.paymentTab03Tab = paymentTab03Tab;
    this.paymentTab04Item01 = paymentTab04Item01;
    this.paymentTab04Item01We = paymentTab04Item01We;
    this.paymentTab04Item01Won = paymentTab04Item01Won;
    this.paymentTab04Item02 = paymentTab04Item02;
    this.paymentTab04Item03 = paymentTab04Item03;
    this.paymentTab04Price = paymentTab04Price;
    this.paymentTab04Tab = paymentTab04Tab;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_payment. Binding any other layout fails.
   */
  public static FragmentPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing ClassNotFoundException when data binding is disabled in the
   * bindee module. Into the bindee modules, one must pass in a local variable of type
   * DataBindingComponent so that classes that require it do not cause NoClassDefFoundErrors.
   *
   * @Deprecated Use {@link #bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static FragmentPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaymentBinding)bind(component, view, R.layout.fragment_payment);
  }
}
