// Stand-in for the host's model SDK: a data type.
package MITI.sdk;

public class MIRType extends MIRElement {
	public String getDataType() {
		return (String)values.getOrDefault("DataType", "");
	}

	public void setDataType(String dataType) {
		set("DataType", dataType);
	}
}
