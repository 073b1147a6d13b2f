/*
 * Static getters and setters for ApiLocation's package-private latitude and longitude strings,
 * which ApiLocation$$Parcelable uses to read and write those two fields.
 */
package se.sj.android.api.objects;

public class ApiLocation$$PackageHelper
{
    public static String accessApiLocation$FG$latitude(ApiLocation object)
    {
        return object.latitude;
    }

    public static String accessApiLocation$FG$longitude(ApiLocation object)
    {
        return object.longitude;
    }

    public static void accessApiLocation$FS$latitude(ApiLocation object, final String value)
    {
        object.latitude = value;
    }

    public static void accessApiLocation$FS$longitude(ApiLocation object, final String value)
    {
        object.longitude = value;
    }
}
