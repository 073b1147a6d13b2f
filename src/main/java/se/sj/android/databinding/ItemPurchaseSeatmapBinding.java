/*
 * Wraps a RelativeLayout inflated from item_purchase_seatmap and holds its twelve children: the
 * carriage, seats and travel direction texts, a carriage container and train overview of custom
 * view types, a characteristics text input with its layout, a divider, an error frame with its
 * text, a progress bar and a remove-seat image button. inflate builds the tree and hands its root
 * to bind, which resolves each child in turn and throws on the first absent one, so every public
 * field is set.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;
import se.sj.android.purchase.journey.seatmap.CarriagesContainerView;
import se.sj.android.purchase.journey.seatmap.TrainOverviewView;

public final class ItemPurchaseSeatmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carriage;

  /**
   * Typed as the seatmap's own container view, so the layout must declare that exact class or a
   * subclass under carriages_container.
   */
  @NonNull
  public final CarriagesContainerView carriagesContainer;

  @NonNull
  public final AutoCompleteTextView characteristicsInput;

  @NonNull
  public final TextInputLayout characteristicsLayout;

  @NonNull
  public final View divider;

  /**
   * error is a FrameLayout and errorText a separate TextView field; both must be present in the
   * layout even when no error is shown.
   */
  @NonNull
  public final FrameLayout error;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TrainOverviewView overview;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageButton removeSeat;

  @NonNull
  public final TextView seats;

  @NonNull
  public final TextView travelDirection;

  /**
   * Only bind calls this constructor, passing children it has already confirmed non-null.
   */
  private ItemPurchaseSeatmapBinding(@NonNull RelativeLayout rootView, @NonNull TextView carriage,
      @NonNull CarriagesContainerView carriagesContainer,
      @NonNull AutoCompleteTextView characteristicsInput,
      @NonNull TextInputLayout characteristicsLayout, @NonNull View divider,
      @NonNull FrameLayout error, @NonNull TextView errorText, @NonNull TrainOverviewView overview,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageButton removeSeat,
      @NonNull TextView seats, @NonNull TextView travelDirection) {
    this.rootView = rootView;
    this.carriage = carriage;
    this.carriagesContainer = carriagesContainer;
    this.characteristicsInput = characteristicsInput;
    this.characteristicsLayout = characteristicsLayout;
    this.divider = divider;
    this.error = error;
    this.errorText = errorText;
    this.overview = overview;
    this.progressBar = progressBar;
    this.removeSeat = removeSeat;
    this.seats = seats;
    this.travelDirection = travelDirection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout itself for bind; a true attachToParent adds it
    // to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_purchase_seatmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSeatmapBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.carriage;
      TextView carriage = ViewBindings.findChildViewById(rootView, id);
      if (carriage == null) {
        break missingId;
      }

      id = R.id.carriages_container;
      CarriagesContainerView carriagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (carriagesContainer == null) {
        break missingId;
      }

      // Ids here mix camelCase names such as characteristicsInput and removeSeat with snake_case
      // ones like error_text, and each must match the layout exactly as written.
      id = R.id.characteristicsInput;
      AutoCompleteTextView characteristicsInput = ViewBindings.findChildViewById(rootView, id);
      if (characteristicsInput == null) {
        break missingId;
      }

      id = R.id.characteristicsLayout;
      TextInputLayout characteristicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (characteristicsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.overview;
      // A view under overview that is not a TrainOverviewView throws ClassCastException at this
      // assignment instead of reaching the missing-id error.
      TrainOverviewView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      // findViewById ignores visibility, so a hidden progress bar still resolves; only its absence
      // fails.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeSeat;
      ImageButton removeSeat = ViewBindings.findChildViewById(rootView, id);
      if (removeSeat == null) {
        break missingId;
      }

      id = R.id.seats;
      TextView seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.travel_direction;
      TextView travelDirection = ViewBindings.findChildViewById(rootView, id);
      if (travelDirection == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, in the order carriage through
      // travel_direction; the root must be a RelativeLayout for the cast.
      return new ItemPurchaseSeatmapBinding((RelativeLayout) rootView, carriage, carriagesContainer,
          characteristicsInput, characteristicsLayout, divider, error, errorText, overview,
          progressBar, removeSeat, seats, travelDirection);
    }
    // Builds the message from the resource name of the first missing id, so a layout lacking only
    // removeSeat reports an entry ending in id/removeSeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
