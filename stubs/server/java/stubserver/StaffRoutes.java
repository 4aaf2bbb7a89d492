package stubserver;

/**
 * Part of the stand-in school server. Staff area: staff leave, re-sign, day and department attendance.
 */
final class StaffRoutes {

    private StaffRoutes() {
    }

    static void register(StubServer s) {
    }
}
