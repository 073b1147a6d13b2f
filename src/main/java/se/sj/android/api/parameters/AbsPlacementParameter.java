/*
 * Holds a placement choice sent as a request parameter: a segment key, serialized under the JSON
 * name "serviceGroupKey", plus a characteristic id and a compartment property id. It is filled
 * from a Placement's group, item and element ids and its default ids, or copied field by field
 * from another instance. Equality and hash code are both built from these same three fields.
 */
package se.sj.android.api.parameters;

import com.google.gson.annotations.SerializedName;

import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.util.CompareUtils;

public abstract class AbsPlacementParameter extends AbsParameter
{
    @SerializedName("serviceGroupKey")
    public SegmentKey segmentKey;
    public String characteristicId;
    public String compartmentPropertyId;

    protected AbsPlacementParameter()
    {
    }

    public AbsPlacementParameter(Placement placement)
    {
        // The placement's key is a ServiceGroupElementKey now, with the same group, item and
        // element ids.
        segmentKey = new SegmentKey(placement.getServiceGroupKey().getGroupId(),
                placement.getServiceGroupKey().getItemId(), placement.getServiceGroupKey().getElementId());
        characteristicId = placement.getDefaultCharacteristicId();
        compartmentPropertyId = placement.getDefaultCompartmentPropertyId();
    }

    public AbsPlacementParameter(AbsPlacementParameter other)
    {
        // These are reference copies, so both instances share the same SegmentKey object.
        segmentKey = other.segmentKey;
        characteristicId = other.characteristicId;
        compartmentPropertyId = other.compartmentPropertyId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Because this check uses instanceof, instances of different subclasses compare equal when
        // their three fields match.
        if (!(o instanceof AbsPlacementParameter))
        {
            return false;
        }

        AbsPlacementParameter that = (AbsPlacementParameter) o;
        return CompareUtils.equals(segmentKey, that.segmentKey)
                && CompareUtils.equals(characteristicId, that.characteristicId)
                && CompareUtils.equals(compartmentPropertyId, that.compartmentPropertyId);
    }

    @Override
    public int hashCode()
    {
        // A null field adds 0, so with all three fields null the result is 0.
        int result = segmentKey != null ? segmentKey.hashCode() : 0;
        result = 31 * result + (characteristicId != null ? characteristicId.hashCode() : 0);
        result = 31 * result + (compartmentPropertyId != null ? compartmentPropertyId.hashCode() : 0);
        return result;
    }
}
