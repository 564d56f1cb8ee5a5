package server;

/** Part of the stand-in for the app's own server: this area's paths (added by the area's issue). */
final class PayApi {
    private PayApi() {
    }

    static void register(FakeServer s) {
    }
}
