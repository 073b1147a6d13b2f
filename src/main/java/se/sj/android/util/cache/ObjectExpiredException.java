package se.sj.android.util.cache;

import java.io.IOException;

/**
 * Thrown to indicate that the cached object has expired.
 */
class ObjectExpiredException extends IOException
{
}
