/*
 * Holds typed references to the four TextViews in the item_engineering_environment layout under a
 * LinearLayout root. bind looks up sjapi, sjmg, summary and title in that order, stops at the
 * first one that is absent and reports its resource name. The inflate overloads feed freshly
 * inflated roots into bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemEngineeringEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sjapi;

  @NonNull
  public final TextView sjmg;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private ItemEngineeringEnvironmentBinding(@NonNull LinearLayout rootView, @NonNull TextView sjapi,
      @NonNull TextView sjmg, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.sjapi = sjapi;
    this.sjmg = sjmg;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEngineeringEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEngineeringEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_engineering_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEngineeringEnvironmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.sjapi;
      TextView sjapi = ViewBindings.findChildViewById(rootView, id);
      if (sjapi == null) {
        break missingId;
      }

      id = R.id.sjmg;
      TextView sjmg = ViewBindings.findChildViewById(rootView, id);
      if (sjmg == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // title is matched against the platform id android.R.id.title, not an app id, so the layout
      // must use that framework id for the lookup to succeed. A failure here reports an android:id
      // resource name.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEngineeringEnvironmentBinding((LinearLayout) rootView, sjapi, sjmg, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
