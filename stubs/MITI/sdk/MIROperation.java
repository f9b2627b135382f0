// Stand-in for the host's model SDK: an operation of a schema.
package MITI.sdk;

public class MIROperation extends MIRNamespaceElement {
}
