/*
 * Lets Retrofit handle a generic wrapper type by taking its first type argument and asking
 * Retrofit for its normal converter for that inner type. The converter Retrofit finds is then
 * passed through a function supplied by the subclass, and that function returns the converter
 * actually used. Response bodies, request bodies and string parameters follow the same path, and
 * each returns null for non-wrapper types so Retrofit keeps searching.
 */
package se.sj.android.api.converters

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

abstract class ParameterizedTypeConverterFactory<T> protected constructor(
  private val wrapperClass: Class<T>,
  private val responseBodyConverter: (Converter<ResponseBody, *>) -> Converter<ResponseBody, *>,
  private val requestBodyConvert: (Converter<*, RequestBody>) -> Converter<*, RequestBody>,
  private val stringConverter: (Converter<*, String>) -> Converter<*, String>,
) : Converter.Factory() {
  /**
   * Returns the first type argument when [type] is the wrapper class, or null for any other type.
   */
  private fun getValueType(type: Type?): Type? {
    // Example: with wrapperClass Foo, a type Foo<User> has raw class Foo and continues, while User
    // or List<Foo<User>> return null here.
    val areEqual = Types.getRawType(type) == wrapperClass
    if (!areEqual) return null

    val parameterizedType = type as? ParameterizedType
    // A bare Foo with no type arguments is a Class, not a ParameterizedType, so the cast yields
    // null and this throws instead of returning null.
    val actualTypeArguments = parameterizedType?.actualTypeArguments ?:
      throw IllegalArgumentException("You cannot use Checksummed without type arguments")
    // Only the first argument is used, and any further type arguments are ignored.
    return actualTypeArguments.first()
  }

  override fun responseBodyConverter(
    type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
  ): Converter<ResponseBody, *>? {
    val valueType: Type = getValueType(type) ?: return null
    // This lookup runs through Retrofit's factories for the inner type, including this one, which
    // returns null unless the inner type is itself the wrapper.
    val converter: Converter<ResponseBody, Any> =
        retrofit.responseBodyConverter(valueType, annotations)
    return responseBodyConverter(converter)
  }

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody>? {
    val valueType: Type = getValueType(type) ?: return null
    val converter: Converter<Any, RequestBody> =
        retrofit.requestBodyConverter(valueType, parameterAnnotations, methodAnnotations)
    return requestBodyConvert(converter)
  }

  override fun stringConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<*, String>? {
    val valueType: Type = getValueType(type) ?: return null
    val converter: Converter<Any, String> = retrofit.stringConverter(valueType, annotations)
    return stringConverter(converter)
  }
}
