/*
 * An amount of money in one currency, rounded to two decimals, with value equality.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Objects;

import se.prineza.x2ab.mtb.util.ObjectHelper;

public class Money {
    
    private BigDecimal amount;
    private Currency currency;
    
    public Money(double amount, Currency currency) {
        
        // new BigDecimal(double) keeps the exact binary value before rounding. So 0.125 becomes
        // 0.13, but 2.675, stored in binary just below itself, becomes 2.67.
        this(new BigDecimal(amount), currency);
    }
    
    public Money(BigDecimal amount, Currency currency) {
        
        // Rounding happens before the checks, so checkPositiveParameter sees the unrounded
        // argument.
        this.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        this.currency = currency;
        
        ObjectHelper.checkParameter(currency, "currency");
        ObjectHelper.checkPositiveParameter(amount, "amount");
    }
    
    public BigDecimal getAmount() {
        return amount;
    }
    
    public Currency getCurrency() {
        return currency;
    }
    
    @Override
    public boolean equals(Object o) {
        
        boolean result = false;
        
        if (o != null && o instanceof Money) {
            result = equalsHelper((Money)o);
        } 
        
        return result;
    }

    private boolean equalsHelper(Money money) {
        
        // Every stored amount has scale 2, so BigDecimal.equals, which also compares scale,
        // matches by value here: 1.5 and 1.50 both become 1.50 and are equal.
        return Objects.equals(getAmount(), money.getAmount()) && Objects.equals(getCurrency(), money.getCurrency());
    }

    @Override
    public String toString() {
        
        StringBuffer result = new StringBuffer("Money:{");
        
        result.append("amount" + "=" + getAmount() + ", ");
        result.append("currency"  + "=" + getCurrency().getCurrencyCode() + "}");
        
        return result.toString();
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(amount, currency);
    }
}
