/*
 * Wraps a single required SJAPILoyaltyCard. The constructor rejects null, and equals, hashCode and
 * toString depend on that card alone, compared through its own equals.
 */
package se.sj.android.intravelmode.models;

import se.sj.android.api.objects.SJAPILoyaltyCard;

final class AutoValue_ShowLoyaltyCardAction extends ShowLoyaltyCardAction {

    private final SJAPILoyaltyCard loyaltyCard;

    AutoValue_ShowLoyaltyCardAction(SJAPILoyaltyCard loyaltyCard) {
        // Rejecting null here lets equals and hashCode dereference loyaltyCard directly.
        if (loyaltyCard == null) {
            throw new NullPointerException("Null loyaltyCard");
        }
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    public SJAPILoyaltyCard loyaltyCard() {
        return loyaltyCard;
    }

    @Override
    public String toString() {
        return "ShowLoyaltyCardAction{"
            + "loyaltyCard=" + loyaltyCard
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShowLoyaltyCardAction) {
            ShowLoyaltyCardAction that = (ShowLoyaltyCardAction) o;
            // Any ShowLoyaltyCardAction with an equal card counts as equal, whatever its concrete
            // class.
            return this.loyaltyCard.equals(that.loyaltyCard());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= loyaltyCard.hashCode();
        return h$;
    }

}
