package stubserver;

/**
 * Part of the stand-in school server. Attendance area: sign-ins, pickups, calls, student leave, exams and scores, statistics, temperatures.
 */
final class AttendRoutes {

    private AttendRoutes() {
    }

    static void register(StubServer s) {
    }
}
