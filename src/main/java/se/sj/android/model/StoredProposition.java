/*
 * Cupboard row holding one customer's copy of a Proposition, with its id, weight, availability and
 * type copied into columns for joins, filters and sorting.
 */
package se.sj.android.model;

import org.joda.time.DateTime;

import se.sj.android.api.objects.Proposition;

public class StoredProposition extends Model {
    public long offerId;
    public long weight;
    /**
     * Integer, so a missing availability is stored as NULL, which the usable-propositions query
     * treats as unlimited.
     */
    public Integer availability;
    public String customerId;
    public String offerType;
    public Proposition proposition;
    public DateTime updated;

    public StoredProposition() {
        //No-param constructor for Cupboard
    }

    public StoredProposition(Proposition proposition, String customerId) {
        offerId = proposition.getOfferId();
        weight = proposition.getWeight();
        availability = proposition.getAvailability();
        this.customerId = customerId;
        offerType = proposition.getOfferType();
        this.proposition = proposition;
        this.updated = DateTime.now();
    }
}
