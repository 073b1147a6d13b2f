/*
 * Binds the item_purchase_dcc_information layout, a LinearLayout root holding nine TextViews, to
 * typed fields. inflate builds the tree and passes the root to bind. bind finds the nine ids in a
 * fixed order, stops at the first one it cannot find, and throws a NullPointerException that names
 * it. Only a complete set reaches the private constructor, so every field of a built instance
 * refers to a view.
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

/**
 * Holds only view references and sets no text; callers fill each TextView themselves.
 */
public final class ItemPurchaseDccInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView dateOfExchangeRate;

  @NonNull
  public final TextView exchangeRate;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView margin;

  @NonNull
  public final TextView sourceOfExchangeRate;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionCurrency;

  @NonNull
  public final TextView transactionId;

  /**
   * Parameters arrive from bind in field order; keep both lists aligned when a view is added or
   * removed.
   */
  private ItemPurchaseDccInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView dateOfExchangeRate, @NonNull TextView exchangeRate,
      @NonNull TextView header, @NonNull TextView margin, @NonNull TextView sourceOfExchangeRate,
      @NonNull TextView transactionAmount, @NonNull TextView transactionCurrency,
      @NonNull TextView transactionId) {
    this.rootView = rootView;
    this.amount = amount;
    this.dateOfExchangeRate = dateOfExchangeRate;
    this.exchangeRate = exchangeRate;
    this.header = header;
    this.margin = margin;
    this.sourceOfExchangeRate = sourceOfExchangeRate;
    this.transactionAmount = transactionAmount;
    this.transactionCurrency = transactionCurrency;
    this.transactionId = transactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDccInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it goes to the inflater with attach false
   * only to shape layout params, and addView then attaches the returned root.
   */
  @NonNull
  public static ItemPurchaseDccInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_dcc_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDccInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it naming the failed view; e.g. if header
      // is missing, amount through exchange_rate are found, id becomes R.id.header, and margin and
      // the later ids are never searched.
      id = R.id.amount;
      // findChildViewById searches below rootView and returns null for an absent id; a view under
      // this id that is not a TextView throws ClassCastException at the assignment instead of
      // breaking out.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date_of_exchange_rate;
      TextView dateOfExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExchangeRate == null) {
        break missingId;
      }

      id = R.id.exchange_rate;
      TextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.margin;
      TextView margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.source_of_exchange_rate;
      TextView sourceOfExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (sourceOfExchangeRate == null) {
        break missingId;
      }

      id = R.id.transaction_amount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_currency;
      TextView transactionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (transactionCurrency == null) {
        break missingId;
      }

      id = R.id.transaction_id;
      TextView transactionId = ViewBindings.findChildViewById(rootView, id);
      if (transactionId == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemPurchaseDccInformationBinding((LinearLayout) rootView, amount,
          dateOfExchangeRate, exchangeRate, header, margin, sourceOfExchangeRate, transactionAmount,
          transactionCurrency, transactionId);
    }
    // getResourceName maps the id to its "package:type/entry" name for the message, and throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
