/*
 * Converts MigratableCompanyContract values to and from JSON objects with Moshi, and supplies the
 * concrete class that MigratableCompanyContract.create and the JSON reader build. The adapter's
 * constructor resolves one delegate adapter per property and never changes them afterwards.
 * fromJson reads the object's names in any order into locals and builds one instance once the
 * object ends. toJson writes the properties back in a fixed order. Properties whose getters are
 * @Nullable use nullSafe delegates and are left out of the output when null, while company and
 * contracts are always written.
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

import org.threeten.bp.LocalDate;

import se.sj.android.api.objects.RequiredBasicObject;

final class AutoValue_MigratableCompanyContract extends $AutoValue_MigratableCompanyContract {

  /**
   * Hands the five values to the superclass constructor in getter order. It is package-private, so
   * code outside the package goes through MigratableCompanyContract.create or the JSON adapter.
   */
  AutoValue_MigratableCompanyContract(
      String role,
      RequiredBasicObject company,
      LocalDate validFrom,
      LocalDate validTo,
      ImmutableList<RequiredBasicObject> contracts) {
    super(
        role,
        company,
        validFrom,
        validTo,
        contracts);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<MigratableCompanyContract> {
    /**
     * Order matters here because selectName returns the position of the matched name. "validTo"
     * yields 3 and is handled by case 3, so reordering this array means renumbering the switch in
     * fromJson.
     */
    private static final String[] NAMES = { "role", "company", "validFrom", "validTo", "contracts" };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> roleAdapter;
    private final JsonAdapter<RequiredBasicObject> companyAdapter;
    private final JsonAdapter<LocalDate> validFromAdapter;
    private final JsonAdapter<LocalDate> validToAdapter;
    private final JsonAdapter<ImmutableList<RequiredBasicObject>> contractsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Delegates wrapped in nullSafe match the getters marked @Nullable (role, validFrom,
      // validTo), so a JSON null reads back as Java null. company and contracts use bare delegates
      // because their getters are non-null.
      this.roleAdapter = adapter(moshi, String.class).nullSafe();
      this.companyAdapter = adapter(moshi, RequiredBasicObject.class);
      // Both dates are resolved through their getters, so any JSON qualifier annotations on
      // validFrom and validTo reach Moshi. A bare LocalDate lookup would not carry them.
      this.validFromAdapter = adapterWithQualifier(moshi, "validFrom", null).nullSafe();
      this.validToAdapter = adapterWithQualifier(moshi, "validTo", null).nullSafe();
      this.contractsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, RequiredBasicObject.class));
    }

    @Override
    public MigratableCompanyContract fromJson(JsonReader reader) throws IOException {
      String role = null;
      RequiredBasicObject company = null;
      LocalDate validFrom = null;
      LocalDate validTo = null;
      ImmutableList<RequiredBasicObject> contracts = null;

      reader.beginObject();
      while (reader.hasNext()) {
        // Names may arrive in any order. A name given twice keeps its last value, and a name never
        // given leaves its local null.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            role = roleAdapter.fromJson(reader);
            break;
          case 1:
            company = companyAdapter.fromJson(reader);
            break;
          case 2:
            validFrom = validFromAdapter.fromJson(reader);
            break;
          case 3:
            validTo = validToAdapter.fromJson(reader);
            break;
          case 4:
            contracts = contractsAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown name, skip it.
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();

      // Any absent property is passed on as null, including company and contracts, whose getters
      // carry no @Nullable.
      return new AutoValue_MigratableCompanyContract(
          role,
          company,
          validFrom,
          validTo,
          contracts);
    }

    @Override
    public void toJson(JsonWriter writer, MigratableCompanyContract object) throws IOException {
      writer.beginObject();
      String role = object.role();
      if (role != null) {
        writer.name("role");
        roleAdapter.toJson(writer, role);
      }
      // company and contracts are written with no null check and through delegates that are not
      // nullSafe, so every instance written is expected to hold both.
      writer.name("company");
      companyAdapter.toJson(writer, object.company());
      LocalDate validFrom = object.validFrom();
      if (validFrom != null) {
        writer.name("validFrom");
        validFromAdapter.toJson(writer, validFrom);
      }
      LocalDate validTo = object.validTo();
      if (validTo != null) {
        writer.name("validTo");
        validToAdapter.toJson(writer, validTo);
      }
      writer.name("contracts");
      contractsAdapter.toJson(writer, object.contracts());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    private JsonAdapter adapterWithQualifier(Moshi moshi, String name, Type type) {
      try {
        Method getter
            = MigratableCompanyContract.class.getMethod(name);
        Set<Annotation> annotations = new LinkedHashSet<>();
        for (Annotation annotation : getter.getAnnotations()) {
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            annotations.add(annotation);
          }
        }
        Type returnType = getter.getGenericReturnType();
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
