// Stand-in for the host's bridge options: parameter values by parameter id.
package MITI.bridges.javabridge;

import java.util.HashMap;
import java.util.Map;

import MITI.MIRException;

public class BridgeOptions {
	private final Map<String, String> values = new HashMap<String, String>();

	public void setValue(String parameterId, String value) {
		values.put(parameterId, value);
	}

	public String getValue(BridgeParameter parameter) {
		String value = values.get(parameter.getParameterId());
		return value == null ? "" : value;
	}

	public String getValue(BridgeParameter parameter, boolean required) throws MIRException {
		String value = getValue(parameter);
		if (required && value.isEmpty()) {
			throw new MIRException("The parameter " + parameter.getParameterId() + " is required.");
		}
		return value;
	}

	public boolean getBooleanValue(BridgeParameter parameter) {
		return Boolean.parseBoolean(getValue(parameter));
	}

	public boolean hasOption(BridgeParameter parameter) {
		return !getValue(parameter).isEmpty();
	}
}
