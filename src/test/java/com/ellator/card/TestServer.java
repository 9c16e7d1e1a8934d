package com.ellator.card;

import com.ellator.request.RequestConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.ContentServer;

/** Starts the content server stand-in on a free port for one test and points the app at it. */
public final class TestServer {

    /**
     * Serves dir; with a version text, dir first gets it as version.properties, beside a copy of
     * stubs/data's APK and ads. With null, dir stays empty and every trade is refused.
     */
    public static HttpServer start(File dir, String version) throws IOException {
        if (version != null) {
            Files.write(new File(dir, "version.properties").toPath(),
                    version.getBytes(StandardCharsets.UTF_8));
            File data = new File("stubs/data");
            Files.copy(new File(data, "cardapp-1.1.apk").toPath(),
                    new File(dir, "cardapp-1.1.apk").toPath());
            new File(dir, "ads").mkdir();
            for (File ad : new File(data, "ads").listFiles()) {
                Files.copy(ad.toPath(), new File(dir, "ads/" + ad.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        HttpServer server = ContentServer.start(0, dir);
        RequestConfig.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/service";
        return server;
    }

    /** version.properties offering newVersionCode and the APK file apk. */
    public static String version(int newVersionCode, String apk) {
        return "newVersion=1.1\nnewVersionCode=" + newVersionCode + "\ndesc=修复若干问题\napk=" + apk + "\n";
    }
}
