/*
 * Holds the shopping cart token of a discount booking and returns it as the booking's cart token;
 * the no-argument constructor leaves it null.
 */
package se.sj.android.api.flows;

public class DiscountBookingResult extends AbsBookingResult {

    public String cartToken;

    public DiscountBookingResult() {
    }

    public DiscountBookingResult(String cartToken) {
        this.cartToken = cartToken;
    }

    @Override
    public String getCartToken() {
        return cartToken;
    }

}
