package backend;

/** Part of the backend stand-in: accounts: register, login, vip state, sms codes, customer service. */
final class AccountRoutes {
  private AccountRoutes() {
  }

  static void register(BackendServer server) {
  }
}
