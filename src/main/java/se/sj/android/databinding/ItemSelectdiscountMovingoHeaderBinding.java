/*
 * Binds the header item of the discount selection list, a layout made of a single TextView. The
 * root and the text field are the same view, so bind looks up no children and only checks for null
 * and casts. inflate produces the view and passes it to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemSelectdiscountMovingoHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemSelectdiscountMovingoHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectdiscountMovingoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the TextView comes back without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectdiscountMovingoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only shapes layout params. When attachToParent is true the
    // view is added below, and a null parent throws there.
    View root = inflater.inflate(R.layout.item_selectdiscount_movingo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectdiscountMovingoHeaderBinding bind(@NonNull View rootView) {
    // A null view triggers a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is taken as the text view directly. A root of another type throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemSelectdiscountMovingoHeaderBinding((TextView) rootView, text);
  }
}
