/*
 * Holds customer data with company contracts and three discount lists. allDiscounts passes the
 * current, future and expired lists, in that order, to a new MergedCollection on each call.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.util.MergedCollection;

import java.util.Collection;
import java.util.List;

/**
 * ApiObject representing customer details.
 */

public class CustomerDetails extends LoyaltyCardContainer {
    public List<CompanyContract> companyContracts;
    public List<Discount> discounts;
    public List<Discount> expiredDiscounts;
    public List<Discount> futureDiscounts;

    /**
     * Returns all discounts in a merged collection.
     */
    public Collection<Discount> allDiscounts() {
        return new MergedCollection<>(discounts, futureDiscounts, expiredDiscounts);
    }

}
