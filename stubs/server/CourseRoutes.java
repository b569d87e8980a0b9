/* Part of the stand-in server (stubs/server): the paths of the course screens, each computed from
 * the request and the stored data. */
package server;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StandInServer server, Store store) {
    }
}
