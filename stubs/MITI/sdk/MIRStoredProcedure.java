// Stand-in for the host's model SDK: a stored procedure with its result and parameter data sets.
package MITI.sdk;

public class MIRStoredProcedure extends MIROperation {
	private MIRDataSet resultDataSet;
	private MIRDataSet parametersDataSet;

	public void addResultDataSet(MIRDataSet dataSet) {
		add(dataSet);
		resultDataSet = dataSet;
	}

	public MIRDataSet getResultDataSet() {
		return resultDataSet;
	}

	public void addParametersDataSet(MIRDataSet dataSet) {
		add(dataSet);
		parametersDataSet = dataSet;
	}

	public MIRDataSet getParametersDataSet() {
		return parametersDataSet;
	}
}
