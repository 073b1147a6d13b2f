package se.sj.android.persistence;

import androidx.annotation.Nullable;
import com.melsanor.apputils.common.collect.ImmutableList;
import org.threeten.bp.LocalDate;
import se.sj.android.api.objects.RequiredBasicObject;

/**
 * Company and contracts are required; role and the validity dates may be null.
 */
abstract class $AutoValue_MigratableCompanyContract extends MigratableCompanyContract {

  private final String role;
  private final RequiredBasicObject company;
  private final LocalDate validFrom;
  private final LocalDate validTo;
  private final ImmutableList<RequiredBasicObject> contracts;

  $AutoValue_MigratableCompanyContract(
      @Nullable String role,
      RequiredBasicObject company,
      @Nullable LocalDate validFrom,
      @Nullable LocalDate validTo,
      ImmutableList<RequiredBasicObject> contracts) {
    this.role = role;
    if (company == null) {
      throw new NullPointerException("Null company");
    }
    this.company = company;
    this.validFrom = validFrom;
    this.validTo = validTo;
    if (contracts == null) {
      throw new NullPointerException("Null contracts");
    }
    this.contracts = contracts;
  }

  @Nullable
  @Override
  public String role() {
    return role;
  }

  @Override
  public RequiredBasicObject company() {
    return company;
  }

  @Nullable
  @Override
  public LocalDate validFrom() {
    return validFrom;
  }

  @Nullable
  @Override
  public LocalDate validTo() {
    return validTo;
  }

  @Override
  public ImmutableList<RequiredBasicObject> contracts() {
    return contracts;
  }

  @Override
  public String toString() {
    return "MigratableCompanyContract{"
        + "role=" + role + ", "
        + "company=" + company + ", "
        + "validFrom=" + validFrom + ", "
        + "validTo=" + validTo + ", "
        + "contracts=" + contracts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MigratableCompanyContract) {
      MigratableCompanyContract that = (MigratableCompanyContract) o;
      return ((this.role == null) ? (that.role() == null) : this.role.equals(that.role()))
          && this.company.equals(that.company())
          && ((this.validFrom == null) ? (that.validFrom() == null) : this.validFrom.equals(that.validFrom()))
          && ((this.validTo == null) ? (that.validTo() == null) : this.validTo.equals(that.validTo()))
          && this.contracts.equals(that.contracts());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (role == null) ? 0 : role.hashCode();
    h$ *= 1000003;
    h$ ^= company.hashCode();
    h$ *= 1000003;
    h$ ^= (validFrom == null) ? 0 : validFrom.hashCode();
    h$ *= 1000003;
    h$ ^= (validTo == null) ? 0 : validTo.hashCode();
    h$ *= 1000003;
    h$ ^= contracts.hashCode();
    return h$;
  }

}
