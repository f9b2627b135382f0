// Stand-in for the host's model SDK: the presentation of a classifier on a diagram.
package MITI.sdk;

public class MIRProjection extends MIRElement {
	public void setX(int x) {
		set("X", x);
	}

	public void setY(int y) {
		set("Y", y);
	}

	public void setWidth(int width) {
		set("Width", width);
	}

	public void setHeight(int height) {
		set("Height", height);
	}

	public void setAutoSize(boolean autoSize) {
		set("AutoSize", autoSize);
	}

	public void setDisplayOptions(int displayOptions) {
		set("DisplayOptions", displayOptions);
	}

	public void setFontName(String fontName) {
		set("FontName", fontName);
	}

	public void setFontSize(int fontSize) {
		set("FontSize", fontSize);
	}

	public void setFontColor(int fontColor) {
		set("FontColor", fontColor);
	}

	public void setBackgroundColor(int backgroundColor) {
		set("BackgroundColor", backgroundColor);
	}

	public void addDiagram(MIRClassDiagram diagram) {
		diagram.add(this);
	}

	public void addSubjectModelObject(MIRClassifier classifier) {
		links.add(classifier);
		setName(classifier.getName());
	}
}
