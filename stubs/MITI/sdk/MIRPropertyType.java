// Stand-in for the host's model SDK: a user-defined property type.
package MITI.sdk;

public class MIRPropertyType extends MIRElement {
}
