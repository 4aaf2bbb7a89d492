package stubserver;

/**
 * Part of the stand-in school server. Face and health area: face collection, health codes, payment and packages.
 */
final class FaceHealthRoutes {

    private FaceHealthRoutes() {
    }

    static void register(StubServer s) {
    }
}
