package stubs.server;

/** Stand-in server: data management endpoints: prices, customers, car makers, car models, colour codes. */
class DataApi {

    static void register(StubServer s) {
    }
}
