/* Part of the stand-in server (stubs/server): the paths of the guide screens, each computed from
 * the request and the stored data. */
package server;

final class GuideRoutes {

    private GuideRoutes() {
    }

    static void register(StandInServer server, Store store) {
    }
}
