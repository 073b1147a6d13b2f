/*
 * Gives typed access to the logo and message views of the widget layout shown when there is no
 * active journey. Both inflate methods lead to bind, which finds the two children by ID and builds
 * the object, or throws naming the first one missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class WidgetNoActiveJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView noActiveJourney;

  private WidgetNoActiveJourneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView noActiveJourney) {
    this.rootView = rootView;
    this.logo = logo;
    this.noActiveJourney = noActiveJourney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNoActiveJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNoActiveJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned root is the
    // layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_no_active_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNoActiveJourneyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still naming the missing
    // view.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.no_active_journey;
      TextView noActiveJourney = ViewBindings.findChildViewById(rootView, id);
      if (noActiveJourney == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing child is reported
      // before a root of the wrong type would fail the cast.
      return new WidgetNoActiveJourneyBinding((RelativeLayout) rootView, logo, noActiveJourney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
