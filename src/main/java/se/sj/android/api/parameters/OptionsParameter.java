/*
 * Holds the option ids chosen for one consumer, tied to a service group element key and that
 * consumer's index.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.api.objects.ServiceGroupElementKey;

public class OptionsParameter {

    /**
     * List of optionIds for one consumer
     */
    @Json(name = "optionIds")
    public final List<String> optionVariants = new ArrayList<>();

    public final ServiceGroupElementKey serviceGroupKey;

    public final int consumerIndex;

    /**
     * Only the key and index come in here; the id list starts empty and is filled through its
     * final reference afterwards.
     */
    public OptionsParameter(ServiceGroupElementKey serviceGroupKey, int consumerIndex) {
        this.serviceGroupKey = serviceGroupKey;
        this.consumerIndex = consumerIndex;
    }
}
