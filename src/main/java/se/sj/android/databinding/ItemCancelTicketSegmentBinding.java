/*
 * Binds item_cancel_ticket_segment, a RelativeLayout holding six text views and a
 * ContentLoadingProgressBar. Both inflate overloads lead to bind. bind looks up the seven children
 * by id in a fixed order and passes them, with the root cast to RelativeLayout, to the private
 * constructor. The first missing child stops binding with a NullPointerException naming its id,
 * and no binding is created.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;

public final class ItemCancelTicketSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView originalPriceLabel;

  @NonNull
  public final TextView product;

  /**
   * Declared as ContentLoadingProgressBar, so the view found under progress_bar must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView rebuyPrice;

  @NonNull
  public final TextView rebuyPriceLabel;

  @NonNull
  public final TextView route;

  /**
   * Called only by bind once all seven lookups have returned views, so each field is non-null for
   * the life of the binding.
   */
  private ItemCancelTicketSegmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView originalPrice, @NonNull TextView originalPriceLabel,
      @NonNull TextView product, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView rebuyPrice, @NonNull TextView rebuyPriceLabel, @NonNull TextView route) {
    this.rootView = rootView;
    this.originalPrice = originalPrice;
    this.originalPriceLabel = originalPriceLabel;
    this.product = product;
    this.progressBar = progressBar;
    this.rebuyPrice = rebuyPrice;
    this.rebuyPriceLabel = rebuyPriceLabel;
    this.route = route;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_ticket_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run original_price, original_price_label, product, progress_bar, rebuy_price,
    // rebuy_price_label, route, each setting id first; if product and route were both missing, the
    // break would leave id at product.
    missingId: {
      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.original_price_label;
      TextView originalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLabel == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is cast at this assignment, so a view of another class with this id fails here
      // rather than being reported as missing.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rebuy_price;
      TextView rebuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (rebuyPrice == null) {
        break missingId;
      }

      id = R.id.rebuy_price_label;
      TextView rebuyPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (rebuyPriceLabel == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ItemCancelTicketSegmentBinding((RelativeLayout) rootView, originalPrice,
          originalPriceLabel, product, progressBar, rebuyPrice, rebuyPriceLabel, route);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
