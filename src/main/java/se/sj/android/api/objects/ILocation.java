/*
 * Describes a named place with coordinates, a geo-location flag, a frequent-location flag,
 * synonyms and a route id.
 */
package se.sj.android.api.objects;

import java.util.List;

public interface ILocation {

  String getName();

  boolean hasGeoLocation();

  double getLatitude();

  double getLongitude();

  boolean isFrequentLocation();

  List<String> getSynonyms();

  String getRouteId();

}
