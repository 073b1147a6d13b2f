/*
 * Binds the item_favorite_button layout, whose whole content is one CheckableImageButton, exposing
 * it as both the root and actionToggleFavorite. The inflate overloads inflate the layout and call
 * bind, which null-checks and casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;
import se.sj.android.ui.CheckableImageButton;

public final class ItemFavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final CheckableImageButton rootView;

  @NonNull
  public final CheckableImageButton actionToggleFavorite;

  private ItemFavoriteButtonBinding(@NonNull CheckableImageButton rootView,
      @NonNull CheckableImageButton actionToggleFavorite) {
    this.rootView = rootView;
    this.actionToggleFavorite = actionToggleFavorite;
  }

  @Override
  @NonNull
  public CheckableImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the button joins the parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_favorite_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the button is the root. A root of any other type fails with
    // a ClassCastException instead of the missing-view error.
    CheckableImageButton actionToggleFavorite = (CheckableImageButton) rootView;

    return new ItemFavoriteButtonBinding((CheckableImageButton) rootView, actionToggleFavorite);
  }
}
