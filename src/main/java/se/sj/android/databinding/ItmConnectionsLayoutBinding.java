/*
 * Wraps the card inflated from R.layout.itm_connections_layout and exposes thirteen of its child
 * views as typed fields, plus the slider section as a nested ItmMinuteSliderBinding. Both inflate
 * overloads end in bind, which resolves every id in a fixed order. bind either builds the binding
 * or throws, naming the first id it could not find. The binding holds no state beyond these
 * references, so callers reach each view through its field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmConnectionsLayoutBinding implements ViewBinding {
  /**
   * The card that inflate produced or bind received; getRoot returns it unchanged, so it is the
   * view a caller attaches or hands back as an item view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buyTicketButton;

  @NonNull
  public final MaterialButton connectionsButton;

  @NonNull
  public final RecyclerView connectionsList;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerTop2;

  @NonNull
  public final LinearLayout fromButton;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView fromText;

  /**
   * Not a view but a binding built from the slider view, so its minus, plus and seekbar fields are
   * reached through it; bind creates it before this object exists.
   */
  @NonNull
  public final ItmMinuteSliderBinding slider;

  @NonNull
  public final LinearLayout timeAtStationButton;

  @NonNull
  public final TextView timeAtStationLabel;

  @NonNull
  public final TextView timeAtStationText;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has found every argument before any field is
   * set.
   */
  private ItmConnectionsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buyTicketButton, @NonNull MaterialButton connectionsButton,
      @NonNull RecyclerView connectionsList, @NonNull View divider, @NonNull View dividerTop,
      @NonNull View dividerTop2, @NonNull LinearLayout fromButton, @NonNull TextView fromLabel,
      @NonNull TextView fromText, @NonNull ItmMinuteSliderBinding slider,
      @NonNull LinearLayout timeAtStationButton, @NonNull TextView timeAtStationLabel,
      @NonNull TextView timeAtStationText, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyTicketButton = buyTicketButton;
    this.connectionsButton = connectionsButton;
    this.connectionsList = connectionsList;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.dividerTop2 = dividerTop2;
    this.fromButton = fromButton;
    this.fromLabel = fromLabel;
    this.fromText = fromText;
    this.slider = slider;
    this.timeAtStationButton = timeAtStationButton;
    this.timeAtStationLabel = timeAtStationLabel;
    this.timeAtStationText = timeAtStationText;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not sized for any container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ItmConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params suited to it, while false keeps the return
    // value the inflated card itself rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.itm_connections_layout, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids, but rootView itself must be a
   * MaterialCardView or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItmConnectionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw below with id still holding the id that was not found.
    missingId: {
      id = R.id.buy_ticket_button;
      MaterialButton buyTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketButton == null) {
        break missingId;
      }

      id = R.id.connections_button;
      MaterialButton connectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionsButton == null) {
        break missingId;
      }

      id = R.id.connections_list;
      RecyclerView connectionsList = ViewBindings.findChildViewById(rootView, id);
      if (connectionsList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_top2;
      View dividerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop2 == null) {
        break missingId;
      }

      id = R.id.from_button;
      LinearLayout fromButton = ViewBindings.findChildViewById(rootView, id);
      if (fromButton == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      // The slider is fetched as a plain View and bound in turn; if it lacks minus, plus or
      // seekbar, ItmMinuteSliderBinding.bind throws its own error before time_at_station_button
      // and the later ids are checked.
      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }
      ItmMinuteSliderBinding sliderBinding = ItmMinuteSliderBinding.bind(slider);

      id = R.id.time_at_station_button;
      LinearLayout timeAtStationButton = ViewBindings.findChildViewById(rootView, id);
      if (timeAtStationButton == null) {
        break missingId;
      }

      id = R.id.timeAtStationLabel;
      TextView timeAtStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAtStationLabel == null) {
        break missingId;
      }

      id = R.id.timeAtStationText;
      TextView timeAtStationText = ViewBindings.findChildViewById(rootView, id);
      if (timeAtStationText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast is the one check left.
      return new ItmConnectionsLayoutBinding((MaterialCardView) rootView, buyTicketButton,
          connectionsButton, connectionsList, divider, dividerTop, dividerTop2, fromButton,
          fromLabel, fromText, sliderBinding, timeAtStationButton, timeAtStationLabel,
          timeAtStationText, title);
    }
    // Example: if connections_list is missing, id still holds R.id.connections_list, so
    // getResourceName returns its full package:id/connections_list name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
