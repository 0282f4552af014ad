package zip.attributes;

import java.util.zip.ZipEntry;

/**
 * Copies only the plain modification time; -1 means the source has none, and it is skipped.
 */
public class LegacyTimeCopier implements EntryAttrCopier {

	@Override
	public void copyAttributes(ZipEntry to, ZipEntry from) {
		long t = from.getTime();
		if(t != -1) to.setTime(t);
	}
}
