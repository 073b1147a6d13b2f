/*
 * Lets an object store a long JSON checksum alongside its source data as raw bytes.
 */
package se.sj.android.api.objects;

public interface IStoreable {
  void setJsonChecksum(long checksum);

  long getJsonChecksum();

  void setSourceData(byte[] sourceData);

  byte[] getSourceData();
}
