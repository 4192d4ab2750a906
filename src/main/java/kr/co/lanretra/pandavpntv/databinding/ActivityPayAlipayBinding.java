/*
 * Typed binding for the activity_pay_alipay layout, holding three TextViews and one ImageView as
 * final fields. Callers inflate the layout, with or without a parent, or attach to an existing
 * view tree. The short overloads add DataBindingUtil's default component and defer to deprecated
 * overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityPayAlipayBinding extends ViewDataBinding {

  public final TextView alipayConfirmBtn;

  public final TextView alipayConsultingText;

  public final TextView alipayDownloadBtn;

  public final ImageView alipayQrImage;

  /**
   * Three of the four parameters are TextViews, so only their positional order keeps
   * alipayConfirmBtn, alipayConsultingText and alipayDownloadBtn from being swapped.
   */
  protected ActivityPayAlipayBinding(Object bindingComponent, View root, int localFieldCount,
      TextView alipayConfirmBtn, TextView alipayConsultingText, TextView alipayDownloadBtn,
      ImageView alipayQrImage) {
    super(bindingComponent, root, localFieldCount);
    this.alipayConfirmBtn = alipayConfirmBtn;
    this.alipayConsultingText = alipayConsultingText;
    this.alipayDownloadBtn = alipayDownloadBtn;
    this.alipayQrImage = alipayQrImage;
  }

  public static ActivityPayAlipayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayAlipayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // root may be null. In that case LayoutInflater ignores attachToRoot and returns the tree
    // without a parent.
    return inflateInternal(inflater, R.layout.activity_pay_alipay, root, attachToRoot, bindingComponent);
  }

  public static ActivityPayAlipayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayAlipayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_pay_alipay, null, false, bindingComponent);
  }

  public static ActivityPayAlipayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayAlipayBinding bind(View view, Object bindingComponent) {
    return (ActivityPayAlipayBinding)bind(bindingComponent, view, R.layout.activity_pay_alipay);
  }
}
