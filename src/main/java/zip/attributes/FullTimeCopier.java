/*
 * Copies creation, last-modified and last-access times between ZIP entries, skipping each time the
 * source lacks so the target keeps its own value.
 */
package zip.attributes;

import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;

public class FullTimeCopier implements EntryAttrCopier {

	@Override
	public void copyAttributes(ZipEntry to, ZipEntry from) {
		FileTime ct = from.getCreationTime();
		if(ct != null) to.setCreationTime(ct);
		FileTime mt = from.getLastModifiedTime();
		if(mt != null) to.setLastModifiedTime(mt);
		FileTime at = from.getLastAccessTime();
		if(at != null) to.setLastAccessTime(at);
	}
}
