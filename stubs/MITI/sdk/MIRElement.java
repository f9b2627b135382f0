// Stand-in for the host's model SDK: the base of every model element, holding what is set on it, what it owns and what it refers to.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class MIRElement {
	// The codes the bridge relies on come first; other kinds get the next free code above 300 when first asked.
	private static final List<String> KINDS = new ArrayList<String>(Arrays.asList("Class", "FeatureMap", "Dimension", "Join", "StoreConnection"));
	private static final short[] CODES = { 13, 78, 87, 92, 216 };

	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	public final Map<String, String> properties = new LinkedHashMap<String, String>();
	public final List<MIRElement> contents = new ArrayList<MIRElement>();
	public final List<MIRElement> links = new ArrayList<MIRElement>();
	public MIRElement owner;

	public String getKind() {
		return getClass().getSimpleName().substring(3);
	}

	public short getElementType() {
		synchronized (KINDS) {
			if (!KINDS.contains(getKind())) {
				KINDS.add(getKind());
			}
			int i = KINDS.indexOf(getKind());
			return i < CODES.length ? CODES[i] : (short)(300 + i);
		}
	}

	protected void set(String key, Object value) {
		values.put(key, value);
	}

	public String getName() {
		return (String)values.getOrDefault("Name", "");
	}

	public void setName(String name) {
		set("Name", name);
	}

	public void setDescription(String description) {
		set("Description", description);
	}

	public void setNativeId(String nativeId) {
		set("NativeId", nativeId);
	}

	public void setNativeType(String nativeType) {
		set("NativeType", nativeType);
	}

	public String getPhysicalName() {
		return (String)values.getOrDefault("PhysicalName", "");
	}

	public void setPhysicalName(String physicalName) {
		set("PhysicalName", physicalName);
	}

	public void setUserDefined(boolean userDefined) {
		set("UserDefined", userDefined);
	}

	public void setHide(boolean hide) {
		set("Hide", hide);
	}

	public void setOptional(boolean optional) {
		set("Optional", optional);
	}

	public void setPosition(short position) {
		set("Position", position);
	}

	public void setLineageOption(int lineageOption) {
		set("LineageOption", lineageOption);
	}

	public void setType(byte type) {
		set("Type", type);
	}

	public void setStoreType(byte storeType) {
		set("StoreType", storeType);
	}

	public void setDesignLevel(byte designLevel) {
		set("DesignLevel", designLevel);
	}

	protected void add(MIRElement element) {
		element.owner = this;
		contents.add(element);
	}

	// Adds the element, renaming it first when an element of the same name is already there.
	protected void addUnique(List<MIRElement> list, MIRElement element) {
		String name = element.getName();
		for (int i = 1; !name.isEmpty() && find(list, element.getClass(), element.getName()) != null; i++) {
			element.setName(name + "_" + i);
		}
		if (list == contents) {
			add(element);
		} else {
			list.add(element);
		}
	}

	protected void addUnique(MIRElement element) {
		addUnique(contents, element);
	}

	public void delete() {
		owner.contents.remove(this);
	}

	protected static <T> T find(List<? extends MIRElement> list, Class<T> kind, String name) {
		for (MIRElement element : list) {
			if (kind.isInstance(element) && name != null && name.equals(element.getName())) {
				return kind.cast(element);
			}
		}
		return null;
	}

	protected <T extends MIRElement> List<T> contents(Class<T> kind) {
		List<T> result = new ArrayList<T>();
		for (MIRElement element : contents) {
			if (kind.isInstance(element)) {
				result.add(kind.cast(element));
			}
		}
		return result;
	}

	// A sorted set in the order of the list
	protected static SortedSet<MIRElement> sorted(final List<? extends MIRElement> list) {
		SortedSet<MIRElement> set = new TreeSet<MIRElement>(new Comparator<MIRElement>() {
			public int compare(MIRElement a, MIRElement b) {
				return list.indexOf(a) - list.indexOf(b);
			}
		});
		set.addAll(list);
		return set;
	}

	public String toString() {
		Map<String, Object> shown = new LinkedHashMap<String, Object>(values);
		shown.remove("Name");
		shown.remove("Description");
		shown.putAll(properties);
		return getKind() + " " + getName() + (shown.isEmpty() ? "" : " " + shown);
	}
}
