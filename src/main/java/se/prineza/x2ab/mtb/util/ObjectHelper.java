package se.prineza.x2ab.mtb.util;

import java.math.BigDecimal;

/**
 * Various helper methods for verifying basic objects like strings and numbers.
 * 
 */
public abstract class ObjectHelper {

  private ObjectHelper() {
      // Prevent instantiation
  }
  
  
  /**
   * Verifies that a parameter is not null.
   * 
   * @param param  the parameter to be verified.
   * @param name   the name of the parameter (used in the generated exception text).
   * @throws IllegalArgumentException  if the parameter is null.
   */
  public static void checkParameter(Object param, String name) {
    if(param == null) {
      String error = String.format("Parameter '%s' can not be null.", name);
      throw new IllegalArgumentException(error);
    }
  }
  
  
  /**
   * Verifies that a string parameter is not null or empty. 
   * 
   * @param param  the parameter to be verified.
   * @param name   the name of the parameter (used in the generated exception text).
   * @throws IllegalArgumentException  if the parameter is null or empty.
   */
  public static void checkStringParameter(String param, String name) {
    checkParameter(param, name);
    if(param.isEmpty()) {
      String error = String.format("Parameter '%s' can not be empty.", name);
      throw new IllegalArgumentException(error);
    }
  }
  
  
  /**
   * Verifies that a parameter is not negative.
   * 
   * @param param  the parameter to be verified.
   * @param name   the name of the parameter (used in the generated exception text).
   * @throws IllegalArgumentException  if the parameter is negative.
   */
  public static void checkPositiveParameter(BigDecimal param, String name) {
    if(param.compareTo(BigDecimal.ZERO) < 0) {
      String error = String.format("Parameter '%s' can not be negative.", name);
      throw new IllegalArgumentException(error);
    }
  }
}
