/*
 * Connects a LoggedInFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in a target field, and it attaches a debouncing click listener to each
 * action view that calls the matching fragment method. Every clickable view is also kept in a
 * private field, so unbind can clear the target's view fields and detach all nine listeners.
 * Create the binding once the layout exists, and call unbind exactly once.
 */
package se.sj.android.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class LoggedInFragment_ViewBinding<T extends LoggedInFragment> implements Unbinder {
  /**
   * This is null once unbind has run, and unbind uses that as its "already cleared" check.
   */
  protected T target;

  /**
   * Each of these nine fields keeps a clickable view only so unbind can remove its listener. Log
   * out, customer details, subscriptions, profile picture and hero image have no matching field on
   * the target at all.
   */
  private View loyaltyCardView;

  private View showRegisterLoyaltyPointsView;

  private View discountsView;

  private View registerLoyaltyPointsInfoView;

  private View logOutView;

  private View customerDetailsView;

  private View subscriptionsView;

  private View changeProfilePictureView;

  private View changeHeroImageView;

  /**
   * The findRequired calls fail if an id is missing from source, or if the view has the wrong
   * type. The description string names the field or method in that error.
   */
  public LoggedInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeroImageView = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'mHeroImageView'", ImageView.class);
    target.mProfilePictureImageView = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'mProfilePictureImageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    // The local view is reused for each clickable lookup. The same View goes both into the target
    // field and into the private field that unbind needs.
    view = Utils.findRequiredView(source, R.id.action_loyalty_card, "field 'mLoyaltyCard' and method 'showLoyaltyCard'");
    target.mLoyaltyCard = view;
    loyaltyCardView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one was
    // handled, so a quick double tap does not run showLoyaltyCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLoyaltyCard();
      }
    });
    target.mLoyaltyCardTier = Utils.findRequiredViewAsType(source, R.id.loyalty_card_tier, "field 'mLoyaltyCardTier'", TextView.class);
    target.mLoyaltyCardBalance = Utils.findRequiredViewAsType(source, R.id.loyalty_card_balance, "field 'mLoyaltyCardBalance'", TextView.class);
    target.mLoyaltyCardProgress = Utils.findRequiredViewAsType(source, R.id.loyalty_card_progress, "field 'mLoyaltyCardProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.action_show_registerloyaltypoints, "field 'mShowRegisterLoyaltyPoints' and method 'setShowRegisterLoyaltyPoints'");
    target.mShowRegisterLoyaltyPoints = view;
    showRegisterLoyaltyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setShowRegisterLoyaltyPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_discounts, "field 'mDiscounts' and method 'showDiscounts'");
    target.mDiscounts = view;
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDiscounts();
      }
    });
    target.mSubscriptionsCount = Utils.findRequiredViewAsType(source, R.id.subscriptions_count, "field 'mSubscriptionsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_show_registerloyaltypoints_info, "field 'mRegisterLoyaltyPointsInfoButton' and method 'setShowRegisterLoyaltyPointsInfo'");
    // castView checks the view found above is an ImageButton before giving it to the target. The
    // uncast view is still kept for unbinding.
    target.mRegisterLoyaltyPointsInfoButton = Utils.castView(view, R.id.action_show_registerloyaltypoints_info, "field 'mRegisterLoyaltyPointsInfoButton'", ImageButton.class);
    registerLoyaltyPointsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setShowRegisterLoyaltyPointsInfo();
      }
    });
    target.mRegisterLoyaltyPointsContainer = Utils.findRequiredViewAsType(source, R.id.register_loyalty_points_container, "field 'mRegisterLoyaltyPointsContainer'", RelativeLayout.class);
    // This view and the next three are bound only for their click handlers; nothing is stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.action_log_out, "method 'confirmLogOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmLogOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_customer_details, "method 'showCustomerDetails'");
    customerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCustomerDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_subscriptions, "method 'showSubscriptions'");
    subscriptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSubscriptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_change_profile_picture, "method 'changeProfilePicture'");
    changeProfilePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfilePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_change_hero_image, "method 'changeHeroImage'");
    changeHeroImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeroImage();
      }
    });
  }

  /**
   * Throws if called a second time. It nulls the fragment's view fields so the fragment no longer
   * holds views from its old layout.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeroImageView = null;
    target.mProfilePictureImageView = null;
    target.nameView = null;
    target.mLoyaltyCard = null;
    target.mLoyaltyCardTier = null;
    target.mLoyaltyCardBalance = null;
    target.mLoyaltyCardProgress = null;
    target.mShowRegisterLoyaltyPoints = null;
    target.mDiscounts = null;
    target.mSubscriptionsCount = null;
    target.mRegisterLoyaltyPointsInfoButton = null;
    target.mRegisterLoyaltyPointsContainer = null;

    // Each listener is removed before its reference is dropped, so a later click on a view that is
    // still attached cannot reach the fragment.
    loyaltyCardView.setOnClickListener(null);
    loyaltyCardView = null;
    showRegisterLoyaltyPointsView.setOnClickListener(null);
    showRegisterLoyaltyPointsView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    registerLoyaltyPointsInfoView.setOnClickListener(null);
    registerLoyaltyPointsInfoView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    customerDetailsView.setOnClickListener(null);
    customerDetailsView = null;
    subscriptionsView.setOnClickListener(null);
    subscriptionsView = null;
    changeProfilePictureView.setOnClickListener(null);
    changeProfilePictureView = null;
    changeHeroImageView.setOnClickListener(null);
    changeHeroImageView = null;

    // Clearing target last is what makes a second unbind call throw.
    this.target = null;
  }
}
