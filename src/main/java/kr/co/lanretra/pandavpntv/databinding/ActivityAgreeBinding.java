package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for R.layout.activity_agree. It has the back, next and agree-all buttons, plus three
 * term rows, each with its own view button. All fields are final and non-null once constructed.
 */
public abstract class ActivityAgreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout joinAgreeAllAgreeBtn;

  @NonNull
  public final FrameLayout joinAgreeBackBtn;

  @NonNull
  public final TextView joinAgreeNextBtn;

  @NonNull
  public final LinearLayout joinAgreeTerm01Btn;

  @NonNull
  public final TextView joinAgreeTerm01ViewBtn;

  @NonNull
  public final LinearLayout joinAgreeTerm02Btn;

  @NonNull
  public final TextView joinAgreeTerm02ViewBtn;

  @NonNull
  public final LinearLayout joinAgreeTerm03Btn;

  @NonNull
  public final TextView joinAgreeTerm03ViewBtn;

  /**
   * The three term rows and three view buttons share types. Passing them out of order compiles but
   * attaches each field to the wrong term.
   */
  protected ActivityAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout joinAgreeAllAgreeBtn, FrameLayout joinAgreeBackBtn, TextView joinAgreeNextBtn,
      LinearLayout joinAgreeTerm01Btn, TextView joinAgreeTerm01ViewBtn,
      LinearLayout joinAgreeTerm02Btn, TextView joinAgreeTerm02ViewBtn,
      LinearLayout joinAgreeTerm03Btn, TextView joinAgreeTerm03ViewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinAgreeAllAgreeBtn = joinAgreeAllAgreeBtn;
    this.joinAgreeBackBtn = joinAgreeBackBtn;
    this.joinAgreeNextBtn = joinAgreeNextBtn;
    this.joinAgreeTerm01Btn = joinAgreeTerm01Btn;
    this.joinAgreeTerm01ViewBtn = joinAgreeTerm01ViewBtn;
    this.joinAgreeTerm02Btn = joinAgreeTerm02Btn;
    this.joinAgreeTerm02ViewBtn = joinAgreeTerm02ViewBtn;
    this.joinAgreeTerm03Btn = joinAgreeTerm03Btn;
    this.joinAgreeTerm03ViewBtn = joinAgreeTerm03ViewBtn;
  }

  @NonNull
  public static ActivityAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the layout is added to
    // root.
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
  public static ActivityAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_agree and returns its binding. The component stays typed
    // as Object.
    return ViewDataBinding.<ActivityAgreeBinding>inflateInternal(inflater, R.layout.activity_agree, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is not attached, and its XML layout params have no
    // parent to resolve against.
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
  public static ActivityAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreeBinding>inflateInternal(inflater, R.layout.activity_agree, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_agree. A view from another layout cannot be
   * bound here.
   */
  public static ActivityAgreeBinding bind(@NonNull View view) {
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
  public static ActivityAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAgreeBinding)bind(component, view, R.layout.activity_agree);
  }
}
