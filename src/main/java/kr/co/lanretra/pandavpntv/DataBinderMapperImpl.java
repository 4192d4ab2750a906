/*
 * Turns a layout resource id and its inflated root view into the matching generated binding
 * object. Each R.layout id is first mapped through a static table to a small private code, and
 * that code selects a switch branch that checks the view's tag before building the binding. The
 * table is filled once in a static initializer, so the mapping is fixed for the life of the
 * process and no instance state is kept. A layout id absent from the table yields null, while a
 * known layout whose view has a missing or different tag throws.
 */
package kr.co.lanretra.pandavpntv;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kr.co.lanretra.pandavpntv.databinding.ActivityAccountfindBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityAgreeBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingDetailBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingListBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingWriteBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityDeviceLogoutBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityFaqListBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityFindaccountCompleteBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityJoinBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityJoinCompleteBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityLoginBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityMainBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityNoticeDetailBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityNoticeListBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityPayAlipayBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentAccountBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentAlipayBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentCompleteBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentDetailBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityReviewDetailBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityReviewWriteBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivitySettingBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityTermViewBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityUpdateBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.ActivityWechatConsultingBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.DialogBottomSheetBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.DialogConsultingBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.DialogPaymentBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.FragmentAccountBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.FragmentAlarmBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.FragmentChinapassBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.FragmentHomeBindingImpl;
import kr.co.lanretra.pandavpntv.databinding.FragmentPaymentBindingImpl;

/**
 * Makes the binding for each layout of the app: the binding of layout L is made only for a view
 * whose tag is "layout/L_0", the tag the layout gives its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes that stand between the large R.layout ids and the switch below. Only two things
   * matter about them: each is distinct, and each is above zero, because zero is what the lookup
   * returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTFIND = 1;
  private static final int LAYOUT_ACTIVITYAGREE = 2;
  private static final int LAYOUT_ACTIVITYCONSULTINGDETAIL = 3;
  private static final int LAYOUT_ACTIVITYCONSULTINGLIST = 4;
  private static final int LAYOUT_ACTIVITYCONSULTINGWRITE = 5;
  private static final int LAYOUT_ACTIVITYDEVICELOGOUT = 6;
  private static final int LAYOUT_ACTIVITYFAQLIST = 7;
  private static final int LAYOUT_ACTIVITYFINDACCOUNTCOMPLETE = 8;
  private static final int LAYOUT_ACTIVITYJOIN = 9;
  private static final int LAYOUT_ACTIVITYJOINCOMPLETE = 10;
  private static final int LAYOUT_ACTIVITYLOGIN = 11;
  private static final int LAYOUT_ACTIVITYMAIN = 12;
  private static final int LAYOUT_ACTIVITYNOTICEDETAIL = 13;
  private static final int LAYOUT_ACTIVITYNOTICELIST = 14;
  private static final int LAYOUT_ACTIVITYPAYALIPAY = 15;
  private static final int LAYOUT_ACTIVITYPAYMENTACCOUNT = 16;
  private static final int LAYOUT_ACTIVITYPAYMENTALIPAY = 17;
  private static final int LAYOUT_ACTIVITYPAYMENTCOMPLETE = 18;
  private static final int LAYOUT_ACTIVITYPAYMENTDETAIL = 19;
  /**
   * The sequence skips 20 and 22, which changes nothing, since the codes are only compared for
   * equality and never used as indexes or counted.
   */
  private static final int LAYOUT_ACTIVITYREVIEWDETAIL = 21;
  private static final int LAYOUT_ACTIVITYREVIEWWRITE = 23;
  private static final int LAYOUT_ACTIVITYSETTING = 24;
  private static final int LAYOUT_ACTIVITYTERMVIEW = 25;
  private static final int LAYOUT_ACTIVITYUPDATE = 26;
  private static final int LAYOUT_ACTIVITYWECHATCONSULTING = 27;
  private static final int LAYOUT_DIALOGBOTTOMSHEET = 28;
  private static final int LAYOUT_DIALOGCONSULTING = 29;
  private static final int LAYOUT_DIALOGPAYMENT = 30;
  private static final int LAYOUT_FRAGMENTACCOUNT = 31;
  private static final int LAYOUT_FRAGMENTALARM = 32;
  private static final int LAYOUT_FRAGMENTCHINAPASS = 33;
  private static final int LAYOUT_FRAGMENTHOME = 34;
  private static final int LAYOUT_FRAGMENTPAYMENT = 35;

  /**
   * A SparseIntArray maps int keys to int values without boxing, which suits R.layout ids that are
   * large and scattered. The 41 is only its starting capacity; the 33 entries put below fit within
   * it, and the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Runs once when the class is loaded, so the table is complete before any call to
    // getDataBinder. A layout is only reachable here if it has a constant, an entry in this block
    // and a case in the switch. Leaving out any one of these makes its lookup end in a null return
    // rather than an error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_accountfind, LAYOUT_ACTIVITYACCOUNTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_agree, LAYOUT_ACTIVITYAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_consulting_detail, LAYOUT_ACTIVITYCONSULTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_consulting_list, LAYOUT_ACTIVITYCONSULTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_consulting_write, LAYOUT_ACTIVITYCONSULTINGWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_device_logout, LAYOUT_ACTIVITYDEVICELOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_faq_list, LAYOUT_ACTIVITYFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_findaccount_complete, LAYOUT_ACTIVITYFINDACCOUNTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_join_complete, LAYOUT_ACTIVITYJOINCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_notice_detail, LAYOUT_ACTIVITYNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_pay_alipay, LAYOUT_ACTIVITYPAYALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_payment_account, LAYOUT_ACTIVITYPAYMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_payment_alipay, LAYOUT_ACTIVITYPAYMENTALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_payment_complete, LAYOUT_ACTIVITYPAYMENTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_payment_detail, LAYOUT_ACTIVITYPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_review_detail, LAYOUT_ACTIVITYREVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_review_write, LAYOUT_ACTIVITYREVIEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_term_view, LAYOUT_ACTIVITYTERMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.activity_wechat_consulting, LAYOUT_ACTIVITYWECHATCONSULTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.dialog_consulting, LAYOUT_DIALOGCONSULTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.dialog_payment, LAYOUT_DIALOGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.fragment_chinapass, LAYOUT_FRAGMENTCHINAPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.lanretra.pandavpntv.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
  }

  /**
   * The data binding library calls this with the layout id the view was inflated from. The
   * component is passed unchanged to the binding's constructor. The result is a new binding for
   * that view, or null when the layout is not one of this app's tables.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a key it does not hold. For example, a layout id that has no
    // put above comes back as 0, fails the check below and falls through to return null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered above go on to the tag checks. Any other id skips the tag checks
    // entirely, so a view that has no tag is not an error for those layouts.
    if(localizedLayoutId > 0) {
      // The tag is read once and then compared against a fixed string in every branch. It is typed
      // as Object, so a tag that is not a String never equals the expected text and ends in the
      // IllegalArgumentException of its branch.
      final Object tag = view.getTag();
      // A registered layout with an untagged root cannot be matched to a binding at all. This case
      // is reported with a RuntimeException before the switch is reached, so a missing tag and a
      // wrong tag produce different errors.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code put in the table has a case here. A code added to the table without a matching
      // case would leave the switch with no branch taken and reach the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTFIND: {
          // The comparison is exact string equality on the whole tag. For example, a view of this
          // layout tagged "layout/activity_accountfind_1" or "layout-land/activity_accountfind_0"
          // does not match and throws. Each branch from here down has this same shape: one exact
          // tag is accepted and anything else throws.
          if ("layout/activity_accountfind_0".equals(tag)) {
            return new ActivityAccountfindBindingImpl(component, view);
          }
          // The message names the layout and includes the tag that was actually found. This makes
          // a mismatch between the view's tag and the requested layout traceable from the
          // exception alone.
          throw new IllegalArgumentException("The tag for activity_accountfind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREE: {
          if ("layout/activity_agree_0".equals(tag)) {
            return new ActivityAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTINGDETAIL: {
          if ("layout/activity_consulting_detail_0".equals(tag)) {
            return new ActivityConsultingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consulting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTINGLIST: {
          if ("layout/activity_consulting_list_0".equals(tag)) {
            return new ActivityConsultingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consulting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTINGWRITE: {
          if ("layout/activity_consulting_write_0".equals(tag)) {
            return new ActivityConsultingWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consulting_write is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOGOUT: {
          if ("layout/activity_device_logout_0".equals(tag)) {
            return new ActivityDeviceLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQLIST: {
          if ("layout/activity_faq_list_0".equals(tag)) {
            return new ActivityFaqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDACCOUNTCOMPLETE: {
          if ("layout/activity_findaccount_complete_0".equals(tag)) {
            return new ActivityFindaccountCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_findaccount_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOIN: {
          if ("layout/activity_join_0".equals(tag)) {
            return new ActivityJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCOMPLETE: {
          if ("layout/activity_join_complete_0".equals(tag)) {
            return new ActivityJoinCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The tag checked is the one for activity_main. An activity_main root whose tag reads any
        // other layout's name, such as "layout/activity_login_0", is rejected here and is not
        // bound as a login screen.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEDETAIL: {
          if ("layout/activity_notice_detail_0".equals(tag)) {
            return new ActivityNoticeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICELIST: {
          if ("layout/activity_notice_list_0".equals(tag)) {
            return new ActivityNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYALIPAY: {
          if ("layout/activity_pay_alipay_0".equals(tag)) {
            return new ActivityPayAlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_alipay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTACCOUNT: {
          if ("layout/activity_payment_account_0".equals(tag)) {
            return new ActivityPaymentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTALIPAY: {
          if ("layout/activity_payment_alipay_0".equals(tag)) {
            return new ActivityPaymentAlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_alipay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCOMPLETE: {
          if ("layout/activity_payment_complete_0".equals(tag)) {
            return new ActivityPaymentCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTDETAIL: {
          if ("layout/activity_payment_detail_0".equals(tag)) {
            return new ActivityPaymentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_detail is invalid. Received: " + tag);
        }
        // Code 21, like the other codes, is used only to pick this branch. It would work the same
        // with any other distinct positive value, as long as the entry in the static block used
        // the same one.
        case  LAYOUT_ACTIVITYREVIEWDETAIL: {
          if ("layout/activity_review_detail_0".equals(tag)) {
            return new ActivityReviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWWRITE: {
          if ("layout/activity_review_write_0".equals(tag)) {
            return new ActivityReviewWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_write is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMVIEW: {
          if ("layout/activity_term_view_0".equals(tag)) {
            return new ActivityTermViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_term_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATCONSULTING: {
          if ("layout/activity_wechat_consulting_0".equals(tag)) {
            return new ActivityWechatConsultingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_consulting is invalid. Received: " + tag);
        }
        // The three dialog layouts follow the same rule as the activities. Their root view must
        // carry the matching "_0" tag when the binding is requested, or this method throws.
        case  LAYOUT_DIALOGBOTTOMSHEET: {
          if ("layout/dialog_bottom_sheet_0".equals(tag)) {
            return new DialogBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSULTING: {
          if ("layout/dialog_consulting_0".equals(tag)) {
            return new DialogConsultingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consulting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENT: {
          if ("layout/dialog_payment_0".equals(tag)) {
            return new DialogPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
        }
        // Fragment layouts are bound through this same path, so the same tag rule applies to their
        // root views.
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARM: {
          if ("layout/fragment_alarm_0".equals(tag)) {
            return new FragmentAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHINAPASS: {
          if ("layout/fragment_chinapass_0".equals(tag)) {
            return new FragmentChinapassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chinapass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // This is the last registered layout and the highest code, 35. A new layout needs its own
        // distinct code, an entry in the static block and a new case following this one.
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when the id was not in the table. It is also reached when a
    // table code had no case in the switch. Every registered layout otherwise either returns its
    // binding or throws.
    return null;
  }
}
