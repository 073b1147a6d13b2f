/*
 * Inflates or binds the item_carriage_sign layout: a RelativeLayout root holding a TextView of id
 * letter and a LinearLayout of id sign_container. bind finds them in that order and builds the
 * object only after both are found; otherwise it throws naming the first absent id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemCarriageSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView letter;

  @NonNull
  public final LinearLayout signContainer;

  private ItemCarriageSignBinding(@NonNull RelativeLayout rootView, @NonNull TextView letter,
      @NonNull LinearLayout signContainer) {
    this.rootView = rootView;
    this.letter = letter;
    this.signContainer = signContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarriageSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarriageSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching below happens only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_carriage_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarriageSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.letter;
      // The lookup searches the root's descendants, not the root itself, so a root carrying id
      // letter would not satisfy it.
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      // Reached only when letter was found; a missing sign_container leaves id at
      // R.id.sign_container for the exception message.
      id = R.id.sign_container;
      LinearLayout signContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContainer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ItemCarriageSignBinding((RelativeLayout) rootView, letter, signContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
