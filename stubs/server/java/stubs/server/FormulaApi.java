package stubs.server;

/** Stand-in server: formula search, formula detail, comments and formula request endpoints. */
class FormulaApi {

    static void register(StubServer s) {
    }
}
