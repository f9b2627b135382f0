// Stand-in for the host's model SDK: a class (table).
package MITI.sdk;

public class MIRClass extends MIRClassifier {
	private MIRCandidateKey primaryCandidateKey;

	public void setCppClassType(byte cppClassType) {
		set("CppClassType", cppClassType);
	}

	public void setCppPersistent(boolean cppPersistent) {
		set("CppPersistent", cppPersistent);
	}

	public MIRCandidateKey getPrimaryCandidateKey() {
		return primaryCandidateKey;
	}

	public void addKey(MIRCandidateKey key) {
		add(key);
	}

	public void addPrimaryCandidateKey(MIRCandidateKey key) {
		primaryCandidateKey = key;
	}
}
