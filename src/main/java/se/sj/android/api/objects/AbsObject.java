/*
 * Base for API value objects; copy() duplicates via ApiUtils.copy, cast to the caller's type.
 */
package se.sj.android.api.objects;

import se.sj.android.api.ApiUtils;

public abstract class AbsObject
{
    AbsObject()
    {
    }

    public <T extends AbsObject> T copy()
    {
        return (T) ApiUtils.copy(this);
    }
}
