/*
 * Gives typed access to the dialog_payment layout, whose only field is a WebView. The inflate
 * methods create the view tree and binding in one step, while bind attaches a binding to a tree
 * that is already inflated. The non-deprecated overloads supply DataBindingUtil's default
 * component and defer to the deprecated ones, which call into ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class DialogPaymentBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor; any loading or settings for the WebView are left to the
   * code holding the binding.
   */
  @NonNull
  public final WebView paymentWebview;

  protected DialogPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView paymentWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentWebview = paymentWebview;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_payment through ViewDataBinding and returns the binding tied to its
    // root.
    return ViewDataBinding.<DialogPaymentBinding>inflateInternal(inflater, R.layout.dialog_payment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached and must be attached by the caller.
    return ViewDataBinding.<DialogPaymentBinding>inflateInternal(inflater, R.layout.dialog_payment, null, false, component);
  }

  public static DialogPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static DialogPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for R.layout.dialog_payment produced a binding of this type.
    return (DialogPaymentBinding)bind(component, view, R.layout.dialog_payment);
  }
}
