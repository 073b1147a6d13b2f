/*
 * Gives typed access to the views of the fragment_fragment_registerloyaltypoints layout, whose
 * root is a CoordinatorLayout. inflate builds the tree and passes the root to bind. bind looks up
 * nine views by id and takes a tenth, coordinatorLayout, from the root itself, then hands all ten
 * to the private constructor. A missing view stops bind with a NullPointerException naming the
 * first id not found, so a binding is never built with a gap.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;

public final class FragmentFragmentRegisterloyaltypointsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionRegister;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The same object as rootView: bind fills it by casting the root instead of by a lookup, so it
   * is never searched for and can never trigger the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Distinct from ticketChallengeInput below; both are TextInputEditText, and each is resolved by
   * its own id.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout ticketChallengeContainer;

  @NonNull
  public final TextView ticketChallengeInfoLabel;

  @NonNull
  public final TextInputEditText ticketChallengeInput;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFragmentRegisterloyaltypointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRegister, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText input, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout ticketChallengeContainer, @NonNull TextView ticketChallengeInfoLabel,
      @NonNull TextInputEditText ticketChallengeInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionRegister = actionRegister;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.input = input;
    this.scrollView = scrollView;
    this.ticketChallengeContainer = ticketChallengeContainer;
    this.ticketChallengeInfoLabel = ticketChallengeInfoLabel;
    this.ticketChallengeInput = ticketChallengeInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragmentRegisterloyaltypointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragmentRegisterloyaltypointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root and not parent; parent
    // only supplies layout params, and the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_fragment_registerloyaltypoints, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragmentRegisterloyaltypointsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the missing id. Lookups run in the
    // listed order, so if both input and toolbar are absent, only input is named in the exception.
    missingId: {
      id = R.id.action_register;
      Button actionRegister = ViewBindings.findChildViewById(rootView, id);
      if (actionRegister == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // No id is set or checked because the root itself is used. If the root is not a
      // CoordinatorLayout, this throws ClassCastException here, after the first three lookups
      // succeed and before the rest run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticket_challenge_container;
      LinearLayout ticketChallengeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketChallengeContainer == null) {
        break missingId;
      }

      id = R.id.ticket_challenge_info_label;
      TextView ticketChallengeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketChallengeInfoLabel == null) {
        break missingId;
      }

      id = R.id.ticket_challenge_input;
      TextInputEditText ticketChallengeInput = ViewBindings.findChildViewById(rootView, id);
      if (ticketChallengeInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast repeats the earlier one, which already succeeded, so it cannot fail at this
      // point.
      return new FragmentFragmentRegisterloyaltypointsBinding((CoordinatorLayout) rootView,
          actionRegister, appBar, contentContainer, coordinatorLayout, input, scrollView,
          ticketChallengeContainer, ticketChallengeInfoLabel, ticketChallengeInput, toolbar);
    }
    // The id left by the break is turned into its resource name, of the form package:id/input, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
