/*
 * Binds the compartment information layout to typed views: an app bar, a collapsing toolbar, a
 * Markdown description, a hero image and a toolbar, all under a CoordinatorLayout root. inflate
 * builds the view tree and passes it to bind, which resolves each view by id. Callers can also
 * give an already inflated root straight to bind, then read the public fields. The binding holds
 * no other state.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;

/**
 * Each field is assigned once, by the private constructor, which only bind calls after every
 * lookup has succeeded, so none of them is null.
 */
public final class FragmentCompartmentInformationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MarkdownView description;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCompartmentInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull MarkdownView description,
      @NonNull ImageView heroImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.description = description;
    this.heroImage = heroImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompartmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompartmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. When attachToParent
    // is true the root is added by hand, so parent must then be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_compartment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompartmentInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id still names the view that was not
    // found; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.description;
      MarkdownView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentCompartmentInformationBinding((CoordinatorLayout) rootView, appBar, collapsingToolbarLayout, description, heroImage, toolbar);
    }
    // getResourceName yields the full name in the form package:type/entry, for example one ending
    // in id/hero_image when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
