/*
 * Binds the card_ctm_error layout, a MaterialCardView root with one required text label. bind
 * reuses the root as contentRoot and looks up the label, so a returned binding always has both
 * views present.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class CardCtmErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView contentRoot;

  @NonNull
  public final TextView ctmErrorLabel;

  private CardCtmErrorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentRoot, @NonNull TextView ctmErrorLabel) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ctmErrorLabel = ctmErrorLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCtmErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCtmErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.card_ctm_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCtmErrorBinding bind(@NonNull View rootView) {
    int id;
    // contentRoot is the root view under another name. Changing it, for example its visibility,
    // changes getRoot() too, because both fields hold the same object.
    MaterialCardView contentRoot = (MaterialCardView) rootView;
    id = R.id.ctm_error_label;
    TextView ctmErrorLabel = ViewBindings.findChildViewById(rootView, id);
    // Only the label can be missing; its id is reported by resource name in a NullPointerException
    // rather than returning a partial binding.
    if (ctmErrorLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CardCtmErrorBinding((MaterialCardView) rootView, contentRoot, ctmErrorLabel);
  }
}
