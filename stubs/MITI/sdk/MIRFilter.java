// Stand-in for the host's model SDK: a filter.
package MITI.sdk;

public class MIRFilter extends MIRNamespaceElement {
}
