/*
 * Binds the inline link item layout, a FrameLayout root with one link TextView, to a typed field.
 * inflate builds the tree and passes it to bind, which throws if the link view is absent, so link
 * is non-null on any binding returned.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemDataProtectionPolicyInformationInlineLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView link;

  private ItemDataProtectionPolicyInformationInlineLinkBinding(@NonNull FrameLayout rootView,
      @NonNull TextView link) {
    this.rootView = rootView;
    this.link = link;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataProtectionPolicyInformationInlineLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is left detached and its layout
    // params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataProtectionPolicyInformationInlineLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it is done below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_data_protection_policy_information_inline_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataProtectionPolicyInformationInlineLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link;
      // The search covers only views below rootView, so a root that is not a view group finds
      // nothing here.
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      return new ItemDataProtectionPolicyInformationInlineLinkBinding((FrameLayout) rootView, link);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
