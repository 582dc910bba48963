/*
 * Tests the home screen's update offer over HTTPS. Each test starts a local server that answers
 * the store page with a chosen version, then builds MainActivity and runs the main looper so that
 * the version check's result arrives. The default HttpsURLConnection socket factory is replaced
 * with one that trusts the test certificate, and the server is stopped after each test so port 443
 * is free for the next one.
 */
package com.tordarix.multiplication_table_test_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tordarix.multiplication_table_test_quiz.activity.MainActivity;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves a store page on 127.0.0.1:443, where the test JVM's hosts file (surefire's argLine)
 * points the store's host, with a certificate that only this test trusts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private HttpsServer server;

    private MainActivity homeWithStoreVersion(String version) throws Exception {
        // One PKCS12 file serves as both the server's key and the client's trust store, so
        // connections trust exactly this certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/store.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // A process-wide default: every HttpsURLConnection opened afterwards, the app's included,
        // uses this TLS context.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/store/apps/details", exchange -> {
            // The page carries nothing but the version, in the span after the "Current Version"
            // span.
            byte[] page = ("<html><body><div><span>Current Version</span><span>" + version
                    + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();

        // The version check runs at once on the calling thread; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers the task's result on the main thread, where the update dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        MainActivity home = homeWithStoreVersion("2.0");
        Dialog update = ShadowDialog.getLatestDialog();
        // With "2.0" served, the dialog's version text has to include "V2.0".
        assertTrue(((TextView) update.findViewById(R.id.txt_version_detail)).getText().toString().contains("V2.0"));
        update.findViewById(R.id.btn_updatenow).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

        // A second home screen shows the dialog again, so Update now does not stop later offers;
        // No then closes it.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_no).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void unreadableVersionBringsNoDialog() throws Exception {
        homeWithStoreVersion("Varies with device");
        // getLatestDialog is null only when no dialog was shown during this test, so a version
        // text like this one leads to no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
