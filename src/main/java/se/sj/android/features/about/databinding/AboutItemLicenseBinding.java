/*
 * Binds the about_item_license layout: two TextViews and an UnderlineTextView under a
 * ConstraintLayout root. inflate creates the tree, optionally attaching it to a parent, and hands
 * the root to bind. bind resolves the three views by ID in the order license, title, url, and
 * throws NullPointerException naming the first missing ID.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.about.R;
import se.sj.android.features.about.ui.UnderlineTextView;

public final class AboutItemLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView title;

  @NonNull
  public final UnderlineTextView url;

  private AboutItemLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView license,
      @NonNull TextView title, @NonNull UnderlineTextView url) {
    this.rootView = rootView;
    this.license = license;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.about_item_license, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      // Must be an UnderlineTextView or a subclass; a view of another class with this ID throws
      // ClassCastException on assignment.
      UnderlineTextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new AboutItemLicenseBinding((ConstraintLayout) rootView, license, title, url);
    }
    // Converts the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
