// Stand-in for the host's model SDK: a feature of an alias.
package MITI.sdk;

public class MIRAliasFeature extends MIRFeature {
}
