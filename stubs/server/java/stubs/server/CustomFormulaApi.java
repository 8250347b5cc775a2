package stubs.server;

/** Stand-in server: custom and shared formula endpoints. */
class CustomFormulaApi {

    static void register(StubServer s) {
    }
}
