/*
 * Binds the fragment_class_information layout, whose LinearLayout root holds a title, a
 * description and a second LinearLayout named includedList. inflate builds the tree and calls
 * bind, which finds the three children by id. The binding is created only when all three exist,
 * and its fields then stay fixed.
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

public final class FragmentClassInformationBinding implements ViewBinding {
  /**
   * The outer LinearLayout, distinct from includedList, which bind finds by id among the root's
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout includedList;

  @NonNull
  public final TextView title;

  private FragmentClassInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description,
      @NonNull LinearLayout includedList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.includedList = includedList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, reaches bind. A true
    // attachToParent calls addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_class_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassInformationBinding bind(@NonNull View rootView) {
    // Records which id is being searched, for the error message after the labelled block.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.included_list;
      LinearLayout includedList = ViewBindings.findChildViewById(rootView, id);
      if (includedList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three children were found; the root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentClassInformationBinding((LinearLayout) rootView, description, includedList, title);
    }
    // Example: a tree with description but no included_list breaks with id equal to
    // R.id.included_list, and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
