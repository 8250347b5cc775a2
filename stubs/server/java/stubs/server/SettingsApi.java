package stubs.server;

/** Stand-in server: register, password, messages, global search and settings endpoints. */
class SettingsApi {

    static void register(StubServer s) {
    }
}
