/*
 * Wraps the views of the activity_join_complete layout in a ViewDataBinding, so callers get a
 * typed handle to its one TextView. Each public factory either inflates the layout or binds an
 * already inflated view. The factories without a binding component fill in DataBindingUtil's
 * default before delegating to the ViewDataBinding helpers.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityJoinCompleteBinding extends ViewDataBinding {

  public final TextView joinCompleteBtn;

  /**
   * A concrete subclass calls this once the view tree exists. The view is stored once in a final
   * field, and localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityJoinCompleteBinding(Object bindingComponent, View root, int localFieldCount,
      TextView joinCompleteBtn) {
    super(bindingComponent, root, localFieldCount);
    this.joinCompleteBtn = joinCompleteBtn;
  }

  public static ActivityJoinCompleteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinCompleteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_join_complete, root, attachToRoot, bindingComponent);
  }

  public static ActivityJoinCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinCompleteBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Here root is null and attachToRoot is false, so the inflated tree is returned on its own and
    // no parent's layout params are applied.
    return inflateInternal(inflater, R.layout.activity_join_complete, null, false, bindingComponent);
  }

  public static ActivityJoinCompleteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinCompleteBinding bind(View view, Object bindingComponent) {
    return (ActivityJoinCompleteBinding)bind(bindingComponent, view, R.layout.activity_join_complete);
  }
}
