// Stand-in for the host's model SDK: a measure.
package MITI.sdk;

public class MIRMeasure extends MIRStructuralFeature {
	public void setDefaultAggregation(byte aggregation) {
		set("DefaultAggregation", aggregation);
	}
}
