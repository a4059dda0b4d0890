// Backend stand-in (test code): the stand-in backend's "events" area: events from data/events.json,
// for devices holding a token this backend issued.
package backend;

final class EventsRoutes {
    private EventsRoutes() {}

    static void register(Router r) {
        r.get("/api/events/1.0/list.json", EventsRoutes::list);
    }

    /** GET /api/events/1.0/list.json?page=&onpage=&latitude=&longitude= (the app always sends 0,0: ignored). */
    static void list(Call c) throws java.io.IOException {
        if (!c.requireDevice()) return;
        c.json(Json.page(c, Json.items(c, "events.json")));
    }
}
