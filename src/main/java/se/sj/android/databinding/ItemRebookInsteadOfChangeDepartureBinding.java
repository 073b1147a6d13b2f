/*
 * Binds the rebook card layout, a MaterialCardView root holding a cancel-instead Button and a
 * TextView. The inflate overloads inflate the layout and pass the root to bind. bind looks up both
 * children by id and builds the binding only when both exist. It throws a NullPointerException
 * naming the first absent id, with cancel_instead_button checked before text.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemRebookInsteadOfChangeDepartureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button cancelInsteadButton;

  @NonNull
  public final TextView text;

  private ItemRebookInsteadOfChangeDepartureBinding(@NonNull MaterialCardView rootView,
      @NonNull Button cancelInsteadButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelInsteadButton = cancelInsteadButton;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebookInsteadOfChangeDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned card in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRebookInsteadOfChangeDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params and attach stays false. When attachToParent is true
    // the view is added below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_rebook_instead_of_change_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebookInsteadOfChangeDepartureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If cancel_instead_button is missing, text is never looked up, so the message names only
      // cancel_instead_button even when both are absent.
      id = R.id.cancel_instead_button;
      Button cancelInsteadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInsteadButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both children were found here. The cast still throws ClassCastException if the root is not
      // a MaterialCardView.
      return new ItemRebookInsteadOfChangeDepartureBinding((MaterialCardView) rootView,
          cancelInsteadButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
