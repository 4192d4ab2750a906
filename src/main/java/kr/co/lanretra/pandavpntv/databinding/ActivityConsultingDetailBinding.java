/*
 * Gives typed access to the views of the activity_consulting_detail layout: one back FrameLayout
 * and seven TextViews for contents, date, hit, reply content, status, title and writer. A caller
 * gets an instance either by inflating the layout through an inflate overload or by wrapping an
 * inflated root view with bind. Overloads without a component look up DataBindingUtil's default
 * component and forward to the component-taking versions, which pass the layout id to
 * ViewDataBinding. The view fields are final and are set once, when a subclass constructor runs.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityConsultingDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout consultingDetailBackBtn;

  @NonNull
  public final TextView consultingDetailContents;

  @NonNull
  public final TextView consultingDetailDate;

  @NonNull
  public final TextView consultingDetailHit;

  @NonNull
  public final TextView consultingDetailReplyContent;

  @NonNull
  public final TextView consultingDetailStatus;

  @NonNull
  public final TextView consultingDetailTitle;

  @NonNull
  public final TextView consultingDetailWriter;

  /**
   * Only subclasses call this, passing the views they found in the inflated tree. _localFieldCount
   * tells the base class how many observable fields it must track for change listeners.
   */
  protected ActivityConsultingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout consultingDetailBackBtn, TextView consultingDetailContents,
      TextView consultingDetailDate, TextView consultingDetailHit,
      TextView consultingDetailReplyContent, TextView consultingDetailStatus,
      TextView consultingDetailTitle, TextView consultingDetailWriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultingDetailBackBtn = consultingDetailBackBtn;
    this.consultingDetailContents = consultingDetailContents;
    this.consultingDetailDate = consultingDetailDate;
    this.consultingDetailHit = consultingDetailHit;
    this.consultingDetailReplyContent = consultingDetailReplyContent;
    this.consultingDetailStatus = consultingDetailStatus;
    this.consultingDetailTitle = consultingDetailTitle;
    this.consultingDetailWriter = consultingDetailWriter;
  }

  @NonNull
  public static ActivityConsultingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent supply layout parameters without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultingDetailBinding>inflateInternal(inflater, R.layout.activity_consulting_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and stays detached,
    // so the caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivityConsultingDetailBinding>inflateInternal(inflater, R.layout.activity_consulting_detail, null, false, component);
  }

  public static ActivityConsultingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_consulting_detail. The base call returns the binding
    // for that layout, and the cast narrows it to this type.
    return (ActivityConsultingDetailBinding)bind(component, view, R.layout.activity_consulting_detail);
  }
}
