/*
 * Contract for the host that holds the purchase form's state. It gets and sets the from and to
 * stations, the company contract and the promotion code. It also has pick methods for company
 * contracts, which take a View, and for promotion codes.
 */
package se.sj.android.purchase;

import android.view.View;

import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.journey.main.QualifiedCompanyContract;

public interface PurchaseRootFragmentHandler {
    void setSelectedStations(
            RequiredBasicObject from,
            RequiredBasicObject to);

    RequiredBasicObject getSelectedFromStation();

    RequiredBasicObject getSelectedToStation();

    void pickCompanyContracts(View view);

    QualifiedCompanyContract getCompanyContract();

    void setCompanyContract(QualifiedCompanyContract companyContract);

    void pickPromotionCode();

    String getPromotionCode();

    void setPromotionCode(String promotionCode);
}
