/*
 * Plain JUnit tests check that ZipAttrCopierFactory reports file-time support and returns a
 * FullTimeCopier. That copier copies only the times set on the source entry. LegacyTimeCopier
 * copies getTime() and leaves the target alone when the source has no time set.
 */
package zip.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;
import org.junit.Test;

public class ZipAttrCopierFactoryTest {

  @Test
  public void factoryPicksFullCopierThatCopiesOnlySetTimes() {
    assertTrue(ZipAttrCopierFactory.supportsFileTimes);
    EntryAttrCopier copier = ZipAttrCopierFactory.getCopier();
    assertTrue(copier instanceof FullTimeCopier);

    ZipEntry from = new ZipEntry("a.txt");
    from.setCreationTime(FileTime.fromMillis(1_000_000_000_000L));
    from.setLastModifiedTime(FileTime.fromMillis(1_100_000_000_000L));
    ZipEntry to = new ZipEntry("b.txt");
    // The access time is set only on the target. Because the source lacks one, the copier must
    // keep the target's 1_200_000_000_000 ms.
    to.setLastAccessTime(FileTime.fromMillis(1_200_000_000_000L));
    copier.copyAttributes(to, from);
    assertEquals(FileTime.fromMillis(1_000_000_000_000L), to.getCreationTime());
    assertEquals(FileTime.fromMillis(1_100_000_000_000L), to.getLastModifiedTime());
    // from has no access time: the target keeps its own
    assertEquals(FileTime.fromMillis(1_200_000_000_000L), to.getLastAccessTime());
  }

  @Test
  public void legacyCopierCopiesTimeAndSkipsUnsetTime() {
    ZipEntry to = new ZipEntry("b.txt");
    to.setTime(1_200_000_000_000L);
    // A fresh entry has no time set, so the target keeps 1_200_000_000_000. Only the later source,
    // with a time set, overwrites it.
    new LegacyTimeCopier().copyAttributes(to, new ZipEntry("unset.txt"));
    assertEquals(1_200_000_000_000L, to.getTime());

    ZipEntry from = new ZipEntry("a.txt");
    from.setTime(1_000_000_000_000L);
    new LegacyTimeCopier().copyAttributes(to, from);
    assertEquals(1_000_000_000_000L, to.getTime());
  }
}
