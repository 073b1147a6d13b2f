/*
 * Opens an HTTP connection for a URL through Firebase Performance instrumentation, and rethrows
 * any failure unchecked so the interface method needs no throws clause.
 */
package com.google.android.libraries.maps.g;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

final class zzn
  implements zzq
{
  @Override
  public final HttpURLConnection zza(URL url)
  {
    try
    {
      return (HttpURLConnection)(URLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
    }
    catch (Throwable thrown)
    {
      // The throw keyword lets the compiler treat this path as ending; sneakyThrow itself always
      // throws and never returns.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
