/*
 * Picks one shared copier when the class loads: the FileTime copier if ZipEntry declares
 * getCreationTime, else the legacy one.
 */
package zip.attributes;

import java.util.zip.ZipEntry;

public class ZipAttrCopierFactory {

	private static EntryAttrCopier copier;
	public static boolean supportsFileTimes;
	static {
		// Detection must run first, because createCopier reads this flag.
		supportsFileTimes = detectFileTimeSupport();
		copier = createCopier();
	}

	public static EntryAttrCopier getCopier() { return copier; }

	private static EntryAttrCopier createCopier() {
		if(supportsFileTimes) {
			return new FullTimeCopier();
		} else {
			return new LegacyTimeCopier();
		}
	}

	// FileTime-based accessors on ZipEntry are not available on every runtime
	private static boolean detectFileTimeSupport() {
		try {
			ZipEntry.class.getDeclaredMethod("getCreationTime");
			return true;
		} catch(Exception e) {
			return false;
		}
	}
}
