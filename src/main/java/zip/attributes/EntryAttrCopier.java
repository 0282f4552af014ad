/*
 * Contract for copying metadata from one ZipEntry, the from argument, onto another.
 */
package zip.attributes;

import java.util.zip.ZipEntry;

public interface EntryAttrCopier {

	public void copyAttributes(ZipEntry into, ZipEntry from);
}
