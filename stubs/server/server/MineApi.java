package server;

/** Part of the stand-in for the app's own server: this area's paths (added by the area's issue). */
final class MineApi {
    private MineApi() {
    }

    static void register(FakeServer s) {
    }
}
