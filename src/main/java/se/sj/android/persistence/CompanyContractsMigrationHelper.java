package se.sj.android.persistence;

import com.melsanor.apputils.common.collect.ImmutableList;

/**
 * Supplies stored company contracts for migration and is told when that migration has finished.
 */
public interface CompanyContractsMigrationHelper {

  /**
   * Get a list of CompanyContracts that should be migrated.
   */
  ImmutableList<MigratableCompanyContract> getCompanyContractsToMigrate();

  /**
   * Inform the migration helper that the CompanyContracts have been migrated.
   */
  void onCompanyContractsMigrated();
}
