/*
 * Binds the item_pick_price_alert_item layout, whose CardView root holds four text views:
 * cancelled, subtitle, title and trafficInfo. The inflate overloads create the root and always
 * pass through bind. bind looks the children up in order and also exposes the root a second time
 * as cardView. Any missing child stops binding with a NullPointerException naming it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickPriceAlertItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelled;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trafficInfo;

  private ItemPickPriceAlertItemBinding(@NonNull CardView rootView, @NonNull TextView cancelled,
      @NonNull CardView cardView, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView trafficInfo) {
    this.rootView = rootView;
    this.cancelled = cancelled;
    this.cardView = cardView;
    this.subtitle = subtitle;
    this.title = title;
    this.trafficInfo = trafficInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickPriceAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickPriceAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pick_price_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickPriceAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the ID being
    // searched, for the shared error path below.
    missingId: {
      id = R.id.cancelled;
      TextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      // cardView is the root itself rather than a looked-up child, so it cannot be missing and
      // needs no check. It is the same object as rootView, and a non-CardView root fails here with
      // ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // trafficInfo uses a camel-case ID unlike the others, so the layout must declare exactly
      // R.id.trafficInfo for this lookup to succeed.
      id = R.id.trafficInfo;
      TextView trafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfo == null) {
        break missingId;
      }

      // Reached once cancelled, subtitle, title and trafficInfo are all found. rootView and
      // cardView are passed as the same instance.
      return new ItemPickPriceAlertItemBinding((CardView) rootView, cancelled, cardView, subtitle,
          title, trafficInfo);
    }
    // The resource name of the failing ID goes into the message. For example, a missing subtitle
    // is reported even when title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
