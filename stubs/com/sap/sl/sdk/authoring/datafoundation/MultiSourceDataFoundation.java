// Stand-in for the universe SDK: a data foundation over several connections.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface MultiSourceDataFoundation extends DataFoundation {
	List<DataFederatorSourceInfo> getSourceInfos();
}
