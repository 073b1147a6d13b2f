/*
 * Gives callers outside this package a way to run Customer's package-private constructor.
 */
package se.sj.android.api.objects;

public class Customer$$PackageHelper {

    public static Customer accessCustomer$INIT() {
        return new Customer();
    }
}
