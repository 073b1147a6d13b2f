/*
 * Binds the fragment_cancel_ticket layout: a CoordinatorLayout root with a RecyclerView, a toolbar
 * and an included price section. inflate creates the tree and calls bind. bind finds each child by
 * id and, for the included section, passes the found view to RebookingPriceSnackbarBinding.bind,
 * storing that nested binding in place of a plain view. A missing child ends bind with a
 * NullPointerException that names it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentCancelTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included price section rather than a single view; its own fields give
   * access to the views inside that section.
   */
  @NonNull
  public final RebookingPriceSnackbarBinding priceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCancelTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RebookingPriceSnackbarBinding priceLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.priceLayout = priceLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps inflate's result as the layout's own root. Manual addView follows when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price_layout;
      // The include is first found as a plain View, and only the nested bind gives it structure.
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      // Runs before recycler_view and toolbar are looked up, so any exception thrown by the nested
      // bind leaves this method before those lookups, and this method's own missing-id message is
      // not produced.
      RebookingPriceSnackbarBinding binding_priceLayout = RebookingPriceSnackbarBinding.bind(priceLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached after the nested binding and both direct lookups succeed; the root is cast to
      // CoordinatorLayout.
      return new FragmentCancelTicketBinding((CoordinatorLayout) rootView, binding_priceLayout, recyclerView, toolbar);
    }
    // Example: with price_layout and recycler_view present but no toolbar, id holds R.id.toolbar,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
