package se.prineza.x2ab.mtb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Utility class that can be used to compress and decompress bytes.<br>
 * <br>
 * The implementation is based on the Java built-in library (java.util.zip).
 * 
 */
public class ZipUtil {
  
  
  
  private ZipUtil() {
      // Prevent instantiation
  }
  
  
  /**
   * Compresses bytes using the ZIP algorithm.
   * 
   * @param value  the uncompressed value.
   * @return       the compressed value.
   */
  public static byte[] compress(byte[] value) throws IOException {
    Deflater deflater = new Deflater();
    deflater.setInput(value);
    deflater.finish();

    ByteArrayOutputStream baos = new ByteArrayOutputStream(value.length);
    byte[] buffer = new byte[1024];
    while (!deflater.finished()) {
      int count = deflater.deflate(buffer);
      if(count == 0) {
        throw new IOException("Can not compress. Data buffer is empty.");
      }
      baos.write(buffer, 0, count);
    }
    deflater.end();
    baos.close();
    
    return baos.toByteArray();
  }
  
  
  /**
   * Decompresses bytes using the ZIP algorithm.
   * 
   * @param value  the compressed value.
   * @return       the decompressed value.
   */
  public static byte[] decompress(byte[] value) throws IOException, DataFormatException {
    Inflater inflater = new Inflater();   
    inflater.setInput(value);

    ByteArrayOutputStream baos = new ByteArrayOutputStream(value.length);
    byte[] buffer = new byte[1024];
    while (!inflater.finished()) {
      int count = inflater.inflate(buffer);
      if(count == 0) {
        throw new IOException("Can not decompress. Data buffer is empty or dictionary is needed.");
      }
      baos.write(buffer, 0, count);
    }
    
    inflater.end();
    baos.close();
    
    return baos.toByteArray();
  }
}
