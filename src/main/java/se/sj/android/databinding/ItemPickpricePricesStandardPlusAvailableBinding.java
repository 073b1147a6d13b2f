/*
 * Binds the views of the item_pickprice_prices_standard_plus_available layout to typed final
 * fields, so callers reach each child without their own lookups. An instance comes either from
 * inflate, which builds the layout from its resource and passes the root to bind, or from bind
 * called on a view that is already inflated. bind looks up twenty-nine required children in a
 * fixed order and stops at the first one that is absent. A binding that is returned therefore
 * holds every child. Its fields are set once in the private constructor and never change.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;
import se.sj.android.purchase2.timetable.PriceView;

/**
 * The nine PriceView fields are named by column (Left, Middle, Right) and by row (Fix, Flex,
 * Full), matching the three header* and three flexibility* text views. The binding itself holds no
 * logic about what these views show.
 */
public final class ItemPickpricePricesStandardPlusAvailableBinding implements ViewBinding {
  /**
   * This is the exact view handed to bind, cast to ConstraintLayout. It is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * A Barrier is a ConstraintLayout helper that positions other children and draws nothing. It is
   * still a required lookup, so the layout must declare this id or bind throws.
   */
  @NonNull
  public final Barrier firstLineBarrier;

  @NonNull
  public final View firstLineDivider;

  @NonNull
  public final TextView flexibilityFix;

  @NonNull
  public final TextView flexibilityFlex;

  @NonNull
  public final TextView flexibilityFull;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerMiddle;

  @NonNull
  public final TextView headerRight;

  /**
   * A Guideline is likewise a ConstraintLayout positioning helper. Like the barriers, it has to be
   * present under its id for bind to succeed.
   */
  @NonNull
  public final Guideline leftColumnGuideline;

  @NonNull
  public final Guideline middleColumnGuideline;

  @NonNull
  public final PriceView priceLeftFix;

  @NonNull
  public final PriceView priceLeftFlex;

  @NonNull
  public final PriceView priceLeftFull;

  @NonNull
  public final PriceView priceMiddleFix;

  @NonNull
  public final PriceView priceMiddleFlex;

  @NonNull
  public final PriceView priceMiddleFull;

  @NonNull
  public final PriceView priceRightFix;

  @NonNull
  public final PriceView priceRightFlex;

  @NonNull
  public final PriceView priceRightFull;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightColumnGuideline;

  @NonNull
  public final Barrier secondLineBarrier;

  @NonNull
  public final View secondLineDivider;

  @NonNull
  public final Barrier thirdLineBarrier;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPickpricePricesStandardPlusAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionRetry, @NonNull MaterialButton actionTicketTypeInfo,
      @NonNull TextView additionalPrice, @NonNull TextView comfortDisclaimer,
      @NonNull TextView errorText, @NonNull Barrier firstLineBarrier, @NonNull View firstLineDivider,
      @NonNull TextView flexibilityFix, @NonNull TextView flexibilityFlex,
      @NonNull TextView flexibilityFull, @NonNull TextView headerLeft, @NonNull TextView headerMiddle,
      @NonNull TextView headerRight, @NonNull Guideline leftColumnGuideline,
      @NonNull Guideline middleColumnGuideline, @NonNull PriceView priceLeftFix,
      @NonNull PriceView priceLeftFlex, @NonNull PriceView priceLeftFull,
      @NonNull PriceView priceMiddleFix, @NonNull PriceView priceMiddleFlex,
      @NonNull PriceView priceMiddleFull, @NonNull PriceView priceRightFix,
      @NonNull PriceView priceRightFlex, @NonNull PriceView priceRightFull,
      @NonNull ProgressBar progressBar, @NonNull Guideline rightColumnGuideline,
      @NonNull Barrier secondLineBarrier, @NonNull View secondLineDivider,
      @NonNull Barrier thirdLineBarrier) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.actionTicketTypeInfo = actionTicketTypeInfo;
    this.additionalPrice = additionalPrice;
    this.comfortDisclaimer = comfortDisclaimer;
    this.errorText = errorText;
    this.firstLineBarrier = firstLineBarrier;
    this.firstLineDivider = firstLineDivider;
    this.flexibilityFix = flexibilityFix;
    this.flexibilityFlex = flexibilityFlex;
    this.flexibilityFull = flexibilityFull;
    this.headerLeft = headerLeft;
    this.headerMiddle = headerMiddle;
    this.headerRight = headerRight;
    this.leftColumnGuideline = leftColumnGuideline;
    this.middleColumnGuideline = middleColumnGuideline;
    this.priceLeftFix = priceLeftFix;
    this.priceLeftFlex = priceLeftFlex;
    this.priceLeftFull = priceLeftFull;
    this.priceMiddleFix = priceMiddleFix;
    this.priceMiddleFlex = priceMiddleFlex;
    this.priceMiddleFull = priceMiddleFull;
    this.priceRightFix = priceRightFix;
    this.priceRightFlex = priceRightFlex;
    this.priceRightFull = priceRightFull;
    this.progressBar = progressBar;
    this.rightColumnGuideline = rightColumnGuideline;
    this.secondLineBarrier = secondLineBarrier;
    this.secondLineDivider = secondLineDivider;
    this.thirdLineBarrier = thirdLineBarrier;
  }

  /**
   * Returns the same object bind received. When built through inflate with attachToParent false,
   * the caller is responsible for adding it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot create LayoutParams for the root, so the root's
   * layout_ attributes are dropped. The view then takes whatever params the container gives it
   * when it is added later.
   */
  @NonNull
  public static ItemPickpricePricesStandardPlusAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpricePricesStandardPlusAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. This way the inflater returns the layout root rather
    // than the parent, while the parent, if given, still supplies LayoutParams built from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_pickprice_prices_standard_plus_available, parent, false);
    // Attaching is done by hand after inflating. Passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through the same checks as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. If it is not a ConstraintLayout, the cast at the end
   * throws ClassCastException, but only after all children have been found. A child found under
   * one of these ids with an incompatible class also throws ClassCastException when it is assigned
   * to its typed local.
   */
  @NonNull
  public static ItemPickpricePricesStandardPlusAvailableBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labeled block can only be left early through break, because its last statement returns.
    // So the code after it runs only on failure, with id holding the id that was being searched.
    // For example, if price_middle_flex is absent, the fifteen lookups before it succeed, id is
    // R.id.price_middle_flex at the break, and the exception names that resource.
    missingId: {
      id = R.id.action_retry;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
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

      id = R.id.firstLineBarrier;
      Barrier firstLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBarrier == null) {
        break missingId;
      }

      id = R.id.firstLineDivider;
      View firstLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstLineDivider == null) {
        break missingId;
      }

      id = R.id.flexibilityFix;
      TextView flexibilityFix = ViewBindings.findChildViewById(rootView, id);
      if (flexibilityFix == null) {
        break missingId;
      }

      id = R.id.flexibilityFlex;
      TextView flexibilityFlex = ViewBindings.findChildViewById(rootView, id);
      if (flexibilityFlex == null) {
        break missingId;
      }

      id = R.id.flexibilityFull;
      TextView flexibilityFull = ViewBindings.findChildViewById(rootView, id);
      if (flexibilityFull == null) {
        break missingId;
      }

      id = R.id.header_left;
      TextView headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.header_middle;
      TextView headerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (headerMiddle == null) {
        break missingId;
      }

      id = R.id.header_right;
      TextView headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }

      id = R.id.left_column_guideline;
      Guideline leftColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftColumnGuideline == null) {
        break missingId;
      }

      id = R.id.middle_column_guideline;
      Guideline middleColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleColumnGuideline == null) {
        break missingId;
      }

      id = R.id.price_left_fix;
      PriceView priceLeftFix = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFix == null) {
        break missingId;
      }

      id = R.id.price_left_flex;
      PriceView priceLeftFlex = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFlex == null) {
        break missingId;
      }

      id = R.id.price_left_full;
      PriceView priceLeftFull = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftFull == null) {
        break missingId;
      }

      id = R.id.price_middle_fix;
      PriceView priceMiddleFix = ViewBindings.findChildViewById(rootView, id);
      if (priceMiddleFix == null) {
        break missingId;
      }

      id = R.id.price_middle_flex;
      PriceView priceMiddleFlex = ViewBindings.findChildViewById(rootView, id);
      if (priceMiddleFlex == null) {
        break missingId;
      }

      id = R.id.price_middle_full;
      PriceView priceMiddleFull = ViewBindings.findChildViewById(rootView, id);
      if (priceMiddleFull == null) {
        break missingId;
      }

      id = R.id.price_right_fix;
      PriceView priceRightFix = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFix == null) {
        break missingId;
      }

      id = R.id.price_right_flex;
      PriceView priceRightFlex = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFlex == null) {
        break missingId;
      }

      id = R.id.price_right_full;
      PriceView priceRightFull = ViewBindings.findChildViewById(rootView, id);
      if (priceRightFull == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_column_guideline;
      Guideline rightColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightColumnGuideline == null) {
        break missingId;
      }

      id = R.id.secondLineBarrier;
      Barrier secondLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondLineBarrier == null) {
        break missingId;
      }

      id = R.id.secondLineDivider;
      View secondLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondLineDivider == null) {
        break missingId;
      }

      id = R.id.thirdLineBarrier;
      Barrier thirdLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineBarrier == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed. The arguments are passed in the
      // constructor's declared order, so swapping two views of the same type here would compile
      // but bind the wrong view.
      return new ItemPickpricePricesStandardPlusAvailableBinding((ConstraintLayout) rootView,
          actionRetry, actionTicketTypeInfo, additionalPrice, comfortDisclaimer, errorText,
          firstLineBarrier, firstLineDivider, flexibilityFix, flexibilityFlex, flexibilityFull,
          headerLeft, headerMiddle, headerRight, leftColumnGuideline, middleColumnGuideline,
          priceLeftFix, priceLeftFlex, priceLeftFull, priceMiddleFix, priceMiddleFlex,
          priceMiddleFull, priceRightFix, priceRightFlex, priceRightFull, progressBar,
          rightColumnGuideline, secondLineBarrier, secondLineDivider, thirdLineBarrier);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view's XML id and not a bare number. Only the first missing child is reported, even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
