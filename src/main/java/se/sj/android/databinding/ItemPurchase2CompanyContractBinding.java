/*
 * Binds the company-contract card: a MaterialCardView root that also serves as the companyContract
 * field, holding a name text, a title text and an arrow image. inflate builds the card and passes
 * it to bind, which takes the card from the root itself and then looks up the three children by
 * id. bind throws with the name of the first child it cannot find. Callers use the text fields for
 * the contract details and the card reference for handlers.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemPurchase2CompanyContractBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for this
   * view.
   */
  @NonNull
  public final MaterialCardView companyContract;

  @NonNull
  public final TextView companyContractName;

  @NonNull
  public final TextView companyContractTitle;

  @NonNull
  public final ImageView companySpinnerArrow;

  private ItemPurchase2CompanyContractBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView companyContract, @NonNull TextView companyContractName,
      @NonNull TextView companyContractTitle, @NonNull ImageView companySpinnerArrow) {
    this.rootView = rootView;
    this.companyContract = companyContract;
    this.companyContractName = companyContractName;
    this.companyContractTitle = companyContractTitle;
    this.companySpinnerArrow = companySpinnerArrow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2CompanyContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2CompanyContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params; with attachToParent true it must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.item_purchase2_company_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2CompanyContractBinding bind(@NonNull View rootView) {
    // The card is the root itself, not a child, so it is taken by a direct cast before the child
    // lookups. A root of another type throws a ClassCastException here, before any child is
    // checked.
    MaterialCardView companyContract = (MaterialCardView) rootView;

    int id;
    // Children are checked as name, title, arrow, each setting id first, so a break leaves the
    // failing id. If name and title are found but company_spinner_arrow is not, the exception
    // names that id.
    missingId: {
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

      // The root is passed twice, once as rootView and once as companyContract.
      return new ItemPurchase2CompanyContractBinding((MaterialCardView) rootView, companyContract,
          companyContractName, companyContractTitle, companySpinnerArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
