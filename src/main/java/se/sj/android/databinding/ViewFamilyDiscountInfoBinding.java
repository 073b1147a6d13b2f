package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

/**
 * Binds the three required views of view_family_discount_info. The layout has no single root of
 * its own: inflate adds its children straight into the parent, so the parent becomes the binding's
 * root.
 */
public final class ViewFamilyDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView familyDescription;

  @NonNull
  public final MaterialButton familyReadMoreButton;

  @NonNull
  public final TextView familyTitle;

  private ViewFamilyDiscountInfoBinding(@NonNull View rootView,
      @NonNull TextView familyDescription, @NonNull MaterialButton familyReadMoreButton,
      @NonNull TextView familyTitle) {
    this.rootView = rootView;
    this.familyDescription = familyDescription;
    this.familyReadMoreButton = familyReadMoreButton;
    this.familyTitle = familyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into {@code parent} and binds the views found in it.
   *
   * @param inflater The LayoutInflater object to use to inflate the view hierarchy.
   * @param parent The ViewGroup the inflated views are added to; must not be {@code null}.
   * @return The binding after inflation completes.
   */
  @NonNull
  public static ViewFamilyDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fails fast because the layout's children must be added to a real container; with a null
    // parent there would be nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument form attaches the inflated children to parent, so an existing parent gains
    // these views on every call.
    inflater.inflate(R.layout.view_family_discount_info, parent);
    // Binds against parent, not the inflated view, so lookups search every child of parent and
    // could match an id that was already present there.
    return bind(parent);
  }

  /**
   * Binds the required child views of {@code rootView}.
   *
   * @param rootView The root view corresponding to this binding.
   * @return The binding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ViewFamilyDiscountInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.family_description;
      TextView familyDescription = ViewBindings.findChildViewById(rootView, id);
      if (familyDescription == null) {
        break missingId;
      }

      id = R.id.family_read_more_button;
      MaterialButton familyReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (familyReadMoreButton == null) {
        break missingId;
      }

      id = R.id.family_title;
      TextView familyTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyTitle == null) {
        break missingId;
      }

      return new ViewFamilyDiscountInfoBinding(rootView, familyDescription, familyReadMoreButton,
          familyTitle);
    }
    // Only reached by a break, so id holds the first lookup that failed and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
