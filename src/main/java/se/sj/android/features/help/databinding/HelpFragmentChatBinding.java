/*
 * Gives typed access to the help_fragment_chat layout: a CoordinatorLayout root with an app bar, a
 * toolbar and a ChatDialogueView. bind looks up those three children by id and stops at the first
 * one that is absent, reporting its resource name. The root is exposed twice, as getRoot() and as
 * coordinatorLayout. The inflate overloads always finish in bind.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.features.help.R;
import se.sj.android.features.help.chat.ui.ChatDialogueView;

public final class HelpFragmentChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ChatDialogueView chatView;

  /**
   * The same instance as the root; it is filled by casting rootView, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private HelpFragmentChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ChatDialogueView chatView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chatView = chatView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so the returned view is the layout root. Attaching happens
    // separately with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.help_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is appBarLayout, chatView, toolbar. A missing view raises NullPointerException
   * naming its id, while a view of the wrong class raises ClassCastException at its assignment.
   */
  @NonNull
  public static HelpFragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so the failure message below can name whichever view was
      // absent.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatDialogueView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it never breaks out of the block. A root of
      // another class throws ClassCastException here, after two lookups have already succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView is passed both as the root and as
      // coordinatorLayout.
      return new HelpFragmentChatBinding((CoordinatorLayout) rootView, appBarLayout, chatView,
          coordinatorLayout, toolbar);
    }
    // For example, if only the toolbar is missing, id still holds R.id.toolbar from its last
    // assignment, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
