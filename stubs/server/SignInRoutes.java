/* Part of the stand-in server (stubs/server): the paths of the start, sign-in and choice screens
 * (provinces, majors, the update file, the register page), each computed from the request and
 * the stored data. */
package server;

import static server.StandInServer.json;
import static server.StandInServer.ok;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        // the update file: the newest published release
        server.route("/version.txt", r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> release : store.table("releases")) {
                if (Store.same(release.get("published"), 1) && (newest == null
                        || Integer.parseInt((String) release.get("versionCode")) > Integer.parseInt((String) newest.get("versionCode")))) {
                    newest = release;
                }
            }
            Map<String, Object> v = new LinkedHashMap<>(newest);
            v.remove("published");
            return json(v);
        });
        // each release's package: an archive naming its version
        for (Map<String, Object> release : store.table("releases")) {
            String url = (String) release.get("updateUrl");
            server.route(url.substring(url.indexOf('/', url.indexOf("://") + 3)), r -> {
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write((release.get("versionName") + " (" + release.get("versionCode") + ")").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return new StandInServer.Answer(200, "application/vnd.android.package-archive", apk.toByteArray());
            });
        }
    }
}
