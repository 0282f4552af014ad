package backend;

/** Part of the backend stand-in: the font store: a folder of font files, listed and downloaded by id. */
final class FontStore {
  private FontStore() {
  }

  static void register(BackendServer server) {
  }
}
