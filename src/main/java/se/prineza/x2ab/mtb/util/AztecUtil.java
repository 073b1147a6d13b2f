package se.prineza.x2ab.mtb.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import se.prineza.x2ab.mtb.domain.exception.MTBAztecException;

/**
 * Utility class for creating and decoding Aztec codes.<br>
 * 
 */
public class AztecUtil {
  private static final int ERROR_CORRECTION_RATE = 23;
  private static final int WHITE_RGB = new Color(255, 255, 255).getRGB();
  private static final int BLACK_RGB = new Color(0, 0, 0).getRGB();
  
  
  private AztecUtil() {
      // Prevent instantiation
  }
  
  
  /**
   * Creates an Aztec code represented as a byte array in an image format by a text message.
   * The encoding/decoding process used is from Google ZXing.
   * The Aztec code uses a predefined error correction value of 23%.
   * 
   * @param content  A byte array containing the textual information to be encoded as an Aztec code (outer).
   * @param charset  The character-encoding to interpret the text data (UTF-8 is recommended).   
   * @param width    The width of the generated Aztec code in number of pixels.
   * @param height   The height of the generated Aztec code in number of pixels.
   * @return  the byte array that represents an Aztec code (image) created by a text message.
   * @throws  MTBAztecException  if the creation of an Aztec code fails.
   */
  public static byte[] createAztecCode(byte[] content, String charset, int width, int height) throws MTBAztecException {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      String text = new String(content, charset);
      createAztecCode(text, charset, width, height, baos);
      baos.close();
      
      return baos.toByteArray();
    } 
    catch (Exception e) {
      throw new MTBAztecException("Failed to create Aztec code.", e);
    }
  }
  
  
  private static void createAztecCode(String content, String charset, int width, int height, OutputStream outputStream) throws IOException {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, charset);
    hints.put(EncodeHintType.ERROR_CORRECTION, Integer.valueOf(ERROR_CORRECTION_RATE));
    BitMatrix bitMatrix = new AztecWriter().encode(content, BarcodeFormat.AZTEC, width, height, hints);
    
    BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
    for (int x = 0; x < width; x++) {
      for(int y = 0; y < height; y++) {
        bufferedImage.setRGB(x, y, bitMatrix.get(x, y) ? BLACK_RGB : WHITE_RGB);
      }
    }
    
    ImageIO.write(bufferedImage, "png", outputStream);
  }
  
  
  /**
   * Decodes an Aztec code represented as a byte array in an image format to the corresponding text message.
   * The encoding/decoding process used is from Google ZXing. 
   * 
   * @param content  A byte array representing an Aztec code in an image format (inner).
   * @param charset  The character-encoding to interpret the text data (UTF-8 is recommended).
   * @return  the byte array that is decoded from the text message, encoded with the given charset.
   * @throws  MTBAztecException  if the decoding of an Aztec code fails.
   */
  public static byte[] decodeAztecCode(byte[] content, String charset) throws MTBAztecException {
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(content);
      String text = decodeAztecCode(bais, charset);
      bais.close();
      
      return text.getBytes(charset);
    } 
    catch (Exception e) {
      throw new MTBAztecException("Failed to decode Aztec code.", e);
    }
  }
  
  
  private static String decodeAztecCode(InputStream inputStream, String charset) throws IOException, NotFoundException, FormatException {
    BufferedImage bufferedImage = ImageIO.read(inputStream);
    if(bufferedImage == null) {
      throw new IOException("Failed to read Aztec code image.");
    }
    
    BufferedImageLuminanceSource bufferedImageLuminanceSource = new BufferedImageLuminanceSource(bufferedImage);
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(bufferedImageLuminanceSource));
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.CHARACTER_SET, charset);
    
    return new AztecReader().decode(bitmap, hints).getText();
  }
}
