package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for R.layout.fragment_home. It holds one final, non-null field per view that has an id,
 * each set once in the constructor. Use the fields to reach views instead of calling
 * findViewById.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeBottomSheet;

  @NonNull
  public final LinearLayout homeConnectTypeTab;

  @NonNull
  public final TextView homeServerChangeBtn;

  @NonNull
  public final ImageView homeServerIcon;

  @NonNull
  public final TextView homeServerListBtn;

  @NonNull
  public final TextView homeServerListTitle;

  @NonNull
  public final TextView homeServerName;

  @NonNull
  public final ProgressBar homeServerProgress;

  @NonNull
  public final LinearLayout homeServerSelectInfo;

  @NonNull
  public final TextView homeServerStatus;

  @NonNull
  public final FrameLayout homeServerlistCloseBtn;

  @NonNull
  public final FrameLayout homeServerlistSearchbtn;

  @NonNull
  public final Spinner homeServerlistSpinner;

  @NonNull
  public final EditText homeServerlistTextinput;

  @NonNull
  public final LinearLayout homeVpnConnect;

  @NonNull
  public final LinearLayout homeVpnDisconnect;

  @NonNull
  public final TextView homeVpnDisconnectText;

  @NonNull
  public final ImageView homeVpnLogo;

  @NonNull
  public final TextView homeVpnStatus;

  @NonNull
  public final TextView homeVpnTime;

  @NonNull
  public final FrameLayout logBtn;

  @NonNull
  public final TextView mainMyDns;

  @NonNull
  public final TextView mainServerIkev2;

  @NonNull
  public final TextView mainServerSsr;

  @NonNull
  public final TextView mainServerStealth;

  @NonNull
  public final TextView mainServerWg;

  @NonNull
  public final FrameLayout mainServerlistRefresh;

  @NonNull
  public final TextView mainShareBtn;

  @NonNull
  public final RecyclerView serverListRecomelist;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeBottomSheet, LinearLayout homeConnectTypeTab, TextView homeServerChangeBtn,
      ImageView homeServerIcon, TextView homeServerListBtn, TextView homeServerListTitle,
      TextView homeServerName, ProgressBar homeServerProgress, LinearLayout homeServerSelectInfo,
      TextView homeServerStatus, FrameLayout homeServerlistCloseBtn,
      FrameLayout homeServerlistSearchbtn, Spinner homeServerlistSpinner,
      EditText homeServerlistTextinput, LinearLayout homeVpnConnect, LinearLayout homeVpnDisconnect,
      TextView homeVpnDisconnectText, ImageView homeVpnLogo, TextView homeVpnStatus,
      TextView homeVpnTime, FrameLayout logBtn, TextView mainMyDns, TextView mainServerIkev2,
      TextView mainServerSsr, TextView mainServerStealth, TextView mainServerWg,
      FrameLayout mainServerlistRefresh, TextView mainShareBtn, RecyclerView serverListRecomelist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBottomSheet = homeBottomSheet;
    this.homeConnectTypeTab = homeConnectTypeTab;
    this.homeServerChangeBtn = homeServerChangeBtn;
    this.homeServerIcon = homeServerIcon;
    this.homeServerListBtn = homeServerListBtn;
    this.homeServerListTitle = homeServerListTitle;
    this.homeServerName = homeServerName;
    this.homeServerProgress = homeServerProgress;
    this.homeServerSelectInfo = homeServerSelectInfo;
    this.homeServerStatus = homeServerStatus;
    this.homeServerlistCloseBtn = homeServerlistCloseBtn;
    this.homeServerlistSearchbtn = homeServerlistSearchbtn;
    this.homeServerlistSpinner = homeServerlistSpinner;
    this.homeServerlistTextinput = homeServerlistTextinput;
    this.homeVpnConnect = homeVpnConnect;
    this.homeVpnDisconnect = homeVpnDisconnect;
    this.homeVpnDisconnectText = homeVpnDisconnectText;
    this.homeVpnLogo = homeVpnLogo;
    this.homeVpnStatus = homeVpnStatus;
    this.homeVpnTime = homeVpnTime;
    this.logBtn = logBtn;
    this.mainMyDns = mainMyDns;
    this.mainServerIkev2 = mainServerIkev2;
    this.mainServerSsr = mainServerSsr;
    this.mainServerStealth = mainServerStealth;
    this.mainServerWg = mainServerWg;
    this.mainServerlistRefresh = mainServerlistRefresh;
    this.mainShareBtn = mainShareBtn;
    this.serverListRecomelist = serverListRecomelist;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_home. Binding any other layout fails.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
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
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
