/* Part of the stand-in server (stubs/server): the paths of the personal screens, each computed from
 * the request and the stored data. */
package server;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(StandInServer server, Store store) {
    }
}
