/*
 * Binds the subscriptions empty-state layout: a LinearLayout root holding a message TextView and a
 * login Button. inflate builds the view tree and passes it to bind, which looks up both children
 * by id and throws if either is absent. The returned object keeps all three references so callers
 * can set the message and attach click handling.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickStationSubscriptionsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final Button loginButton;

  private ItemPickStationSubscriptionsEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateText, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationSubscriptionsEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationSubscriptionsEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_pick_station_subscriptions_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationSubscriptionsEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the success path, and each break leaves it with id still holding the
    // lookup that failed. For example, if the text is found but the button is not, id is
    // R.id.login_button when the message is built.
    missingId: {
      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemPickStationSubscriptionsEmptyStateBinding((LinearLayout) rootView,
          emptyStateText, loginButton);
    }
    // The resource name turns the numeric id into a readable entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
