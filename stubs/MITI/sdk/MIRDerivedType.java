// Stand-in for the host's model SDK: a data type derived from a base type.
package MITI.sdk;

public class MIRDerivedType extends MIRType {
	public void addDerivedFromConcreteType(MIRBaseType baseType) {
		links.add(baseType);
	}

	public String getNativeLogicalDataType() {
		return (String)values.getOrDefault("NativeLogicalDataType", "");
	}

	public void setNativeLogicalDataType(String nativeLogicalDataType) {
		set("NativeLogicalDataType", nativeLogicalDataType);
	}

	public void setNativeDataType(String nativeDataType) {
		set("NativeDataType", nativeDataType);
	}
}
