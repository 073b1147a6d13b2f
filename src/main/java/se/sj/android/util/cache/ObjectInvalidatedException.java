package se.sj.android.util.cache;

import java.io.IOException;

/**
 * Thrown to indicate that the cached object has been invalidated.
 */
class ObjectInvalidatedException extends IOException
{
}
