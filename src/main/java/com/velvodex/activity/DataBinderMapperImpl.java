/*
 * Resolves data binding objects for the app's layouts, in both directions between layout resource
 * ids and root view tags. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * a local number from 1 to 24. That number picks a switch case, which checks the root view's tag
 * string and constructs the matching binding class, or throws if the tag differs. getLayoutId runs
 * the reverse path, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString turns variable ids into names, and collectDependencies returns the base
 * adapters mapper from the library as a dependency.
 */
package com.velvodex.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvodex.activity.databinding.ActivityPhotoDetailBindingImpl;
import com.velvodex.activity.databinding.FragmentAboutBindingImpl;
import com.velvodex.activity.databinding.FragmentAddMemberBindingImpl;
import com.velvodex.activity.databinding.FragmentBuyFlowerBindingImpl;
import com.velvodex.activity.databinding.FragmentChildrenAccountBindingImpl;
import com.velvodex.activity.databinding.FragmentClassPublishBindingImpl;
import com.velvodex.activity.databinding.FragmentEncashAlipayBindingImpl;
import com.velvodex.activity.databinding.FragmentEncashBindingImpl;
import com.velvodex.activity.databinding.FragmentGrowthBindingImpl;
import com.velvodex.activity.databinding.FragmentLoginBindingImpl;
import com.velvodex.activity.databinding.FragmentMessageBindingImpl;
import com.velvodex.activity.databinding.FragmentMineBindingImpl;
import com.velvodex.activity.databinding.FragmentMyBillListBindingImpl;
import com.velvodex.activity.databinding.FragmentPayBindingImpl;
import com.velvodex.activity.databinding.FragmentProfileBindingImpl;
import com.velvodex.activity.databinding.FragmentRegisterBindingImpl;
import com.velvodex.activity.databinding.FragmentResetPasswordBindingImpl;
import com.velvodex.activity.databinding.FragmentSendNotifyBindingImpl;
import com.velvodex.activity.databinding.FragmentSetPasswordBindingImpl;
import com.velvodex.activity.databinding.FragmentSocialReportBindingImpl;
import com.velvodex.activity.databinding.FragmentSocialRptBindingImpl;
import com.velvodex.activity.databinding.FragmentTipLogBindingImpl;
import com.velvodex.activity.databinding.GrowthListItemBindingImpl;
import com.velvodex.activity.databinding.MyWalletFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not a layout of this mapper"; a new layout needs the next unused number, a
   * put in the static block and a switch case.
   */
  private static final int LAYOUT_ACTIVITYPHOTODETAIL = 1;

  private static final int LAYOUT_FRAGMENTABOUT = 2;

  private static final int LAYOUT_FRAGMENTADDMEMBER = 3;

  private static final int LAYOUT_FRAGMENTBUYFLOWER = 4;

  private static final int LAYOUT_FRAGMENTCHILDRENACCOUNT = 5;

  private static final int LAYOUT_FRAGMENTCLASSPUBLISH = 6;

  private static final int LAYOUT_FRAGMENTENCASH = 7;

  private static final int LAYOUT_FRAGMENTENCASHALIPAY = 8;

  private static final int LAYOUT_FRAGMENTGROWTH = 9;

  private static final int LAYOUT_FRAGMENTLOGIN = 10;

  private static final int LAYOUT_FRAGMENTMESSAGE = 11;

  private static final int LAYOUT_FRAGMENTMINE = 12;

  private static final int LAYOUT_FRAGMENTMYBILLLIST = 13;

  private static final int LAYOUT_FRAGMENTPAY = 14;

  private static final int LAYOUT_FRAGMENTPROFILE = 15;

  private static final int LAYOUT_FRAGMENTREGISTER = 16;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 17;

  private static final int LAYOUT_FRAGMENTSENDNOTIFY = 18;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 19;

  private static final int LAYOUT_FRAGMENTSOCIALREPORT = 20;

  private static final int LAYOUT_FRAGMENTSOCIALRPT = 21;

  private static final int LAYOUT_FRAGMENTTIPLOG = 22;

  private static final int LAYOUT_GROWTHLISTITEM = 23;

  private static final int LAYOUT_MYWALLETFRAGMENT = 24;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the capacity of 24
   * matches the 24 entries put below, one per layout, each id appearing once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Filled once during class initialization, before any getDataBinder call can read the table,
    // so the lookup never sees a partly built map.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.activity_photo_detail, LAYOUT_ACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_add_member, LAYOUT_FRAGMENTADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_buy_flower, LAYOUT_FRAGMENTBUYFLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_children_account, LAYOUT_FRAGMENTCHILDRENACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_class_publish, LAYOUT_FRAGMENTCLASSPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_encash, LAYOUT_FRAGMENTENCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_encash_alipay, LAYOUT_FRAGMENTENCASHALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_growth, LAYOUT_FRAGMENTGROWTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_my_bill_list, LAYOUT_FRAGMENTMYBILLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_send_notify, LAYOUT_FRAGMENTSENDNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_social_report, LAYOUT_FRAGMENTSOCIALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_social_rpt, LAYOUT_FRAGMENTSOCIALRPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.fragment_tip_log, LAYOUT_FRAGMENTTIPLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.growth_list_item, LAYOUT_GROWTHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvodex.activity.R.layout.my_wallet_fragment, LAYOUT_MYWALLETFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0, fail the test below and fall through to the final
    // return null, so a caller can tell "not mine" apart from a bad tag. For example,
    // R.layout.fragment_login yields 10, while an id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must have a tag on its root view, since the tag string is what confirms the
      // inflated view really is that layout; a missing tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" for its layout. For example,
      // layoutId R.layout.fragment_pay maps to 14, case LAYOUT_FRAGMENTPAY sees tag
      // "layout/fragment_pay_0" and returns a new FragmentPayBindingImpl, while tag
      // "layout/fragment_mine_0" on that view would throw below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTODETAIL: {
          if ("layout/activity_photo_detail_0".equals(tag)) {
            return new ActivityPhotoDetailBindingImpl(component, view);
          }
          // A known layout with a wrong tag throws instead of returning null, so mismatches
          // between the view and the requested layout surface at once rather than as a missing
          // binding later.
          throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMEMBER: {
          if ("layout/fragment_add_member_0".equals(tag)) {
            return new FragmentAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYFLOWER: {
          if ("layout/fragment_buy_flower_0".equals(tag)) {
            return new FragmentBuyFlowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_flower is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDRENACCOUNT: {
          if ("layout/fragment_children_account_0".equals(tag)) {
            return new FragmentChildrenAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_children_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSPUBLISH: {
          if ("layout/fragment_class_publish_0".equals(tag)) {
            return new FragmentClassPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENCASH: {
          if ("layout/fragment_encash_0".equals(tag)) {
            return new FragmentEncashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_encash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENCASHALIPAY: {
          if ("layout/fragment_encash_alipay_0".equals(tag)) {
            return new FragmentEncashAlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_encash_alipay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROWTH: {
          if ("layout/fragment_growth_0".equals(tag)) {
            return new FragmentGrowthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_growth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBILLLIST: {
          if ("layout/fragment_my_bill_list_0".equals(tag)) {
            return new FragmentMyBillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_bill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAY: {
          if ("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDNOTIFY: {
          if ("layout/fragment_send_notify_0".equals(tag)) {
            return new FragmentSendNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWORD: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new FragmentSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALREPORT: {
          if ("layout/fragment_social_report_0".equals(tag)) {
            return new FragmentSocialReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALRPT: {
          if ("layout/fragment_social_rpt_0".equals(tag)) {
            return new FragmentSocialRptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_rpt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPLOG: {
          if ("layout/fragment_tip_log_0".equals(tag)) {
            return new FragmentTipLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_log is invalid. Received: " + tag);
        }
        case  LAYOUT_GROWTHLISTITEM: {
          if ("layout/growth_list_item_0".equals(tag)) {
            return new GrowthListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for growth_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYWALLETFRAGMENT: {
          if ("layout/my_wallet_fragment_0".equals(tag)) {
            return new MyWalletFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_wallet_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The overload for layouts inflated with several root views returns null on every path. Before
   * that, it throws only when the layout id is known and the first view has no tag; the remaining
   * views are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty guard comes before views[0] is read, so an empty array returns null
    // instead of raising an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other entries in views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: a tag string goes in and the layout resource id
   * comes out. For example, "layout/fragment_mine_0" yields R.layout.fragment_mine, while
   * "layout/fragment_mine_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 answer as an unknown tag, so callers need only one "not found"
    // check.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key; the ternary turns that into 0 so the int return
    // never unboxes null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a variable id in InnerBrLookup; only ids 0 and 1 are mapped, and any
   * other id returns null because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below; the list is new on each call, so a caller may
    // change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is created fresh on each call rather than cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built on first access to sKeys, following Java class
   * initialization, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 map to the names "_all" and "adapter"; convertBrIdToString returns exactly
      // these strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId, built on first access. Its 24
   * keys must match, character for character, the tag strings compared in getDataBinder; if the
   * two drift apart, getLayoutId would map a tag to a layout that getDataBinder then rejects as
   * invalid.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 24, one slot per layout; values are R.layout ids, the same keys used in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_photo_detail_0", com.velvodex.activity.R.layout.activity_photo_detail);
      sKeys.put("layout/fragment_about_0", com.velvodex.activity.R.layout.fragment_about);
      sKeys.put("layout/fragment_add_member_0", com.velvodex.activity.R.layout.fragment_add_member);
      sKeys.put("layout/fragment_buy_flower_0", com.velvodex.activity.R.layout.fragment_buy_flower);
      sKeys.put("layout/fragment_children_account_0", com.velvodex.activity.R.layout.fragment_children_account);
      sKeys.put("layout/fragment_class_publish_0", com.velvodex.activity.R.layout.fragment_class_publish);
      sKeys.put("layout/fragment_encash_0", com.velvodex.activity.R.layout.fragment_encash);
      sKeys.put("layout/fragment_encash_alipay_0", com.velvodex.activity.R.layout.fragment_encash_alipay);
      sKeys.put("layout/fragment_growth_0", com.velvodex.activity.R.layout.fragment_growth);
      sKeys.put("layout/fragment_login_0", com.velvodex.activity.R.layout.fragment_login);
      sKeys.put("layout/fragment_message_0", com.velvodex.activity.R.layout.fragment_message);
      sKeys.put("layout/fragment_mine_0", com.velvodex.activity.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_bill_list_0", com.velvodex.activity.R.layout.fragment_my_bill_list);
      sKeys.put("layout/fragment_pay_0", com.velvodex.activity.R.layout.fragment_pay);
      sKeys.put("layout/fragment_profile_0", com.velvodex.activity.R.layout.fragment_profile);
      sKeys.put("layout/fragment_register_0", com.velvodex.activity.R.layout.fragment_register);
      sKeys.put("layout/fragment_reset_password_0", com.velvodex.activity.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_send_notify_0", com.velvodex.activity.R.layout.fragment_send_notify);
      sKeys.put("layout/fragment_set_password_0", com.velvodex.activity.R.layout.fragment_set_password);
      sKeys.put("layout/fragment_social_report_0", com.velvodex.activity.R.layout.fragment_social_report);
      sKeys.put("layout/fragment_social_rpt_0", com.velvodex.activity.R.layout.fragment_social_rpt);
      sKeys.put("layout/fragment_tip_log_0", com.velvodex.activity.R.layout.fragment_tip_log);
      sKeys.put("layout/growth_list_item_0", com.velvodex.activity.R.layout.growth_list_item);
      sKeys.put("layout/my_wallet_fragment_0", com.velvodex.activity.R.layout.my_wallet_fragment);
    }
  }
}
