/*
 * Carries only a shopping cart token between screens or requests.
 */
package se.sj.android.api.objects;

@SuppressWarnings("unused")
public class DiscountBooking
{
    public String shoppingCartToken;
}
