/*
 * Binds the item_show_departures_empty layout. Either inflate overload builds the view tree from
 * the layout resource and then calls bind; bind can also be given a view that is already inflated.
 * bind finds the body, illustration and title children by ID and pairs them with the root
 * ConstraintLayout. The root is also stored as emptyState, so getRoot() and emptyState return the
 * same view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemShowDeparturesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  private ItemShowDeparturesEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull ConstraintLayout emptyState,
      @NonNull ImageView illustration, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.emptyState = emptyState;
    this.illustration = illustration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowDeparturesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowDeparturesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that suit the root.
    // Attaching is done by hand below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_departures_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowDeparturesEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // No child lookup happens here: the root view is itself the emptyState view. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout emptyState = (ConstraintLayout) rootView;

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemShowDeparturesEmptyBinding((ConstraintLayout) rootView, body, emptyState,
          illustration, title);
    }
    // This point is reached only through a break. id still holds the first ID that had no match,
    // and getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
