// Stand-in for the host's model SDK: an alias of a classifier.
package MITI.sdk;

public class MIRAliasClassifier extends MIRClassifier {
}
