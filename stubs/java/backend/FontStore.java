// Part of the backend stand-in.
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Part of the backend stand-in: the font store: a folder of font files, listed and downloaded by id.
 * The folder holds one folder per category under "字体"; its fonts are copies of this machine's
 * DejaVu fonts (Debian package fonts-dejavu-core) under the names the store lists, made once per
 * run. A file's id is its path in the store.
 */
final class FontStore {
  private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";
  /** category, font name, DejaVu face it is a copy of */
  private static final String[][] FONTS = {
      {"黑体", "JianYueHei", "DejaVuSans.ttf"},
      {"黑体", "CuHei", "DejaVuSans-Bold.ttf"},
      {"黑体", "DengKuanHei", "DejaVuSansMono.ttf"},
      {"黑体", "CuDengKuanHei", "DejaVuSansMono-Bold.ttf"},
      {"宋体", "BiaoZhunSong", "DejaVuSerif.ttf"},
      {"仿宋", "QingXiuFangSong", "DejaVuSerif.ttf"},
      {"楷体", "DuanZhengKai", "DejaVuSerif-Bold.ttf"},
      {"圆体", "KeAiYuan", "DejaVuSansMono.ttf"},
      {"书法体", "XingYunShuFa", "DejaVuSerif-Bold.ttf"},
      {"标题体", "XingMuBiaoTi", "DejaVuSans-Bold.ttf"},
      {"艺术体", "HuaYangYiShu", "DejaVuSansMono-Bold.ttf"},
      {"像素风", "XiangSuDianZhen", "DejaVuSansMono.ttf"},
      {"拼音字体", "PinYinXueXi", "DejaVuSerif.ttf"},
  };
  private static Path root;

  private FontStore() {
  }

  static void register(BackendServer server) {
    server.route("oss/list", form -> list(form.get("folder")));
    server.route("oss/download", form -> Files.readAllBytes(file(form.get("fileId"))));
  }

  /** The files of a folder by name; an unknown folder has none. */
  private static List<Map<String, String>> list(String folder) throws IOException {
    List<Map<String, String>> files = new ArrayList<>();
    Path dir = resolve(folder);
    if (!Files.isDirectory(dir)) {
      return files;
    }
    try (Stream<Path> entries = Files.list(dir)) {
      entries.filter(Files::isRegularFile).sorted().forEach(path -> {
        Map<String, String> file = new HashMap<>();
        file.put("fileName", path.getFileName().toString());
        file.put("fileId", root.relativize(path).toString());
        files.add(file);
      });
    }
    return files;
  }

  private static Path file(String fileId) throws IOException {
    Path path = resolve(fileId);
    if (!Files.isRegularFile(path)) {
      throw new IOException("no such file: " + fileId);
    }
    return path;
  }

  /** A path inside the store; names leading out of it are refused. */
  private static Path resolve(String name) throws IOException {
    Path store = store();
    Path path = store.resolve(name == null ? "" : name).normalize();
    if (!path.startsWith(store)) {
      throw new IOException("outside the store: " + name);
    }
    return path;
  }

  private static synchronized Path store() throws IOException {
    if (root == null) {
      Path dir = Files.createTempDirectory("font-store");
      // removed at exit in the reverse order: files, then their folders
      dir.toFile().deleteOnExit();
      Files.createDirectories(dir.resolve("字体")).toFile().deleteOnExit();
      for (String[] font : FONTS) {
        Path target = dir.resolve("字体").resolve(font[0]).resolve(font[1] + ".ttf");
        Files.createDirectories(target.getParent()).toFile().deleteOnExit();
        Files.copy(Paths.get(DEJAVU + font[2]), target);
        target.toFile().deleteOnExit();
      }
      root = dir;
    }
    return root;
  }
}
