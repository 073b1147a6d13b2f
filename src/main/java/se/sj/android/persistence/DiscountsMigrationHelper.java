package se.sj.android.persistence;

import com.melsanor.apputils.common.collect.ImmutableList;

/**
 * Supplies stored discounts for migration and is told when that migration has finished.
 */
public interface DiscountsMigrationHelper {

  /**
   * Get a list of Discounts that should be migrated.
   */
  ImmutableList<MigratableDiscount> getDiscountsToMigrate();

  /**
   * Inform the migration helper that the Discounts have been migrated.
   */
  void onDiscountsMigrated();
}
