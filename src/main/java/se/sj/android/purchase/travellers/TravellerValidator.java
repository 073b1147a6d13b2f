/*
 * Callbacks that report when validation of a traveller or of its discount starts and stops, and
 * when its validation state changes.
 */
package se.sj.android.purchase.travellers;

import se.sj.android.purchase.Traveller;

public interface TravellerValidator {
    void startValidatingTraveller(Traveller traveller);
    void stopValidatingTraveller(Traveller traveller);
    void startValidatingDiscount(Traveller traveller);
    void stopValidatingDiscount(Traveller traveller);
    void validationStateUpdated(Traveller traveller);
}
