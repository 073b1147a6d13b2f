package se.sj.android.api.objects;

public class Address extends AbsObject
{

    /**
     * Copy an address object.
     *
     * @param original Original object.
     * @return Copy of original object or null if original is null.
     */
    public static Address copy(Address original)
    {
        // Null-tolerant, unlike the copy constructor, which throws on a null argument.
        return original == null ? null : new Address(original);
    }

    /**
     * Creates a new instance.
     */
    public Address()
    {
    }

    /**
     * Creates a copy of another instance.
     *
     * @param other Other instance.
     */
    public Address(Address other)
    {
        this.streetName = other.streetName;
        this.streetNameExtra = other.streetNameExtra;
        this.careOf = other.careOf;
        this.cityName = other.cityName;
        this.zipCode = other.zipCode;
        this.countryCode = other.countryCode;
    }

    /** Streetname and housenumber. */
    public String streetName;

    /** Extra streetname information. */
    public String streetNameExtra;

    /**
     * Care of, "c/o", information. This might be another family member living at the same
     * place or a close relative that is collecting a misplaced package.
     */
    public String careOf;

    /** Cityname. */
    public String cityName;

    /** Zipcode. */
    public String zipCode;

    /** 2 letter country code. */
    public String countryCode;

    /**
     * Diagnostic only; null fields print as 'null' inside the quotes.
     */
    @Override
    public String toString()
    {
        return "Address{" +
               "streetName='" + streetName + '\'' +
               ", streetNameExtra='" + streetNameExtra + '\'' +
               ", careOf='" + careOf + '\'' +
               ", cityName='" + cityName + '\'' +
               ", zipCode='" + zipCode + '\'' +
               ", countryCode='" + countryCode + '\'' +
               '}';
    }
}
