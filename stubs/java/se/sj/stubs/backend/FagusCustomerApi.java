// Routes of the backend stand-in (BackendServer): to be written.
package se.sj.stubs.backend;

final class FagusCustomerApi {
    static void install(BackendServer server) {
    }
}
