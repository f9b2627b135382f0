// Stand-in for the host's model SDK: a data set of an operation.
package MITI.sdk;

import java.util.List;

public class MIRDataSet extends MIRClassifier {
	public List<MIRFeature> getFeatureByPosition() {
		return contents(MIRFeature.class);
	}
}
