/*
 * Exposes the RecyclerView and back-button FrameLayout of the activity_notice_list layout as final
 * fields on a ViewDataBinding. There are three factory pairs: inflate with a parent, inflate
 * without one, and bind to an existing view. Each pair routes the default binding component into a
 * deprecated overload that supplies R.layout.activity_notice_list to ViewDataBinding.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityNoticeListBinding extends ViewDataBinding {

  public final RecyclerView noticeList;

  public final FrameLayout noticeListBackBtn;

  /**
   * Assigns the two views once into final fields and forwards bindingComponent, root and
   * localFieldCount to ViewDataBinding unchanged.
   */
  protected ActivityNoticeListBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView noticeList, FrameLayout noticeListBackBtn) {
    super(bindingComponent, root, localFieldCount);
    this.noticeList = noticeList;
    this.noticeListBackBtn = noticeListBackBtn;
  }

  public static ActivityNoticeListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_notice_list, root, attachToRoot, bindingComponent);
  }

  public static ActivityNoticeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Trace: inflate(inflater) becomes inflate(inflater, default component) and then this call
    // with root null and attachToRoot false. The result is a detached tree.
    return inflateInternal(inflater, R.layout.activity_notice_list, null, false, bindingComponent);
  }

  public static ActivityNoticeListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeListBinding bind(View view, Object bindingComponent) {
    return (ActivityNoticeListBinding)bind(bindingComponent, view, R.layout.activity_notice_list);
  }
}
