/*
 * Passes a LoyaltyCardNumberAdapter to WrappedValueListAdapter to handle lists of card numbers.
 */
package se.sj.android.api.converters;

public class LoyaltyCardNumbersAdapter extends WrappedValueListAdapter<String> {

    public LoyaltyCardNumbersAdapter() {
        super(new LoyaltyCardNumberAdapter());
    }

}
