/*
 * Callback contract for a purchase root fragment, notified when the selected stations, the company
 * contract, its availability or the promotion code change.
 */
package se.sj.android.purchase;

import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.journey.main.QualifiedCompanyContract;

public interface PurchaseRootFragment {
    void onSelectedStationsChanged(RequiredBasicObject from, RequiredBasicObject to);

    void onCompanyContractChanged(QualifiedCompanyContract companyContract);

    void onCompanyContractAvailabilityChanged(boolean companyContractAvailable);

    void onPromotionCodeChanged(String promotionCode);
}
