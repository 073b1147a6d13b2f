package se.sj.android.api.objects;

/**
 * A class to encapsulate cart token
 */
public class CartToken
{
    /**
     * Bare holder for a cart token, with no checks on the value.
     */
    public String cartToken;
}
