/*
 * Binds the views of the activity_onboarding layout to typed fields. inflate() inflates the layout
 * and hands its root to bind(), which finds the skip, primary and secondary buttons, the view
 * pager and its indicator, in that order. On the first absent view it throws NullPointerException
 * with that view's resource name. The root itself must be a ConstraintLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.apputils.appcompat.ui.pagerindicator.ViewPagerIndicator;

import se.sj.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the view passed to bind(), not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionSkip;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionSkip,
      @NonNull Button primaryButton,
      @NonNull Button secondaryButton,
      @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.actionSkip = actionSkip;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate; the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, while a non-null parent still
    // supplies layout params. Attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so at a break it always holds the ID that was just
    // found missing.
    missingId: {
      // Lookups run in field order; an earlier missing view hides any later ones.
      id = R.id.action_skip;
      Button actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException after a full lookup pass.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, actionSkip, primaryButton, secondaryButton, viewPager, viewPagerIndicator);
    }
    // Example: with primary_button missing, action_skip is found, the second lookup breaks with id
    // equal to R.id.primary_button, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
