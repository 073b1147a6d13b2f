/*
 * Binds the purchase success layout. The inflate overloads build the view tree and pass its root
 * to bind, which looks up the done button, the header placeholder view and the recycler view by
 * ID. If any of them is absent, bind throws with that ID's resource name instead of returning a
 * partial binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class FragmentPurchasePaySuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionDone;

  @NonNull
  public final View headerAccessibilityPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same CoordinatorLayout as rootView; bind casts the root once for each field and
   * passes both to the constructor.
   */
  @NonNull
  public final CoordinatorLayout root;

  private FragmentPurchasePaySuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionDone, @NonNull View headerAccessibilityPlaceholder,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.headerAccessibilityPlaceholder = headerAccessibilityPlaceholder;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment off keeps the returned view as this layout's root. When
   * attachToParent is true, the view is then added to parent by hand, which fails if parent is
   * null.
   */
  @NonNull
  public static FragmentPurchasePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasePaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the view being searched for. The code
    // after the block turns that ID into a resource name of package, type and entry for the
    // message.
    missingId: {
      id = R.id.action_done;
      MaterialButton actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.header_accessibility_placeholder;
      View headerAccessibilityPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerAccessibilityPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not looked up; it is the passed view cast directly, and a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentPurchasePaySuccessBinding((CoordinatorLayout) rootView, actionDone,
          headerAccessibilityPlaceholder, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
