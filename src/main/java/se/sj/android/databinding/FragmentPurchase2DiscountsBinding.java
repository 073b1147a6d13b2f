/*
 * Binds the fragment_purchase2_discounts layout to typed fields for the app bar, the banner, the
 * company contract card, the traveller card and a nested station picker binding. inflate builds
 * the view tree and hands it to bind, which resolves each required id in a fixed order and creates
 * the binding only when all are present. Any absent view stops the lookup and throws a
 * NullPointerException carrying that view's resource name. The station picker is not kept as a raw
 * view: its found view is passed to ItemPurchase2StationPickerBinding.bind, and that binding is
 * stored. The root must be a CoordinatorLayout, which getRoot returns.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class FragmentPurchase2DiscountsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. bind casts the root to CoordinatorLayout only in
   * the final constructor call, so a wrong root type surfaces as ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionSelectDiscount;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerArrow;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout commuterCardPurchaseBanner;

  @NonNull
  public final MaterialCardView companyContract;

  @NonNull
  public final ImageView companyContractArrow;

  @NonNull
  public final TextView companyContractName;

  @NonNull
  public final TextView companyContractTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the binding built from the view found under station_picker, not that view itself, so the
   * picker's inner views are reached through this object's fields.
   */
  @NonNull
  public final ItemPurchase2StationPickerBinding stationPicker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView traveller;

  @NonNull
  public final ImageView travellerArrow;

  /**
   * Only bind calls this, after all twenty lookups have succeeded; it stores each reference
   * unchanged.
   */
  private FragmentPurchase2DiscountsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionSelectDiscount, @NonNull AppBarLayout appBar,
      @NonNull ImageView bannerArrow, @NonNull TextView bannerMessage, @NonNull TextView bannerTitle,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout commuterCardPurchaseBanner,
      @NonNull MaterialCardView companyContract, @NonNull ImageView companyContractArrow,
      @NonNull TextView companyContractName, @NonNull TextView companyContractTitle,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView consumerCategory,
      @NonNull ImageView image, @NonNull TextView name, @NonNull NestedScrollView scrollView,
      @NonNull ItemPurchase2StationPickerBinding stationPicker, @NonNull Toolbar toolbar,
      @NonNull MaterialCardView traveller, @NonNull ImageView travellerArrow) {
    this.rootView = rootView;
    this.actionSelectDiscount = actionSelectDiscount;
    this.appBar = appBar;
    this.bannerArrow = bannerArrow;
    this.bannerMessage = bannerMessage;
    this.bannerTitle = bannerTitle;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commuterCardPurchaseBanner = commuterCardPurchaseBanner;
    this.companyContract = companyContract;
    this.companyContractArrow = companyContractArrow;
    this.companyContractName = companyContractName;
    this.companyContractTitle = companyContractTitle;
    this.constraintLayout = constraintLayout;
    this.consumerCategory = consumerCategory;
    this.image = image;
    this.name = name;
    this.scrollView = scrollView;
    this.stationPicker = stationPicker;
    this.toolbar = toolbar;
    this.traveller = traveller;
    this.travellerArrow = travellerArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchase2DiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchase2DiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind needs.
    // Attaching happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_purchase2_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchase2DiscountsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the lookup that failed.
    int id;
    // The lookups run alphabetically by field name, and the first missing view in that order is
    // the one reported. For example, with both bannerTitle and traveller absent, the message names
    // bannerTitle.
    missingId: {
      id = R.id.action_select_discount;
      MaterialButton actionSelectDiscount = ViewBindings.findChildViewById(rootView, id);
      if (actionSelectDiscount == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerArrow;
      ImageView bannerArrow = ViewBindings.findChildViewById(rootView, id);
      if (bannerArrow == null) {
        break missingId;
      }

      id = R.id.bannerMessage;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.commuter_card_purchase_banner;
      ConstraintLayout commuterCardPurchaseBanner = ViewBindings.findChildViewById(rootView, id);
      if (commuterCardPurchaseBanner == null) {
        break missingId;
      }

      id = R.id.company_contract;
      MaterialCardView companyContract = ViewBindings.findChildViewById(rootView, id);
      if (companyContract == null) {
        break missingId;
      }

      id = R.id.company_contract_arrow;
      ImageView companyContractArrow = ViewBindings.findChildViewById(rootView, id);
      if (companyContractArrow == null) {
        break missingId;
      }

      id = R.id.company_contract_name;
      TextView companyContractName = ViewBindings.findChildViewById(rootView, id);
      if (companyContractName == null) {
        break missingId;
      }

      id = R.id.company_contract_title;
      TextView companyContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyContractTitle == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.consumer_category;
      TextView consumerCategory = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategory == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.station_picker;
      // Fetched as a plain View, since its typed children are reached through the nested binding
      // created next; it is null-checked like every other required view.
      View stationPicker = ViewBindings.findChildViewById(rootView, id);
      if (stationPicker == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, which the constructor stores in place of the
      // view. This happens before toolbar, traveller and travellerArrow are checked.
      ItemPurchase2StationPickerBinding binding_stationPicker = ItemPurchase2StationPickerBinding.bind(stationPicker);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traveller;
      MaterialCardView traveller = ViewBindings.findChildViewById(rootView, id);
      if (traveller == null) {
        break missingId;
      }

      id = R.id.traveller_arrow;
      ImageView travellerArrow = ViewBindings.findChildViewById(rootView, id);
      if (travellerArrow == null) {
        break missingId;
      }

      // Reached only if every lookup found its view. The root cast here is the only place where a
      // non-CoordinatorLayout root makes bind fail.
      return new FragmentPurchase2DiscountsBinding((CoordinatorLayout) rootView,
          actionSelectDiscount, appBar, bannerArrow, bannerMessage, bannerTitle,
          collapsingToolbarLayout, commuterCardPurchaseBanner, companyContract,
          companyContractArrow, companyContractName, companyContractTitle, constraintLayout,
          consumerCategory, image, name, scrollView, binding_stationPicker, toolbar, traveller,
          travellerArrow);
    }
    // Converts the failing id to its resource name. For example, a missing company_contract_name
    // view yields a name ending in id/company_contract_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
