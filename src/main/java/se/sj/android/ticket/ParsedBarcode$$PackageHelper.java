/*
 * Exposes ParsedBarcode's package-private no-argument constructor through a public static method.
 */
package se.sj.android.ticket;

public class ParsedBarcode$$PackageHelper {

    public static ParsedBarcode accessParsedBarcode$INIT() {
        return new ParsedBarcode();
    }

}
