/*
 * Inflates the edit-traveller layout, or takes a view tree that is already inflated, and looks up
 * forty child views by id. Each view is held in a public final field, so fragment code can reach
 * them without its own lookups. Both inflate overloads end in bind, which walks the ids in a fixed
 * order. It stops at the first id it cannot find and throws a NullPointerException naming that
 * id's resource name. The private constructor runs only after every lookup succeeds, so a built
 * instance never holds a null view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;
import se.sj.android.ui.AnimatableTextView;

/**
 * Implements ViewBinding, whose getRoot is the one method that generic callers use. Everything
 * else is typed fields plus static factories, and bind is the only code that can build an
 * instance.
 */
@SuppressWarnings("CanBeFinal")
public final class FragmentPurchaseJourneyEditTravellerBinding implements ViewBinding {
  /**
   * This is the top view of the tree, either as inflated or as passed to bind, cast to
   * CoordinatorLayout. It is private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionRemove;

  @NonNull
  public final ImageButton actionRetryLoyaltyValidation;

  @NonNull
  public final Button addButton;

  /**
   * age and ageValue come from two separate lookups of two ids, one a TextInputLayout and one a
   * TextInputEditText. firstName, lastName and loyaltyCard pair with their Input fields the same
   * way, so callers can reach either view of each pair directly.
   */
  @NonNull
  public final TextInputLayout age;

  @NonNull
  public final TextInputEditText ageValue;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * AnimatableTextView is the app's own view type from se.sj.android.ui, and both category and
   * name use it. Swapping the class in the layout without changing this field type would break the
   * typed lookup.
   */
  @NonNull
  public final AnimatableTextView category;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout consumerCategoryContainer;

  @NonNull
  public final ImageButton consumerCategoryInfoButton;

  @NonNull
  public final AutoCompleteTextView consumerCategoryInput;

  @NonNull
  public final TextInputLayout consumerCategoryLayout;

  @NonNull
  public final AutoCompleteTextView discount;

  @NonNull
  public final TextInputLayout discountLayout;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameInput;

  /**
   * Bound as a plain View, so no subtype methods are reachable without a cast.
   * saveTravellerDivider and verticalDivider are typed the same way.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout loyaltyCard;

  @NonNull
  public final TextInputEditText loyaltyCardInput;

  @NonNull
  public final TextInputLayout loyaltyDropdownLayout;

  @NonNull
  public final AutoCompleteTextView loyaltyDropdownValue;

  @NonNull
  public final ProgressBar loyaltyProgress;

  @NonNull
  public final ConstraintLayout manualLoyaltyCard;

  @NonNull
  public final AnimatableTextView name;

  @NonNull
  public final ConstraintLayout overview;

  /**
   * This ContentLoadingProgressBar comes from the apputils library, while loyaltyProgress is a
   * platform ProgressBar. They are distinct views found by distinct ids.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final LinearLayout rows;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SwitchCompat saveTraveller;

  @NonNull
  public final View saveTravellerDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * travellerNameRequired, travellerWillBeSaved and travellerWontBeSaved are three separate
   * TextViews, each bound by its own id. The binding sets no visibility on them, so which one
   * shows is left to the code that uses this binding.
   */
  @NonNull
  public final TextView travellerNameRequired;

  @NonNull
  public final TextView travellerWillBeSaved;

  @NonNull
  public final TextView travellerWontBeSaved;

  @NonNull
  public final View verticalDivider;

  private FragmentPurchaseJourneyEditTravellerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRemove, @NonNull ImageButton actionRetryLoyaltyValidation,
      @NonNull Button addButton, @NonNull TextInputLayout age, @NonNull TextInputEditText ageValue,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView cardView,
      @NonNull AnimatableTextView category, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout consumerCategoryContainer,
      @NonNull ImageButton consumerCategoryInfoButton,
      @NonNull AutoCompleteTextView consumerCategoryInput,
      @NonNull TextInputLayout consumerCategoryLayout, @NonNull AutoCompleteTextView discount,
      @NonNull TextInputLayout discountLayout, @NonNull TextInputLayout firstName,
      @NonNull TextInputEditText firstNameInput, @NonNull View horizontalDivider,
      @NonNull ImageView image, @NonNull TextInputLayout lastName,
      @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout loyaltyCard,
      @NonNull TextInputEditText loyaltyCardInput,
      @NonNull TextInputLayout loyaltyDropdownLayout,
      @NonNull AutoCompleteTextView loyaltyDropdownValue,
      @NonNull ProgressBar loyaltyProgress, @NonNull ConstraintLayout manualLoyaltyCard,
      @NonNull AnimatableTextView name, @NonNull ConstraintLayout overview,
      @NonNull ContentLoadingProgressBar progress, @NonNull LinearLayout rows,
      @NonNull Button saveButton, @NonNull SwitchCompat saveTraveller,
      @NonNull View saveTravellerDivider, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView travellerNameRequired,
      @NonNull TextView travellerWillBeSaved, @NonNull TextView travellerWontBeSaved,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.actionRemove = actionRemove;
    this.actionRetryLoyaltyValidation = actionRetryLoyaltyValidation;
    this.addButton = addButton;
    this.age = age;
    this.ageValue = ageValue;
    this.appbarLayout = appbarLayout;
    this.cardView = cardView;
    this.category = category;
    this.collapsingToolbar = collapsingToolbar;
    this.consumerCategoryContainer = consumerCategoryContainer;
    this.consumerCategoryInfoButton = consumerCategoryInfoButton;
    this.consumerCategoryInput = consumerCategoryInput;
    this.consumerCategoryLayout = consumerCategoryLayout;
    this.discount = discount;
    this.discountLayout = discountLayout;
    this.firstName = firstName;
    this.firstNameInput = firstNameInput;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.lastName = lastName;
    this.lastNameInput = lastNameInput;
    this.loyaltyCard = loyaltyCard;
    this.loyaltyCardInput = loyaltyCardInput;
    this.loyaltyDropdownLayout = loyaltyDropdownLayout;
    this.loyaltyDropdownValue = loyaltyDropdownValue;
    this.loyaltyProgress = loyaltyProgress;
    this.manualLoyaltyCard = manualLoyaltyCard;
    this.name = name;
    this.overview = overview;
    this.progress = progress;
    this.rows = rows;
    this.saveButton = saveButton;
    this.saveTraveller = saveTraveller;
    this.saveTravellerDivider = saveTravellerDivider;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.travellerNameRequired = travellerNameRequired;
    this.travellerWillBeSaved = travellerWillBeSaved;
    this.travellerWontBeSaved = travellerWontBeSaved;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Returns the root that bind received. The return type narrows ViewBinding's View to
   * CoordinatorLayout through a covariant override.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a container, the inflater cannot turn the root element's
   * layout attributes into layout params, so they are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentPurchaseJourneyEditTravellerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseJourneyEditTravellerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent, when
    // given, lets the inflater build matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_purchase_journey_edit_traveller, parent, false);
    // A caller passing attachToParent as true must also pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A layout missing a view still throws, even though its
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Binds to a view tree inflated elsewhere, which must be this layout's tree. findChildViewById
   * returns null when rootView is not a ViewGroup, so passing a plain View fails on the first id,
   * action_remove.
   */
  @NonNull
  public static FragmentPurchaseJourneyEditTravellerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id still set.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with one break, with no
    // nested ifs and no flag.
    missingId: {
      // Lookups run in field order, and each one writes id first so the error path can report
      // which view failed. For example, if action_remove is found but
      // action_retry_loyalty_validation is not, id holds the second constant when the break runs,
      // and the message names it.
      id = R.id.action_remove;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when nothing matches.
      Button actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.action_retry_loyalty_validation;
      ImageButton actionRetryLoyaltyValidation = ViewBindings.findChildViewById(rootView, id);
      if (actionRetryLoyaltyValidation == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.age;
      TextInputLayout age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_value;
      TextInputEditText ageValue = ViewBindings.findChildViewById(rootView, id);
      if (ageValue == null) {
        break missingId;
      }

      // Id spellings are mixed (appbarLayout, card_view), because each R.id constant is generated
      // from the id attribute in the layout XML. Renaming an id there means this constant, and the
      // lookup using it, change together.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.category;
      AnimatableTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.consumerCategoryContainer;
      LinearLayout consumerCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategoryContainer == null) {
        break missingId;
      }

      id = R.id.consumer_category_info_button;
      ImageButton consumerCategoryInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategoryInfoButton == null) {
        break missingId;
      }

      id = R.id.consumerCategoryInput;
      AutoCompleteTextView consumerCategoryInput = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategoryInput == null) {
        break missingId;
      }

      id = R.id.consumerCategoryLayout;
      TextInputLayout consumerCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategoryLayout == null) {
        break missingId;
      }

      id = R.id.discount;
      AutoCompleteTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      TextInputLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.loyalty_card;
      TextInputLayout loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }

      id = R.id.loyalty_card_input;
      TextInputEditText loyaltyCardInput = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardInput == null) {
        break missingId;
      }

      id = R.id.loyaltyDropdownLayout;
      TextInputLayout loyaltyDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDropdownLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyDropdownValue;
      AutoCompleteTextView loyaltyDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDropdownValue == null) {
        break missingId;
      }

      id = R.id.loyalty_progress;
      ProgressBar loyaltyProgress = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgress == null) {
        break missingId;
      }

      id = R.id.manual_loyalty_card;
      ConstraintLayout manualLoyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (manualLoyaltyCard == null) {
        break missingId;
      }

      id = R.id.name;
      AnimatableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overview;
      ConstraintLayout overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_traveller;
      SwitchCompat saveTraveller = ViewBindings.findChildViewById(rootView, id);
      if (saveTraveller == null) {
        break missingId;
      }

      id = R.id.save_traveller_divider;
      View saveTravellerDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveTravellerDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant that FragmentPurchaseJourneyRootBinding looks up. Ids
      // are shared across layouts, so only the rootView passed in decides which toolbar is found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traveller_name_required;
      TextView travellerNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (travellerNameRequired == null) {
        break missingId;
      }

      id = R.id.traveller_will_be_saved;
      TextView travellerWillBeSaved = ViewBindings.findChildViewById(rootView, id);
      if (travellerWillBeSaved == null) {
        break missingId;
      }

      id = R.id.traveller_wont_be_saved;
      TextView travellerWontBeSaved = ViewBindings.findChildViewById(rootView, id);
      if (travellerWontBeSaved == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. The cast of rootView happens here,
      // so a ViewGroup root of another type that holds every id throws ClassCastException at this
      // point, not the missing-view error.
      return new FragmentPurchaseJourneyEditTravellerBinding((CoordinatorLayout) rootView,
          actionRemove, actionRetryLoyaltyValidation, addButton, age, ageValue, appbarLayout,
          cardView, category, collapsingToolbar, consumerCategoryContainer,
          consumerCategoryInfoButton, consumerCategoryInput, consumerCategoryLayout, discount,
          discountLayout, firstName, firstNameInput, horizontalDivider, image, lastName,
          lastNameInput, loyaltyCard, loyaltyCardInput, loyaltyDropdownLayout, loyaltyDropdownValue,
          loyaltyProgress, manualLoyaltyCard, name, overview, progress, rows, saveButton,
          saveTraveller, saveTravellerDivider, scrollView, toolbar, travellerNameRequired,
          travellerWillBeSaved, travellerWontBeSaved, verticalDivider);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view the layout lacks instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException. The message is the fixed prefix
    // followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
