package backend;

/** Part of the backend stand-in: the start's paths: ad config, update check, switches, policy pages. */
final class CoreRoutes {
  private CoreRoutes() {
  }

  static void register(BackendServer server) {
  }
}
