package com.valneza.steren;

import com.valneza.steren.stub.server.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * The backend stand-in for one test: started on a free port before the test and stopped after it.
 * Pointing the app at it stays with the test.
 */
public final class Backend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The base URL the app's requests go under. */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** The running server, for what the test asks of it or does to it. */
    public BackendServer server() {
        return server;
    }

    /** Stops the server and starts an empty one in its place (nothing it kept survives). */
    public void restart() throws Exception {
        server.stop();
        server = BackendServer.start(0);
    }
}
