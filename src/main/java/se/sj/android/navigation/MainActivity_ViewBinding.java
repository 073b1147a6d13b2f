/*
 * Binds a MainActivity's view fields to the views found under a source view and hooks two of them
 * to debounced click handlers that call back into the activity. The constructor does every lookup
 * in one pass, and a required id that is missing fails there. unbind reverses it: it nulls each
 * field, detaches both listeners and drops the target, so a second unbind throws.
 */
package se.sj.android.navigation;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the account button so unbind can remove its click listener.
   */
  private View view2131689631;

  /**
   * Holds the remarks flipper so unbind can remove its click listener.
   */
  private View view2131689633;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MainViewPager.class);
    target.mTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the field and the click handler, so the view is cast on the next line
    // rather than found a second time.
    view = Utils.findRequiredView(source, R.id.action_show_account, "field 'showAccountButton' and method 'openNavigationDrawer'");
    target.showAccountButton = Utils.castView(view, R.id.action_show_account, "field 'showAccountButton'", ImageButton.class);
    view2131689631 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive too close together, so a burst
    // of taps opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNavigationDrawer();
      }
    });
    target.mBottomBanners = Utils.findRequiredView(source, R.id.bottom_banners, "field 'mBottomBanners'");
    view = Utils.findRequiredView(source, R.id.remarks_flipper, "field 'mGeneralRemarksFlipper' and method 'onGeneralRemarksClicked'");
    target.mGeneralRemarksFlipper = Utils.castView(view, R.id.remarks_flipper, "field 'mGeneralRemarksFlipper'", ViewFlipper.class);
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGeneralRemarksClicked();
      }
    });
    target.mDisruptionBanner = Utils.findRequiredView(source, R.id.disruption_banner, "field 'mDisruptionBanner'");
    target.mDisruptionBannerText = Utils.findRequiredViewAsType(source, R.id.disruption_banner_text, "field 'mDisruptionBannerText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so any second call to unbind always stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContainer = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.mTopBar = null;
    target.mTabLayout = null;
    target.showAccountButton = null;
    target.mBottomBanners = null;
    target.mGeneralRemarksFlipper = null;
    target.mDisruptionBanner = null;
    target.mDisruptionBannerText = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // handlers that call it.
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;

    this.target = null;
  }
}
