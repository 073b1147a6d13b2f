/*
 * Binds the fragment_discount_options layout, rooted in a CoordinatorLayout, to typed references
 * for an AppBarLayout with a Toolbar, a RecyclerView, error text, a TickerButton and three
 * LinearLayout containers. inflate produces the view tree and passes its root to bind. bind
 * resolves all eight children by id in a fixed order and returns a binding only if every lookup
 * succeeds; otherwise a NullPointerException names the first missing id. The fields are final, so
 * a binding always refers to the views of the single tree it was built from.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.ui.TickerButton;

public final class FragmentDiscountOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TickerButton actionContinue;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView errorText;

  /**
   * Looked up and stored separately from progressContainer. Both ids are required, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout priceProgressContainer;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDiscountOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TickerButton actionContinue, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout buttonContainer, @NonNull TextView errorText,
      @NonNull LinearLayout priceProgressContainer, @NonNull LinearLayout progressContainer,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.appBar = appBar;
    this.buttonContainer = buttonContainer;
    this.errorText = errorText;
    this.priceProgressContainer = priceProgressContainer;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so adding getRoot to a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the root view itself, with layout params
    // derived from parent. attachToParent is then honoured by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_discount_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order fixes which id is reported. If both error_text and toolbar are missing, id
    // is R.id.error_text at the break, since error_text is checked fourth and toolbar eighth.
    missingId: {
      id = R.id.action_continue;
      TickerButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.price_progress_container;
      LinearLayout priceProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceProgressContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout runs only after all eight children are found, so a root
      // of another class surfaces as a ClassCastException rather than a missing-id message.
      return new FragmentDiscountOptionsBinding((CoordinatorLayout) rootView, actionContinue, appBar,
          buttonContainer, errorText, priceProgressContainer, progressContainer, recyclerView,
          toolbar);
    }
    // getResourceName maps the id held at the break to its package:type/entry name, and throws
    // Resources.NotFoundException instead if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
