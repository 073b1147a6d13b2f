/*
 * Query values for fetching propositions: the logged-in customer's id, two filter flags, and the
 * proposition types to include.
 */
package se.sj.android.api.parameters;

import se.sj.android.account.LoggedInCustomer;

public class PropositionParameter
{
    public String customerId;
    public boolean filterDismissed;
    public boolean filterUsed;
    public String[] types;

    public PropositionParameter(LoggedInCustomer customer, boolean filterDismissed, boolean filterUsed, String ... types)
    {
        this.customerId = customer.customer().getId();
        this.filterDismissed = filterDismissed;
        this.filterUsed = filterUsed;
        // The varargs array is stored as given, so an array passed in by the caller stays shared
        // with the caller.
        this.types = types;
    }
}
