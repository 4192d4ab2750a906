/*
 * Exposes the views of the activity_consulting_list layout: a RecyclerView for the list, a back
 * FrameLayout, a Spinner and a write LinearLayout. Instances come from the static inflate
 * overloads, which create the layout, or from bind, which wraps a view that is already inflated.
 * Every overload without a component argument passes DataBindingUtil's default component to its
 * twin. Callers reach the widgets through the final fields, which the subclass constructor fills
 * once.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityConsultingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView consultingList;

  @NonNull
  public final FrameLayout consultingListBackBtn;

  @NonNull
  public final Spinner consultingListSpinner;

  @NonNull
  public final LinearLayout consultingListWriteBtn;

  /**
   * The subclass supplies the four views in this parameter order, and each one is stored
   * unchanged.
   */
  protected ActivityConsultingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView consultingList, FrameLayout consultingListBackBtn,
      Spinner consultingListSpinner, LinearLayout consultingListWriteBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultingList = consultingList;
    this.consultingListBackBtn = consultingListBackBtn;
    this.consultingListSpinner = consultingListSpinner;
    this.consultingListWriteBtn = consultingListWriteBtn;
  }

  @NonNull
  public static ActivityConsultingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultingListBinding>inflateInternal(inflater, R.layout.activity_consulting_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout parameters.
    return ViewDataBinding.<ActivityConsultingListBinding>inflateInternal(inflater, R.layout.activity_consulting_list, null, false, component);
  }

  public static ActivityConsultingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of activity_consulting_list, because the base bind looks the
    // binding up by this layout id.
    return (ActivityConsultingListBinding)bind(component, view, R.layout.activity_consulting_list);
  }
}
