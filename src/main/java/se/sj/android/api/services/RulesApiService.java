package se.sj.android.api.services;

import io.reactivex.Single;

import java.io.File;

import se.sj.android.api.objects.SJAPIInformationRules;

/**
 * An interface to fetch travel rules.
 */
public interface RulesApiService {

    /**
     * Get travel rules.
     * @param expansion Expansion file
     * @return Travel rules
     */
    Single<SJAPIInformationRules> getInformationRules(File expansion);
}
