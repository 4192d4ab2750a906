/*
 * Gives typed access to the views of the dialog_consulting layout, whose only field is the
 * close-button ImageView. The inflate methods build a new view tree and its binding together,
 * while bind wraps a view tree that already exists. Each non-deprecated overload forwards to its
 * deprecated twin, passing DataBindingUtil's default component, so every path ends in
 * ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class DialogConsultingBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it points at the same view for the whole life
   * of the binding.
   */
  @NonNull
  public final ImageView consultingCloseBtn;

  protected DialogConsultingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView consultingCloseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultingCloseBtn = consultingCloseBtn;
  }

  @NonNull
  public static DialogConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater rules, root only supplies layout params unless attachToRoot is true, in
    // which case the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static DialogConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_consulting and returns the binding created for its
    // root view.
    return ViewDataBinding.<DialogConsultingBinding>inflateInternal(inflater, R.layout.dialog_consulting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConsultingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static DialogConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params;
    // the caller must place it, for example by setting it as a dialog's content.
    return ViewDataBinding.<DialogConsultingBinding>inflateInternal(inflater, R.layout.dialog_consulting, null, false, component);
  }

  public static DialogConsultingBinding bind(@NonNull View view) {
    // getDefaultComponent returns whatever component was set with setDefaultComponent, or null if
    // none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static DialogConsultingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (DialogConsultingBinding)bind(component, view, R.layout.dialog_consulting);
  }
}
