/*
 * Holds three int arrays of attribute ids, each containing the same single value.
 */
package app.base;

public final class AttributeIds {
	public static final int[] primaryAttrIds = {
			2130969657
	};

	public static final int[] secondaryAttrIds = {
			2130969657
	};

	public static final int[] tertiaryAttrIds = {
			2130969657
	};
}
