/*
 * Keeps the raw JsonElement an object was built from and exposes it through the ISourcedObject
 * setter and getter.
 */
package se.sj.android.api.objects;

import com.google.gson.JsonElement;

import se.sj.android.annotations.JsonExclude;

public class SourcedObject implements ISourcedObject {

    @JsonExclude
    protected JsonElement sourceData;

    @Override
    public void setSourceData(JsonElement sourceData) {
        this.sourceData = sourceData;
    }

    @Override
    public JsonElement getSourceData() {
        return sourceData;
    }

}
