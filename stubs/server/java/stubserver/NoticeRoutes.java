package stubserver;

/**
 * Part of the stand-in school server. Notice area: notices, homework, class forum.
 */
final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(StubServer s) {
    }
}
