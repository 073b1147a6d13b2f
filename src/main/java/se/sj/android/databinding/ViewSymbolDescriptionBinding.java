/*
 * Holds typed references to the six named children of the view_symbol_description layout and to
 * its ConstraintLayout root, so callers reach them through final fields instead of repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. Bind resolves every
 * child once and calls the private constructor only when all are present; otherwise it throws,
 * naming the first absent ID. Each call builds a new instance over the tree it is given.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;

public final class ViewSymbolDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final MaterialButton symbolButton;

  @NonNull
  public final MarkdownView symbolDescription;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final TextView symbolTitle;

  @NonNull
  public final TextView symbolTitleBig;

  private ViewSymbolDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull MaterialButton symbolButton,
      @NonNull MarkdownView symbolDescription, @NonNull ImageView symbolIcon,
      @NonNull TextView symbolTitle, @NonNull TextView symbolTitleBig) {
    this.rootView = rootView;
    this.header = header;
    this.symbolButton = symbolButton;
    this.symbolDescription = symbolDescription;
    this.symbolIcon = symbolIcon;
    this.symbolTitle = symbolTitle;
    this.symbolTitleBig = symbolTitleBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSymbolDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSymbolDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params are built for that parent, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_symbol_description, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSymbolDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. id always holds the ID
    // of the lookup that just ran, so after a break it names the absent view.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.symbol_button;
      MaterialButton symbolButton = ViewBindings.findChildViewById(rootView, id);
      if (symbolButton == null) {
        break missingId;
      }

      id = R.id.symbol_description;
      MarkdownView symbolDescription = ViewBindings.findChildViewById(rootView, id);
      if (symbolDescription == null) {
        break missingId;
      }

      id = R.id.symbol_icon;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.symbol_title;
      TextView symbolTitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolTitle == null) {
        break missingId;
      }

      id = R.id.symbol_title_big;
      TextView symbolTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (symbolTitleBig == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed, so a root of another
      // class fails here with ClassCastException rather than a missing-ID error.
      return new ViewSymbolDescriptionBinding((ConstraintLayout) rootView, header, symbolButton,
          symbolDescription, symbolIcon, symbolTitle, symbolTitleBig);
    }
    // Example: if header and symbol_button are found but symbol_description is not, id equals
    // R.id.symbol_description here and the message names that resource. The icon lookup and both
    // title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
