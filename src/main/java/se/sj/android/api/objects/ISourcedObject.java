/*
 * Lets an object store and return a Gson JsonElement as its source data.
 */
package se.sj.android.api.objects;

import com.google.gson.JsonElement;

public interface ISourcedObject {

  void setSourceData(JsonElement data);

  JsonElement getSourceData();

}
