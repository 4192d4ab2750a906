/*
 * Binds the views of the activity_consulting_write layout: EditTexts for title and content, a
 * Spinner for the type, a TextView used as the send button and a back FrameLayout. The static
 * inflate overloads create the layout and return its binding. The bind overloads wrap a root view
 * that is already inflated. Overloads without a component fetch DataBindingUtil's default
 * component and delegate, so all paths meet in ViewDataBinding with the layout id.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityConsultingWriteBinding extends ViewDataBinding {
  @NonNull
  public final EditText consultingContentInput;

  @NonNull
  public final TextView consultingSendBtn;

  @NonNull
  public final EditText consultingTitleInput;

  @NonNull
  public final Spinner consultingTypeSpinner;

  @NonNull
  public final FrameLayout consultingWriteBackBtn;

  /**
   * The order of parameters must match what the subclass passes, because each argument is stored
   * in the field of the same position.
   */
  protected ActivityConsultingWriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText consultingContentInput, TextView consultingSendBtn,
      EditText consultingTitleInput, Spinner consultingTypeSpinner,
      FrameLayout consultingWriteBackBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultingContentInput = consultingContentInput;
    this.consultingSendBtn = consultingSendBtn;
    this.consultingTitleInput = consultingTitleInput;
    this.consultingTypeSpinner = consultingTypeSpinner;
    this.consultingWriteBackBtn = consultingWriteBackBtn;
  }

  @NonNull
  public static ActivityConsultingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returning the typed binding lets callers read consultingTitleInput and the other fields
    // directly instead of calling findViewById.
    return ViewDataBinding.<ActivityConsultingWriteBinding>inflateInternal(inflater, R.layout.activity_consulting_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultingWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultingWriteBinding>inflateInternal(inflater, R.layout.activity_consulting_write, null, false, component);
  }

  public static ActivityConsultingWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultingWriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_consulting_write; the cast turns the base binding into
    // this type.
    return (ActivityConsultingWriteBinding)bind(component, view, R.layout.activity_consulting_write);
  }
}
