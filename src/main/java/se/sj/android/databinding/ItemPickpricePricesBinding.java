/*
 * Binds an item_pickprice_prices view: a ConstraintLayout holding a retry button, a ticket-type
 * info button and several texts. These are the headers, disclaimer, error and additional price. It
 * also holds six PriceViews, each paired with its own MaterialCardView container, and a progress
 * bar. The PriceViews are named left and right by Fix, Flex and Full. inflate creates the layout
 * and passes the root to bind. bind resolves all twenty children by ID in a fixed order and
 * returns a binding only when every one is found. The first absent ID ends the search and is
 * reported in the thrown exception.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;
import se.sj.android.purchase2.timetable.PriceView;

public final class ItemPickpricePricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is set once in the constructor with a view that bind has
   * already found, so it is never null afterwards.
   */
  @NonNull
  public final MaterialButton actionRetry;

  @NonNull
  public final MaterialButton actionTicketTypeInfo;

  @NonNull
  public final TextView additionalPrice;

  @NonNull
  public final TextView comfortDisclaimer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  @NonNull
  public final PriceView priceLeftFix;

  /**
   * This is the container paired by name with priceLeftFix. It has its own ID and is looked up
   * separately from the PriceView, so both must exist in the layout.
   */
  @NonNull
  public final MaterialCardView priceLeftFixContainer;

  @NonNull
  public final PriceView priceLeftFlex;

  @NonNull
  public final MaterialCardView priceLeftFlexContainer;

  @NonNull
  public final PriceView priceLeftFull;

  @NonNull
  public final MaterialCardView priceLeftFullContainer;

  @NonNull
  public final PriceView priceRightFix;

  @NonNull
  public final MaterialCardView priceRightFixContainer;

  @NonNull
  public final PriceView priceRightFlex;

  @NonNull
  public final MaterialCardView priceRightFlexContainer;

  @NonNull
  public final PriceView priceRightFull;

  @NonNull
  public final MaterialCardView priceRightFullContainer;

  /**
   * progressBar is the last view bind looks up, so it is checked only after the nineteen other
   * children were found.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * found. The argument order must match the call in bind: many adjacent parameters share a type,
   * so a swap would still compile.
   */
  private ItemPickpricePricesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionRetry, @NonNull MaterialButton actionTicketTypeInfo,
      @NonNull TextView additionalPrice, @NonNull TextView comfortDisclaimer,
      @NonNull TextView errorText, @NonNull TextView headerLeft, @NonNull TextView headerRight,
      @NonNull PriceView priceLeftFix, @NonNull MaterialCardView priceLeftFixContainer,
      @NonNull PriceView priceLeftFlex, @NonNull MaterialCardView priceLeftFlexContainer,
      @NonNull PriceView priceLeftFull, @NonNull MaterialCardView priceLeftFullContainer,
      @NonNull PriceView priceRightFix, @NonNull MaterialCardView priceRightFixContainer,
      @NonNull PriceView priceRightFlex, @NonNull MaterialCardView priceRightFlexContainer,
      @NonNull PriceView priceRightFull, @NonNull MaterialCardView priceRightFullContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.actionTicketTypeInfo = actionTicketTypeInfo;
    this.additionalPrice = additionalPrice;
    this.comfortDisclaimer = comfortDisclaimer;
    this.errorText = errorText;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.priceLeftFix = priceLeftFix;
    this.priceLeftFixContainer = priceLeftFixContainer;
    this.priceLeftFlex = priceLeftFlex;
    this.priceLeftFlexContainer = priceLeftFlexContainer;
    this.priceLeftFull = priceLeftFull;
    this.priceLeftFullContainer = priceLeftFullContainer;
    this.priceRightFix = priceRightFix;
    this.priceRightFixContainer = priceRightFixContainer;
    this.priceRightFlex = priceRightFlex;
    this.priceRightFlexContainer = priceRightFlexContainer;
    this.priceRightFull = priceRightFull;
    this.priceRightFullContainer = priceRightFullContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpricePricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpricePricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ConstraintLayout that bind expects. With
    // attachToParent true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_pickprice_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpricePricesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was missing. The
    // checks run in field order, from action_retry to progress_bar.
    missingId: {
      id = R.id.action_retry;
      MaterialButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.action_ticket_type_info;
      MaterialButton actionTicketTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionTicketTypeInfo == null) {
        break missingId;
      }

      id = R.id.additional_price;
      TextView additionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionalPrice == null) {
        break missingId;
      }

      id = R.id.comfort_disclaimer;
      TextView comfortDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (comfortDisclaimer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header_left;
      TextView headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.header_right;
      TextView headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }

      id = R.id.price_left_fix;
      // The lookup is generic and typed by this variable. A view with this ID that is not a
      // PriceView makes the implicit cast throw ClassCastException rather than breaking out of the
      // block.
      PriceView priceLeftFix = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFix == null) {
        break missingId;
      }

      id = R.id.price_left_fix_container;
      MaterialCardView priceLeftFixContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFixContainer == null) {
        break missingId;
      }

      id = R.id.price_left_flex;
      PriceView priceLeftFlex = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFlex == null) {
        break missingId;
      }

      id = R.id.price_left_flex_container;
      MaterialCardView priceLeftFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFlexContainer == null) {
        break missingId;
      }

      id = R.id.price_left_full;
      PriceView priceLeftFull = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFull == null) {
        break missingId;
      }

      id = R.id.price_left_full_container;
      MaterialCardView priceLeftFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFullContainer == null) {
        break missingId;
      }

      id = R.id.price_right_fix;
      PriceView priceRightFix = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFix == null) {
        break missingId;
      }

      id = R.id.price_right_fix_container;
      MaterialCardView priceRightFixContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFixContainer == null) {
        break missingId;
      }

      id = R.id.price_right_flex;
      PriceView priceRightFlex = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFlex == null) {
        break missingId;
      }

      id = R.id.price_right_flex_container;
      // For example, if the layout lacks price_right_flex_container, the first sixteen checks pass
      // and the block breaks here with id set to that ID. The message then reads Missing required
      // view with ID: followed by its resource name.
      MaterialCardView priceRightFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFlexContainer == null) {
        break missingId;
      }

      id = R.id.price_right_full;
      PriceView priceRightFull = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFull == null) {
        break missingId;
      }

      id = R.id.price_right_full_container;
      MaterialCardView priceRightFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFullContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is reached only when all twenty lookups succeeded. The root cast throws
      // ClassCastException if bind was given a view that is not a ConstraintLayout.
      return new ItemPickpricePricesBinding((ConstraintLayout) rootView, actionRetry,
          actionTicketTypeInfo, additionalPrice, comfortDisclaimer, errorText, headerLeft,
          headerRight, priceLeftFix, priceLeftFixContainer, priceLeftFlex,
          priceLeftFlexContainer, priceLeftFull, priceLeftFullContainer, priceRightFix,
          priceRightFixContainer, priceRightFlex, priceRightFlexContainer, priceRightFull,
          priceRightFullContainer, progressBar);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
