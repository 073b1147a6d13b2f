/*
 * Converts MigratableDiscount values to and from JSON objects with Moshi, and supplies the
 * concrete class that the JSON reader builds. The adapter's constructor resolves sixteen delegate
 * adapters, one per property, and keeps them for its lifetime. fromJson maps each recognised name
 * to a local through its position in NAMES and builds one instance when the object ends. toJson
 * writes the properties in the fixed getter order. Properties whose getters are @Nullable use
 * nullSafe delegates and are omitted when null, while type, discountCode, validityPeriods and
 * consumerCategoryRestrictions are always written.
 */
package se.sj.android.persistence;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.LinkedHashSet;
import java.util.Set;

import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.api.objects.RouteRestriction;
import se.sj.android.util.Interval;

final class AutoValue_MigratableDiscount extends $AutoValue_MigratableDiscount {

  /**
   * Passes all sixteen values straight to the superclass constructor in getter order. It is
   * package-private and is reached here from fromJson below.
   */
  AutoValue_MigratableDiscount(
      String cartToken,
      String type,
      BasicObject discountCode,
      BasicObject service,
      BasicObject consumerCategory,
      String consumerName,
      String ticketNumber,
      ImmutableList<Interval> validityPeriods,
      String discountCardNumber,
      ImmutableList<RouteRestriction> routeRestrictions,
      ImmutableList<RequiredBasicObject> consumerCategoryRestrictions,
      BasicObject startLocation,
      BasicObject endLocation,
      Integer remainingAmount,
      Price price,
      ImmutableList<String> ticketTexts) {
    super(
        cartToken,
        type,
        discountCode,
        service,
        consumerCategory,
        consumerName,
        ticketNumber,
        validityPeriods,
        discountCardNumber,
        routeRestrictions,
        consumerCategoryRestrictions,
        startLocation,
        endLocation,
        remainingAmount,
        price,
        ticketTexts);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<MigratableDiscount> {
    /**
     * Each name's position is the case label that handles it in fromJson. For example,
     * "ticketNumber" is index 6 and is read in case 6, and "ticketTexts" is index 15. Inserting a
     * name shifts every later index, so the switch must be renumbered along with it.
     */
    private static final String[] NAMES = { "cartToken", "type", "discountCode", "service", "consumerCategory", "consumerName", "ticketNumber", "validityPeriods", "discountCardNumber", "routeRestrictions", "consumerCategoryRestrictions", "startLocation", "endLocation", "remainingAmount", "price", "ticketTexts" };
    /**
     * Options prepares this fixed set of names once so selectName can match keys against it. The
     * static field is shared by every adapter instance.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> cartTokenAdapter;
    private final JsonAdapter<String> typeAdapter;
    private final JsonAdapter<BasicObject> discountCodeAdapter;
    private final JsonAdapter<BasicObject> serviceAdapter;
    private final JsonAdapter<BasicObject> consumerCategoryAdapter;
    private final JsonAdapter<String> consumerNameAdapter;
    private final JsonAdapter<String> ticketNumberAdapter;
    private final JsonAdapter<ImmutableList<Interval>> validityPeriodsAdapter;
    private final JsonAdapter<String> discountCardNumberAdapter;
    private final JsonAdapter<ImmutableList<RouteRestriction>> routeRestrictionsAdapter;
    private final JsonAdapter<ImmutableList<RequiredBasicObject>> consumerCategoryRestrictionsAdapter;
    private final JsonAdapter<BasicObject> startLocationAdapter;
    private final JsonAdapter<BasicObject> endLocationAdapter;
    private final JsonAdapter<Integer> remainingAmountAdapter;
    private final JsonAdapter<Price> priceAdapter;
    private final JsonAdapter<ImmutableList<String>> ticketTextsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The delegates wrapped in nullSafe are exactly those whose getters are marked @Nullable, so
      // a JSON null reads back as Java null. type, discountCode, validityPeriods and
      // consumerCategoryRestrictions use bare delegates because their getters are non-null.
      this.cartTokenAdapter = adapter(moshi, String.class).nullSafe();
      this.typeAdapter = adapter(moshi, String.class);
      this.discountCodeAdapter = adapter(moshi, BasicObject.class);
      this.serviceAdapter = adapter(moshi, BasicObject.class).nullSafe();
      this.consumerCategoryAdapter = adapter(moshi, BasicObject.class).nullSafe();
      this.consumerNameAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketNumberAdapter = adapter(moshi, String.class).nullSafe();
      // validityPeriods alone is resolved through its getter, so the qualifier annotations on that
      // getter reach Moshi. Its type, ImmutableList<Interval>, is taken from the getter's generic
      // return type instead of being spelled out like the other lists.
      this.validityPeriodsAdapter = adapterWithQualifier(moshi, "validityPeriods", null);
      this.discountCardNumberAdapter = adapter(moshi, String.class).nullSafe();
      // List types are built with Types.newParameterizedType because a class literal cannot carry
      // the element type, and Moshi needs that element type to pick an adapter for each item.
      this.routeRestrictionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, RouteRestriction.class)).nullSafe();
      this.consumerCategoryRestrictionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, RequiredBasicObject.class));
      this.startLocationAdapter = adapter(moshi, BasicObject.class).nullSafe();
      this.endLocationAdapter = adapter(moshi, BasicObject.class).nullSafe();
      this.remainingAmountAdapter = adapter(moshi, Integer.class).nullSafe();
      this.priceAdapter = adapter(moshi, Price.class).nullSafe();
      this.ticketTextsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, String.class)).nullSafe();
    }

    @Override
    public MigratableDiscount fromJson(JsonReader reader) throws IOException {
      String cartToken = null;
      String type = null;
      BasicObject discountCode = null;
      BasicObject service = null;
      BasicObject consumerCategory = null;
      String consumerName = null;
      String ticketNumber = null;
      ImmutableList<Interval> validityPeriods = null;
      String discountCardNumber = null;
      ImmutableList<RouteRestriction> routeRestrictions = null;
      ImmutableList<RequiredBasicObject> consumerCategoryRestrictions = null;
      BasicObject startLocation = null;
      BasicObject endLocation = null;
      Integer remainingAmount = null;
      Price price = null;
      ImmutableList<String> ticketTexts = null;

      reader.beginObject();
      while (reader.hasNext()) {
        // Names are matched against OPTIONS in whatever order they arrive. Repeating a name
        // overwrites the earlier value, and any absent name leaves its local at null.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            cartToken = cartTokenAdapter.fromJson(reader);
            break;
          case 1:
            type = typeAdapter.fromJson(reader);
            break;
          case 2:
            discountCode = discountCodeAdapter.fromJson(reader);
            break;
          case 3:
            service = serviceAdapter.fromJson(reader);
            break;
          case 4:
            consumerCategory = consumerCategoryAdapter.fromJson(reader);
            break;
          case 5:
            consumerName = consumerNameAdapter.fromJson(reader);
            break;
          case 6:
            ticketNumber = ticketNumberAdapter.fromJson(reader);
            break;
          case 7:
            validityPeriods = validityPeriodsAdapter.fromJson(reader);
            break;
          case 8:
            discountCardNumber = discountCardNumberAdapter.fromJson(reader);
            break;
          case 9:
            routeRestrictions = routeRestrictionsAdapter.fromJson(reader);
            break;
          case 10:
            consumerCategoryRestrictions = consumerCategoryRestrictionsAdapter.fromJson(reader);
            break;
          case 11:
            startLocation = startLocationAdapter.fromJson(reader);
            break;
          case 12:
            endLocation = endLocationAdapter.fromJson(reader);
            break;
          case 13:
            remainingAmount = remainingAmountAdapter.fromJson(reader);
            break;
          case 14:
            price = priceAdapter.fromJson(reader);
            break;
          case 15:
            ticketTexts = ticketTextsAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown name, skip it.
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();

      // Absent properties are passed through as null, even where the getter is non-null, as with
      // type or discountCode.
      return new AutoValue_MigratableDiscount(
          cartToken,
          type,
          discountCode,
          service,
          consumerCategory,
          consumerName,
          ticketNumber,
          validityPeriods,
          discountCardNumber,
          routeRestrictions,
          consumerCategoryRestrictions,
          startLocation,
          endLocation,
          remainingAmount,
          price,
          ticketTexts);
    }

    @Override
    public void toJson(JsonWriter writer, MigratableDiscount object) throws IOException {
      writer.beginObject();
      // Each nullable property is read once into a local, so the null check and the write see the
      // same value. When it is null, neither its name nor a JSON null is emitted.
      String cartToken = object.cartToken();
      if (cartToken != null) {
        writer.name("cartToken");
        cartTokenAdapter.toJson(writer, cartToken);
      }
      // type and discountCode are written unconditionally through bare delegates, so an instance
      // reaching this point is expected to hold both.
      writer.name("type");
      typeAdapter.toJson(writer, object.type());
      writer.name("discountCode");
      discountCodeAdapter.toJson(writer, object.discountCode());
      BasicObject service = object.service();
      if (service != null) {
        writer.name("service");
        serviceAdapter.toJson(writer, service);
      }
      BasicObject consumerCategory = object.consumerCategory();
      if (consumerCategory != null) {
        writer.name("consumerCategory");
        consumerCategoryAdapter.toJson(writer, consumerCategory);
      }
      String consumerName = object.consumerName();
      if (consumerName != null) {
        writer.name("consumerName");
        consumerNameAdapter.toJson(writer, consumerName);
      }
      String ticketNumber = object.ticketNumber();
      if (ticketNumber != null) {
        writer.name("ticketNumber");
        ticketNumberAdapter.toJson(writer, ticketNumber);
      }
      // validityPeriods is always written through the same qualifier-aware delegate that fromJson
      // reads it with, so both directions use one adapter.
      writer.name("validityPeriods");
      validityPeriodsAdapter.toJson(writer, object.validityPeriods());
      String discountCardNumber = object.discountCardNumber();
      if (discountCardNumber != null) {
        writer.name("discountCardNumber");
        discountCardNumberAdapter.toJson(writer, discountCardNumber);
      }
      ImmutableList<RouteRestriction> routeRestrictions = object.routeRestrictions();
      if (routeRestrictions != null) {
        writer.name("routeRestrictions");
        routeRestrictionsAdapter.toJson(writer, routeRestrictions);
      }
      // Emptiness is never checked in toJson. Required lists such as this one are written even
      // when empty, and only the nullable properties are skipped, and only when null.
      writer.name("consumerCategoryRestrictions");
      consumerCategoryRestrictionsAdapter.toJson(writer, object.consumerCategoryRestrictions());
      BasicObject startLocation = object.startLocation();
      if (startLocation != null) {
        writer.name("startLocation");
        startLocationAdapter.toJson(writer, startLocation);
      }
      BasicObject endLocation = object.endLocation();
      if (endLocation != null) {
        writer.name("endLocation");
        endLocationAdapter.toJson(writer, endLocation);
      }
      Integer remainingAmount = object.remainingAmount();
      if (remainingAmount != null) {
        writer.name("remainingAmount");
        remainingAmountAdapter.toJson(writer, remainingAmount);
      }
      Price price = object.price();
      if (price != null) {
        writer.name("price");
        priceAdapter.toJson(writer, price);
      }
      ImmutableList<String> ticketTexts = object.ticketTexts();
      if (ticketTexts != null) {
        writer.name("ticketTexts");
        ticketTextsAdapter.toJson(writer, ticketTexts);
      }
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    private JsonAdapter adapterWithQualifier(Moshi moshi, String name, Type type) {
      try {
        Method getter
            = MigratableDiscount.class.getMethod(name);
        Set<Annotation> annotations = new LinkedHashSet<>();
        for (Annotation annotation : getter.getAnnotations()) {
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            annotations.add(annotation);
          }
        }
        Type returnType = getter.getGenericReturnType();
        // A non-null type would rebuild a parameterized return type with type as its single
        // argument, or replace a type-variable return type. The only caller passes null, so this
        // branch is skipped.
        if (type != null) {
          if (returnType instanceof ParameterizedType) {
            returnType = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), type);
          } else if (returnType instanceof TypeVariable) {
            returnType = type;
          }
        }
        return moshi.adapter(returnType, annotations);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + name, e);
      }
    }
  }
}
