/*
 * Binds the view_symbol_item layout: a LinearLayout root with a segmentTitle text view and a
 * symbolDescriptionContainer layout beneath it. inflate passes its detached root into bind. bind
 * looks up both children by ID. It either returns a binding holding all three views or throws,
 * naming the first missing ID.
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

public final class ViewSymbolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView segmentTitle;

  @NonNull
  public final LinearLayout symbolDescriptionContainer;

  private ViewSymbolItemBinding(@NonNull LinearLayout rootView, @NonNull TextView segmentTitle,
      @NonNull LinearLayout symbolDescriptionContainer) {
    this.rootView = rootView;
    this.segmentTitle = segmentTitle;
    this.symbolDescriptionContainer = symbolDescriptionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSymbolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSymbolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens below, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_symbol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSymbolItemBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    missingId: {
      // segment_title is checked before symbol_description_container, so the error reports it when
      // both are absent.
      id = R.id.segment_title;
      TextView segmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (segmentTitle == null) {
        break missingId;
      }

      id = R.id.symbol_description_container;
      LinearLayout symbolDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (symbolDescriptionContainer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException for any root
      // that is not a LinearLayout.
      return new ViewSymbolItemBinding((LinearLayout) rootView, segmentTitle,
          symbolDescriptionContainer);
    }
    // Converts the int ID kept in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
