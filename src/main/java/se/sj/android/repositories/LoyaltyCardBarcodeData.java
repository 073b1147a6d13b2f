/*
 * Immutable value of six string properties, built either through create or from JSON through the
 * Moshi adapter. AutoValue supplies the concrete class with value-based equals, hashCode and
 * toString.
 */
package se.sj.android.repositories;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class LoyaltyCardBarcodeData {

    /**
     * Arguments map to the AutoValue constructor by position. Since all six are String, swapping
     * two of them still compiles.
     */
    public static LoyaltyCardBarcodeData create(String expirationDate,
                                                String firstName,
                                                String iqc,
                                                String memberNumber,
                                                String startDate,
                                                String surName) {
        return new AutoValue_LoyaltyCardBarcodeData(expirationDate, firstName, iqc, memberNumber, startDate, surName);
    }


    public static JsonAdapter<LoyaltyCardBarcodeData> jsonAdapter(Moshi moshi) {
        return new AutoValue_LoyaltyCardBarcodeData.MoshiJsonAdapter(moshi);
    }

    public abstract String expirationDate();

    public abstract String firstName();

    public abstract String iqc();

    public abstract String memberNumber();

    public abstract String startDate();

    public abstract String surName();

}
