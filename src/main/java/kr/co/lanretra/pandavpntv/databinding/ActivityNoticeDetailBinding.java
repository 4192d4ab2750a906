/*
 * Gives typed, final access to twelve views of the activity_notice_detail layout: one FrameLayout,
 * eight TextViews, one EditText and two LinearLayouts. Factories either inflate the layout or bind
 * an existing view. The overloads without a binding component pass DataBindingUtil's default into
 * the deprecated variants, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_notice_detail.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public abstract class ActivityNoticeDetailBinding extends ViewDataBinding {

  public final FrameLayout noticeDetailBackBtn;

  public final TextView noticeDetailContent;

  public final TextView noticeDetailDate;

  public final TextView noticeDetailHit;

  public final TextView noticeDetailReplycnt;

  public final TextView noticeDetailReplycnt2;

  public final EditText noticeDetailReplyinput;

  public final LinearLayout noticeDetailReplylist;

  public final TextView noticeDetailReplysend;

  public final LinearLayout noticeDetailReplytab;

  public final TextView noticeDetailTitle;

  public final TextView noticeDetailWriter;

  /**
   * The twelve views arrive positionally, in the same order as the fields are declared. Eight of
   * them are TextViews, so a swapped argument still compiles and silently stores the wrong view in
   * a field.
   */
  protected ActivityNoticeDetailBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout noticeDetailBackBtn, TextView noticeDetailContent, TextView noticeDetailDate,
      TextView noticeDetailHit, TextView noticeDetailReplycnt, TextView noticeDetailReplycnt2,
      EditText noticeDetailReplyinput, LinearLayout noticeDetailReplylist,
      TextView noticeDetailReplysend, LinearLayout noticeDetailReplytab, TextView noticeDetailTitle,
      TextView noticeDetailWriter) {
    super(bindingComponent, root, localFieldCount);
    this.noticeDetailBackBtn = noticeDetailBackBtn;
    this.noticeDetailContent = noticeDetailContent;
    this.noticeDetailDate = noticeDetailDate;
    this.noticeDetailHit = noticeDetailHit;
    this.noticeDetailReplycnt = noticeDetailReplycnt;
    this.noticeDetailReplycnt2 = noticeDetailReplycnt2;
    this.noticeDetailReplyinput = noticeDetailReplyinput;
    this.noticeDetailReplylist = noticeDetailReplylist;
    this.noticeDetailReplysend = noticeDetailReplysend;
    this.noticeDetailReplytab = noticeDetailReplytab;
    this.noticeDetailTitle = noticeDetailTitle;
    this.noticeDetailWriter = noticeDetailWriter;
  }

  public static ActivityNoticeDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
      // Trace: inflate(inflater, parent, false) becomes inflate(inflater, parent, false, default
      // component) and then inflateInternal with this layout id. The tree takes parent's layout
      // params but is not added to it.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_notice_detail, root, attachToRoot, bindingComponent);
  }

  public static ActivityNoticeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // This matches the three-argument form with root null and attachToRoot false, so the tree is
    // created unattached.
    return inflateInternal(inflater, R.layout.activity_notice_detail, null, false, bindingComponent);
  }

  public static ActivityNoticeDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeDetailBinding bind(View view, Object bindingComponent) {
    // bind does not inflate anything. It expects view to be the root of an already inflated
    // activity_notice_detail tree, and it casts the ViewDataBinding result to this type.
    return (ActivityNoticeDetailBinding)bind(bindingComponent, view, R.layout.activity_notice_detail);
  }
}
