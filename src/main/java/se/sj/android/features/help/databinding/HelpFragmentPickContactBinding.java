/*
 * Wraps the help_fragment_pick_contact layout, exposing its CoordinatorLayout root plus ten views
 * found by ID, covering the app bar and toolbar, a scrolling chat area, two buttons, a view group
 * and a progress container. inflate creates the layout and passes the root to bind. bind resolves
 * the ten children in declaration order and fails on the first absent one with its resource name.
 * The holder is immutable after construction and keeps no other state.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.features.help.R;
import se.sj.android.features.help.chat.ui.ChatDialogueView;
import se.sj.android.features.help.contact.pick.ui.LargeChatButton;

public final class HelpFragmentPickContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final NestedScrollView chatPickNestedScrollView;

  @NonNull
  public final ChatDialogueView chatView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up: bind assigns the root itself, so this is the object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LargeChatButton openChatButton;

  /**
   * A ConstraintLayout Group is itself a view with an ID, so bind finds it like any other child
   * and requires it to exist.
   */
  @NonNull
  public final Group openChatGroup;

  @NonNull
  public final AppBarLayout pickContactAppBarLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final Button showOtherContact;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private HelpFragmentPickContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout buttonContainer,
      @NonNull NestedScrollView chatPickNestedScrollView, @NonNull ChatDialogueView chatView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LargeChatButton openChatButton,
      @NonNull Group openChatGroup, @NonNull AppBarLayout pickContactAppBarLayout,
      @NonNull FrameLayout progressContainer, @NonNull Button showOtherContact,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.chatPickNestedScrollView = chatPickNestedScrollView;
    this.chatView = chatView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.openChatButton = openChatButton;
    this.openChatGroup = openChatGroup;
    this.pickContactAppBarLayout = pickContactAppBarLayout;
    this.progressContainer = progressContainer;
    this.showOtherContact = showOtherContact;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentPickContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentPickContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's own root, not the parent; parent, when given,
    // supplies layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.help_fragment_pick_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentPickContactBinding bind(@NonNull View rootView) {
    // Set before every lookup, and each break follows an assignment, so on the error path id names
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.chatPickNestedScrollView;
      NestedScrollView chatPickNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chatPickNestedScrollView == null) {
        break missingId;
      }

      id = R.id.chatView;
      // The view at this ID must be a ChatDialogueView; a view of another type fails the
      // assignment with ClassCastException instead of breaking out.
      ChatDialogueView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // This cast sits between lookups; a root that is not a CoordinatorLayout escapes as
      // ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.openChatButton;
      LargeChatButton openChatButton = ViewBindings.findChildViewById(rootView, id);
      if (openChatButton == null) {
        break missingId;
      }

      id = R.id.openChatGroup;
      Group openChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (openChatGroup == null) {
        break missingId;
      }

      id = R.id.pickContactAppBarLayout;
      AppBarLayout pickContactAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickContactAppBarLayout == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.showOtherContact;
      Button showOtherContact = ViewBindings.findChildViewById(rootView, id);
      if (showOtherContact == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new HelpFragmentPickContactBinding((CoordinatorLayout) rootView, buttonContainer,
          chatPickNestedScrollView, chatView, collapsingToolbarLayout, coordinatorLayout,
          openChatButton, openChatGroup, pickContactAppBarLayout, progressContainer, showOtherContact,
          toolbar);
    }
    // If chatView is absent but the two lookups before it succeeded, id was last set to
    // R.id.chatView, so the message ends in id/chatView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
