// Routes of the backend stand-in (BackendServer): to be written.
package se.sj.stubs.backend;

final class FagusSearchApi {
    static void install(BackendServer server) {
    }
}
