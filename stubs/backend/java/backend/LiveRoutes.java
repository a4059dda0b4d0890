// Backend stand-in (test code): the stand-in backend's "live" area: live streams from
// data/live.json, for devices holding a token this backend issued.
package backend;

final class LiveRoutes {
    private LiveRoutes() {}

    static void register(Router r) {
        r.get("/api/live/stream/1.0/.json", LiveRoutes::streams);
    }

    /** GET live/stream/1.0/.json?page=&onpage=&filter[...]= */
    static void streams(Call c) throws java.io.IOException {
        if (!c.requireDevice()) return;
        c.json(Json.page(c, Json.filter(c, Json.items(c, "live.json"))));
    }
}
