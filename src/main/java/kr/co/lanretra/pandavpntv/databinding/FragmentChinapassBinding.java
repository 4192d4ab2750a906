/*
 * Exposes the views of the fragment_chinapass layout as final typed fields, set once through the
 * protected constructor by a concrete subclass. The fields cover four DNS EditTexts with change
 * and restore controls, two numbered menu entries, a RecyclerView, a NestedScrollView and three
 * tunnel tabs. Callers get an instance from inflate, which builds the tree, or from bind, which
 * wraps a tree that is already inflated. Both paths run through ViewDataBinding with
 * DataBindingUtil's default component.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

public abstract class FragmentChinapassBinding extends ViewDataBinding {
  /**
   * chinapassDnsChange is a LinearLayout container, while chinapassDnsChangeBtn is a TextView;
   * chinapassDnsRestoreBtn, despite its name, is a LinearLayout.
   */
  @NonNull
  public final LinearLayout chinapassDnsChange;

  @NonNull
  public final TextView chinapassDnsChangeBtn;

  @NonNull
  public final TextView chinapassDnsChangeText;

  @NonNull
  public final LinearLayout chinapassDnsRestoreBtn;

  /**
   * Four separate EditTexts for DNS input; the binding does no parsing or range checks, so each
   * caller must validate the text it reads.
   */
  @NonNull
  public final EditText chinapassDnsText01;

  @NonNull
  public final EditText chinapassDnsText02;

  @NonNull
  public final EditText chinapassDnsText03;

  @NonNull
  public final EditText chinapassDnsText04;

  @NonNull
  public final RecyclerView chinapassList;

  /**
   * chinapassMenu01 and chinapassMenu02 each come as a FrameLayout container, a TextView label and
   * an ImageView indicator, matched by their number.
   */
  @NonNull
  public final FrameLayout chinapassMenu01;

  @NonNull
  public final ImageView chinapassMenu01Indicate;

  @NonNull
  public final TextView chinapassMenu01Text;

  @NonNull
  public final FrameLayout chinapassMenu02;

  @NonNull
  public final ImageView chinapassMenu02Indicate;

  @NonNull
  public final TextView chinapassMenu02Text;

  /**
   * The field name keeps the spelling Splite, so code that refers to it must use that exact name.
   */
  @NonNull
  public final NestedScrollView chinapassSpliteTunneling;

  /**
   * Three LinearLayout tab views; switching between them is done by the caller, not by the
   * binding.
   */
  @NonNull
  public final LinearLayout chinapassTunnelAllTab;

  @NonNull
  public final LinearLayout chinapassTunnelSelectTab;

  @NonNull
  public final LinearLayout chinapassTunnelUnselectTab;

  /**
   * Parameters come in alphabetical name order; the four EditTexts share a type, so passing them
   * out of order would still compile but bind the wrong boxes.
   */
  protected FragmentChinapassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chinapassDnsChange, TextView chinapassDnsChangeBtn,
      TextView chinapassDnsChangeText, LinearLayout chinapassDnsRestoreBtn,
      EditText chinapassDnsText01, EditText chinapassDnsText02, EditText chinapassDnsText03,
      EditText chinapassDnsText04, RecyclerView chinapassList, FrameLayout chinapassMenu01,
      ImageView chinapassMenu01Indicate, TextView chinapassMenu01Text, FrameLayout chinapassMenu02,
      ImageView chinapassMenu02Indicate, TextView chinapassMenu02Text,
      NestedScrollView chinapassSpliteTunneling, LinearLayout chinapassTunnelAllTab,
      LinearLayout chinapassTunnelSelectTab, LinearLayout chinapassTunnelUnselectTab) {
    // The local field count comes from the subclass and tells ViewDataBinding how many observable
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.chinapassDnsChange = chinapassDnsChange;
    this.chinapassDnsChangeBtn = chinapassDnsChangeBtn;
    this.chinapassDnsChangeText = chinapassDnsChangeText;
    this.chinapassDnsRestoreBtn = chinapassDnsRestoreBtn;
    this.chinapassDnsText01 = chinapassDnsText01;
    this.chinapassDnsText02 = chinapassDnsText02;
    this.chinapassDnsText03 = chinapassDnsText03;
    this.chinapassDnsText04 = chinapassDnsText04;
    this.chinapassList = chinapassList;
    this.chinapassMenu01 = chinapassMenu01;
    this.chinapassMenu01Indicate = chinapassMenu01Indicate;
    this.chinapassMenu01Text = chinapassMenu01Text;
    this.chinapassMenu02 = chinapassMenu02;
    this.chinapassMenu02Indicate = chinapassMenu02Indicate;
    this.chinapassMenu02Text = chinapassMenu02Text;
    this.chinapassSpliteTunneling = chinapassSpliteTunneling;
    this.chinapassTunnelAllTab = chinapassTunnelAllTab;
    this.chinapassTunnelSelectTab = chinapassTunnelSelectTab;
    this.chinapassTunnelUnselectTab = chinapassTunnelUnselectTab;
  }

  @NonNull
  public static FragmentChinapassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentChinapassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_chinapass and returns the binding for its root
    // view.
    return ViewDataBinding.<FragmentChinapassBinding>inflateInternal(inflater, R.layout.fragment_chinapass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChinapassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static FragmentChinapassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root that the caller must attach.
    return ViewDataBinding.<FragmentChinapassBinding>inflateInternal(inflater, R.layout.fragment_chinapass, null, false, component);
  }

  public static FragmentChinapassBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_chinapass, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static FragmentChinapassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for view, and the result is cast to this type.
    return (FragmentChinapassBinding)bind(component, view, R.layout.fragment_chinapass);
  }
}
