package stubserver;

/**
 * Part of the stand-in school server. Message area: phone messages, parent and teacher messages, contacts, staff lists.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubServer s) {
    }
}
