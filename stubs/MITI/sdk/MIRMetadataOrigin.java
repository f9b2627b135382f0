// Stand-in for the host's model SDK: where a model comes from.
package MITI.sdk;

public class MIRMetadataOrigin extends MIRElement {
	public void setFormatName(String formatName) {
		set("FormatName", formatName);
	}

	public void setFormatVersion(String formatVersion) {
		set("FormatVersion", formatVersion);
	}

	public void setSource(String source) {
		set("Source", source);
	}

	public void setProfileId(String profileId) {
		set("ProfileId", profileId);
	}
}
