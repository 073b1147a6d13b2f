/*
 * Wraps the dialog_proposition layout, whose root is a LinearLayout, and gives typed fields for
 * its two buttons, its image and its four text views. inflate builds the tree and hands its root
 * to bind. bind looks up the seven children in a fixed order and fails on the first one it cannot
 * find, so a built binding always has every field set. The fields are final, so one binding stays
 * tied to one view tree.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class DialogPropositionBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionCta;

  @NonNull
  public final Button actionReadMore;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validUntil;

  private DialogPropositionBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionCta,
      @NonNull Button actionReadMore,
      @NonNull TextView body,
      @NonNull ImageView imageView,
      @NonNull TextView subtitle,
      @NonNull TextView title,
      @NonNull TextView validUntil) {
    this.rootView = rootView;
    this.actionCta = actionCta;
    this.actionReadMore = actionReadMore;
    this.body = body;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
    this.validUntil = validUntil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params; the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects,
    // instead of the parent. When attachToParent is true the root is added by hand, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropositionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for, so the failure path after the labelled block can
    // report it.
    int id;
    missingId: {
      // Lookups run in field order; each failed lookup breaks out at once, so any views after it
      // are not searched.
      id = R.id.action_cta;
      Button actionCta = ViewBindings.findChildViewById(rootView, id);
      if (actionCta == null) {
        break missingId;
      }

      id = R.id.action_read_more;
      Button actionReadMore = ViewBindings.findChildViewById(rootView, id);
      if (actionReadMore == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valid_until;
      TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new DialogPropositionBinding((LinearLayout) rootView, actionCta, actionReadMore, body, imageView, subtitle, title, validUntil);
    }
    // With action_cta and action_read_more present but body absent, id holds R.id.body, and the
    // message names body even if image_view or later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
