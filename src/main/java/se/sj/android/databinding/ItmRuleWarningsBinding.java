/*
 * Binds the itm_rule_warnings layout, a MaterialCardView with a read-more button and a text view,
 * to typed references. Both inflate overloads inflate the layout and delegate to bind. bind must
 * find action_readMore and then text before the private constructor stores them, so both fields
 * are non-null in any returned binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmRuleWarningsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button actionReadMore;

  @NonNull
  public final TextView text;

  private ItmRuleWarningsBinding(@NonNull MaterialCardView rootView, @NonNull Button actionReadMore,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.actionReadMore = actionReadMore;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmRuleWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmRuleWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so bind always receives the card; attachment,
    // if requested, follows via addView.
    View root = inflater.inflate(R.layout.itm_rule_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmRuleWarningsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.action_readMore;
      Button actionReadMore = ViewBindings.findChildViewById(rootView, id);
      if (actionReadMore == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItmRuleWarningsBinding((MaterialCardView) rootView, actionReadMore, text);
    }
    // If actionReadMore is missing, text is never looked up and the message names action_readMore
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
