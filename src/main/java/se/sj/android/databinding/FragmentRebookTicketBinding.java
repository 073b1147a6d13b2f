/*
 * Binds the rebooking layout, which combines a location picker, a result list, a progress area and
 * a price panel that is an included layout with its own binding. inflate builds the tree and
 * passes the root to bind. bind finds every child in a fixed order, wraps the price panel in its
 * nested binding, and throws with the name of the first ID it cannot find. Callers reach the
 * panel's inner views through priceLayout rather than through this class.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.google.android.material.button.MaterialButton;

import se.sj.android.R;
import se.sj.android.purchase.LocationPickerView;

public final class FragmentRebookTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton actionReverse;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout locationPickerLayout;

  @NonNull
  public final LocationPickerView locationPickerView;

  /**
   * Binding for the included price panel, created in bind from the view found under price_layout;
   * the panel's own views are reachable only through it.
   */
  @NonNull
  public final RebookingPriceSnackbarBinding priceLayout;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRebookTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionReverse, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton continueButton, @NonNull LinearLayout locationPickerLayout,
      @NonNull LocationPickerView locationPickerView, @NonNull RebookingPriceSnackbarBinding priceLayout,
      @NonNull LinearLayout progress, @NonNull TextView progressText,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionReverse = actionReverse;
    this.appBar = appBar;
    this.continueButton = continueButton;
    this.locationPickerLayout = locationPickerLayout;
    this.locationPickerView = locationPickerView;
    this.priceLayout = priceLayout;
    this.progress = progress;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRebookTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attach false so the returned view is the layout root that bind expects; parent,
   * when given, only supplies layout params until the root is added to it explicitly. Passing
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentRebookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rebook_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRebookTicketBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing view and leaves id set to that view's ID. Checks
    // run in the order written, so if both progress and toolbar are absent, only progress is
    // reported.
    missingId: {
      id = R.id.action_reverse;
      ImageButton actionReverse = ViewBindings.findChildViewById(rootView, id);
      if (actionReverse == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.location_picker_layout;
      LinearLayout locationPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerLayout == null) {
        break missingId;
      }

      id = R.id.location_picker_view;
      LocationPickerView locationPickerView = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerView == null) {
        break missingId;
      }

      id = R.id.price_layout;
      // The panel is first looked up as a plain View because the root of the included layout is
      // bound separately below.
      View pricePanel = ViewBindings.findChildViewById(rootView, id);
      if (pricePanel == null) {
        break missingId;
      }
      // Wraps the panel view in its own binding; the null check above ensures a non-null view is
      // passed in.
      RebookingPriceSnackbarBinding priceLayout = RebookingPriceSnackbarBinding.bind(pricePanel);

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup: it is the passed view cast, so this step cannot break out of the
      // block and can only throw ClassCastException for a root of another type.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRebookTicketBinding((CoordinatorLayout) rootView, actionReverse, appBar,
          continueButton, locationPickerLayout, locationPickerView, priceLayout, progress,
          progressText, recyclerView, root, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
