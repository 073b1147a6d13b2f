/*
 * Binds the item_create_subscription_subtitle layout, whose root is a single TextView. bind casts
 * that root and exposes it both as the root and as title, and the inflate overloads inflate the
 * layout and delegate to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemCreateSubscriptionSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemCreateSubscriptionSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateSubscriptionSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateSubscriptionSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true the view is added
    // manually, so a null parent in that case throws.
    View root = inflater.inflate(R.layout.item_create_subscription_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateSubscriptionSubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the title is the root itself; a root that is not a TextView
    // fails with a ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemCreateSubscriptionSubtitleBinding((TextView) rootView, title);
  }
}
