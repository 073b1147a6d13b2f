package se.sj.android.mtb.domain.container.ticket.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Objects;

import se.sj.android.mtb.util.ObjectHelper;

/**
 * The monetary price used for the purchase of a ticket.
 *
 * The amount is rounded to 2 decimal places.
 *
 */
public class Money {

    private BigDecimal amount;
    private Currency currency;

    /**
     * Constructor.
     *
     * @param amount   The amount of the given currency. Mandatory parameter.
     * @param currency The currency. Mandatory parameter.
     */
    public Money(double amount, Currency currency) {
        // new BigDecimal(double) keeps the exact binary value; 0.1 becomes
        // 0.1000000000000000055..., which the scaling below rounds to 0.10.
        this(new BigDecimal(amount), currency);
    }

    /**
     * Constructor.
     *
     * @param amount   The amount of the given currency. Mandatory parameter.
     * @param currency The currency. Mandatory parameter.
     */
    public Money(BigDecimal amount, Currency currency) {
        // Amounts are scaled to two decimals with HALF_UP, e.g. 10.005 becomes 10.01 and 10.004
        // becomes 10.00; equals then compares these scaled values.
        this.amount = amount.setScale(2, RoundingMode.HALF_UP);
        this.currency = currency;

        ObjectHelper.checkParameter(currency, "currency");
        // The check is made on the unrounded argument, not on the stored, rounded amount.
        ObjectHelper.checkPositiveParameter(amount, "amount");
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object object) {
        return (object != null) && (object instanceof Money) && (equalsHelper((Money) object));
    }

    private boolean equalsHelper(Money o) {
        return Objects.equals(getAmount(), o.getAmount()) &&
            Objects.equals(getCurrency(), o.getCurrency());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("Money:{");
        sb.append("amount=" + getAmount() + ", ");
        // Prints the ISO currency code, e.g. SEK, instead of the Currency object's default text.
        sb.append("currency=" + getCurrency().getCurrencyCode() + "}");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currency);
    }

}
