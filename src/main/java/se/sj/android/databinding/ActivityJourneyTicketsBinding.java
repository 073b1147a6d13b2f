/*
 * Binds the views of the activity_journey_tickets layout to typed fields. inflate() inflates the
 * layout and delegates to bind(), which looks up the discount button, page indicator and view
 * pager under the root, in that order. It throws NullPointerException naming the first one it
 * cannot find. The root doubles as the container field, so container and getRoot() return the same
 * LinearLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.apputils.appcompat.ui.pagerindicator.ViewPagerIndicator;

import se.sj.android.R;

public final class ActivityJourneyTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind() casts the root rather than looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button discountsButton;

  @NonNull
  public final ViewPagerIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityJourneyTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull Button discountsButton,
      @NonNull ViewPagerIndicator pageIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.discountsButton = discountsButton;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one.
   */
  @NonNull
  public static ActivityJourneyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root rather than the parent,
    // which is what bind() needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_journey_tickets, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID,
    // which the code after the block turns into a resource name.
    missingId: {
      // An unchecked cast: a root of another type throws ClassCastException here, before any
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.discounts_button;
      Button discountsButton = ViewBindings.findChildViewById(rootView, id);
      if (discountsButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      ViewPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityJourneyTicketsBinding((LinearLayout) rootView, container, discountsButton, pageIndicator, viewPager);
    }
    // Example: if page_indicator is absent, id equals R.id.page_indicator when the break fires, so
    // the message names that resource and view_pager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
