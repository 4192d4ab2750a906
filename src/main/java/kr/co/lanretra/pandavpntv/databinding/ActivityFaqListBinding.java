/*
 * Gives access to the activity_faq_list views: an ExpandableListView for the entries, a
 * FrameLayout back button and a Spinner for the type. The inflate overloads build the layout and
 * return its binding. The bind overloads attach a binding to a root view that is already inflated.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * versions that take one.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityFaqListBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView faqList;

  @NonNull
  public final FrameLayout faqListBackBtn;

  @NonNull
  public final Spinner faqTypeSpinner;

  /**
   * The subclass passes the three views it located, in this order; each is kept in its final
   * field.
   */
  protected ActivityFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView faqList, FrameLayout faqListBackBtn, Spinner faqTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqList = faqList;
    this.faqListBackBtn = faqListBackBtn;
    this.faqTypeSpinner = faqTypeSpinner;
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqListBinding>inflateInternal(inflater, R.layout.activity_faq_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityFaqListBinding>inflateInternal(inflater, R.layout.activity_faq_list, null, false, component);
  }

  public static ActivityFaqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_faq_list, since the lookup uses that layout
    // id.
    return (ActivityFaqListBinding)bind(component, view, R.layout.activity_faq_list);
  }
}
