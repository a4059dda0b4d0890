// Backend stand-in (test code): the stand-in backend's "reading plan" area: posts from
// data/reading-plan-posts.json, for devices holding a token this backend issued.
package backend;

final class ReadingPlanRoutes {
    private ReadingPlanRoutes() {}

    static void register(Router r) {
        r.get("/api/reading-plans/posts/1.0/.json", ReadingPlanRoutes::posts);
    }

    /** GET reading-plans/posts/1.0/.json?page= */
    static void posts(Call c) throws java.io.IOException {
        if (!c.requireDevice()) return;
        c.json(Json.page(c, Json.items(c, "reading-plan-posts.json")));
    }
}
