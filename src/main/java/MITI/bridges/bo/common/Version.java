package MITI.bridges.bo.common;

// A dotted version such as "14.3.2.4121". Missing parts count as 0, so the empty version is older than every release.
public class Version implements Comparable<Version> {
	public static final Version V1430 = new Version("14.3.0");
	public static final Version V1432 = new Version("14.3.2");

	private final int[] parts;

	public Version(String version) {
		String[] texts = version.isEmpty() ? new String[0] : version.split("\\.");
		parts = new int[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// Each part keeps its leading digits: "2SP4" gives 2, and a part with no leading digit
			// gives 0. A digit run too long for an int throws NumberFormatException.
			String digits = texts[i].replaceAll("\\D.*", "");
			parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}
	}

	public int compareTo(Version other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			// Missing parts count as 0, so "14.3" equals "14.3.0". Parts are never negative, so
			// the difference cannot overflow.
			int difference = part(i) - other.part(i);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	private int part(int i) {
		return i < parts.length ? parts[i] : 0;
	}
}
