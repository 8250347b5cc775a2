package stubs.server;

/** Stand-in server: colour measurement endpoints (MeasureFormulaAPI). */
class MeasureApi {

    static void register(StubServer s) {
    }
}
