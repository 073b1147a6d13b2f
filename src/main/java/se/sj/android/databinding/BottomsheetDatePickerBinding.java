/*
 * Binds the bottomsheet_date_picker layout. inflate creates the LinearLayout tree, and bind
 * resolves the date labels row, the recycler view and the title text by id, in that order, before
 * constructing the binding. The constructor is private, so instances come only from bind, either
 * directly or through inflate.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class BottomsheetDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLabels;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private BottomsheetDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLabels, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dateLabels = dateLabels;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root inflated without parent layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_date_picker, parent, false);
    // Attaching here is the caller's choice; when it is true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date_labels;
      LinearLayout dateLabels = ViewBindings.findChildViewById(rootView, id);
      if (dateLabels == null) {
        break missingId;
      }

      // Reached only after date_labels was found, so if two views are missing only the first in
      // this order is reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomsheetDatePickerBinding((LinearLayout) rootView, dateLabels, recyclerView,
          title);
    }
    // getResourceName gives the package-qualified name, ending in :id/recycler_view when the list
    // is the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
