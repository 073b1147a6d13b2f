/*
 * Binds the company contract row layout. inflate builds it from
 * R.layout.item_purchase_company_contract, and bind resolves the name and title texts, the spinner
 * arrow and the top and bottom dividers by ID. The root ConstraintLayout doubles as
 * companyContract, so both names reach the same view. Any absent child makes bind throw rather
 * than return a partial binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseCompanyContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout companyContract;

  @NonNull
  public final TextView companyContractName;

  @NonNull
  public final TextView companyContractTitle;

  @NonNull
  public final ImageView companySpinnerArrow;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  private ItemPurchaseCompanyContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout companyContract, @NonNull TextView companyContractName,
      @NonNull TextView companyContractTitle, @NonNull ImageView companySpinnerArrow,
      @NonNull View dividerBottom, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.companyContract = companyContract;
    this.companyContractName = companyContractName;
    this.companyContractTitle = companyContractTitle;
    this.companySpinnerArrow = companySpinnerArrow;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseCompanyContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseCompanyContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params and returns
    // the root, not the parent.
    View root = inflater.inflate(R.layout.item_purchase_company_contract, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseCompanyContractBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type throws ClassCastException here
      // and never reaches the error path below.
      ConstraintLayout companyContract = (ConstraintLayout) rootView;

      id = R.id.company_contract_name;
      TextView companyContractName = ViewBindings.findChildViewById(rootView, id);
      if (companyContractName == null) {
        break missingId;
      }

      id = R.id.company_contract_title;
      TextView companyContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyContractTitle == null) {
        break missingId;
      }

      id = R.id.company_spinner_arrow;
      ImageView companySpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (companySpinnerArrow == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The lookups run in a fixed order. For example, if only divider_top is absent, the four
      // earlier lookups succeed, id ends as R.id.divider_top, and the message names it.
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      return new ItemPurchaseCompanyContractBinding((ConstraintLayout) rootView, companyContract,
          companyContractName, companyContractTitle, companySpinnerArrow, dividerBottom, dividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
