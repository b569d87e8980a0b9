/* Part of the stand-in server (stubs/server): the paths of the start, sign-in and choice screens
 * (provinces, majors, the update file, the register page), each computed from the request and
 * the stored data. */
package server;

import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SignInRoutes {

    private SignInRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the provinces: the hot ones, then all of them by initial letter
        server.route("/zk/Major/getProvinceListNoLogin.do", r -> {
            List<Object> hot = new ArrayList<>();
            Map<String, List<Object>> byInitial = new TreeMap<>();
            for (Map<String, Object> province : store.table("provinces")) {
                Map<String, Object> p = new LinkedHashMap<>(province);
                p.remove("isHot");
                if (Store.same(province.get("isHot"), 1)) {
                    hot.add(p);
                }
                byInitial.computeIfAbsent((String) province.get("initials"), i -> new ArrayList<>()).add(p);
            }
            List<Object> provinceList = new ArrayList<>();
            byInitial.forEach((initials, provinces) -> provinceList.add(Map.of("initials", initials, "provinces", provinces)));
            return ok(Map.of("hotProvince", hot, "provinceList", provinceList));
        });
    }
}
