/*
 * A JUnit rule that gives each test its own content server. before copies the APK and ad files
 * from stubs/data into a temporary folder and writes a version.properties offering the configured
 * version code. It then starts the server over that folder on a free port and points RequestConfig
 * at it. after stops the server and deletes the folder.
 */
package com.ellator.card;

import com.ellator.request.RequestConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import stubs.ContentServer;

/**
 * Runs the content server stand-in on a free port for each test, over a copy of stubs/data that
 * offers newVersionCode, and points the app at it.
 */
public final class TestServer extends ExternalResource {

    final TemporaryFolder folder = new TemporaryFolder();

    final int newVersionCode;

    HttpServer server;

    public TestServer(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        File data = new File("stubs/data");
        Files.copy(new File(data, "cardapp-1.1.apk").toPath(),
                new File(folder.getRoot(), "cardapp-1.1.apk").toPath());
        File ads = folder.newFolder("ads");
        for (File ad : new File(data, "ads").listFiles()) {
            Files.copy(ad.toPath(), new File(ads, ad.getName()).toPath());
        }
        // The properties give the version name, the code under test, a description and the APK
        // file name that the server offers.
        String version = "newVersion=1.1\nnewVersionCode=" + newVersionCode
                + "\ndesc=修复若干问题\napk=cardapp-1.1.apk\n";
        Files.write(folder.newFile("version.properties").toPath(),
                version.getBytes(StandardCharsets.UTF_8));
        server = start(folder.getRoot());
    }

    @Override
    protected void after() {
        server.stop(0);
        folder.delete();
    }

    /** Serves dir and points the app at it. */
    public static HttpServer start(File dir) throws IOException {
        HttpServer server = ContentServer.start(0, dir);
        // Port 0 lets the system choose a port. The real port is read back to build the service
        // address.
        RequestConfig.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/service";
        return server;
    }
}
