/*
 * Holds a list of option ids, a SegmentKey and a consumer index. Gson maps optionVariants to JSON
 * optionIds and segmentKey to serviceGroupKey, while consumerIndex keeps its own name.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionsParameter extends AbsObject {

	@SerializedName("optionIds") public List<String> optionVariants = new ArrayList<>();
	@SerializedName("serviceGroupKey")            public SegmentKey segmentKey;
	public int consumerIndex;

	public OptionsParameter() {}
	/**
	 * Leaves optionVariants as an empty list for the caller to fill.
	 */
	public OptionsParameter(SegmentKey segmentKey, int consumerIndex) {
		this.segmentKey = segmentKey;
		this.consumerIndex = consumerIndex;
	}
}
