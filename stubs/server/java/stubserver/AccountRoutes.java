package stubserver;

/**
 * Part of the stand-in school server. Account area: staff login, logout, verification code, password, feedback.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
