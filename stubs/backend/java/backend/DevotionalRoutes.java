// Backend stand-in (test code): the stand-in backend's "devotionals" area: devotions and their
// categories from data/devotions.json and data/devotion-categories.json, for devices holding a
// token this backend issued.
package backend;

final class DevotionalRoutes {
    private DevotionalRoutes() {}

    static void register(Router r) {
        r.get("/api/devotions/1.0/.json", DevotionalRoutes::devotions);
        r.get("/api/devotions/categories/1.0/.json", DevotionalRoutes::categories);
    }

    /** GET devotions/1.0/.json?page=&filter[category_id]= */
    static void devotions(Call c) throws java.io.IOException {
        if (!c.requireDevice()) return;
        c.json(Json.page(c, Json.filter(c, Json.items(c, "devotions.json"))));
    }

    /** GET devotions/categories/1.0/.json?page= */
    static void categories(Call c) throws java.io.IOException {
        if (!c.requireDevice()) return;
        c.json(Json.page(c, Json.items(c, "devotion-categories.json")));
    }
}
