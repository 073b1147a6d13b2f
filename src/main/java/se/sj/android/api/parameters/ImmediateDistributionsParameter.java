/*
 * Collects the ImmediateDistributionParameter entries for a request, building them from an
 * ImmediateDistributions response.
 */
package se.sj.android.api.parameters;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.api.objects.ImmediateDistributions;

public class ImmediateDistributionsParameter extends AbsParameter
{
    public List<ImmediateDistributionParameter> immediateDistributions;

    public ImmediateDistributionsParameter()
    {
        immediateDistributions = new ArrayList<>(1);
    }

    public ImmediateDistributionsParameter(ImmediateDistributions immediateDistributions)
    {
        // The capacity matches the source list, though filtering may leave fewer entries.
        this.immediateDistributions = new ArrayList<>(immediateDistributions.immediateDistributions.size());

        for (ImmediateDistributions.ImmediateDistribution immediateDistribution : immediateDistributions.immediateDistributions)
        {
            // Only entries marked as possible to distribute are kept; for example, three source
            // entries with two possible give a list of two.
            if (immediateDistribution.possibleToDistribute)
            {
                this.immediateDistributions.add(new ImmediateDistributionParameter(immediateDistribution));
            }
        }
    }
}
