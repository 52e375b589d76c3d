/*
 * Shared fixtures for the ad tests. startActivity prepares the Activity and hands it to the
 * library. configure writes a config JSON into SharedPre and re-runs InfoConfigManager.init.
 * Server answers the URLs that the tests assign to NetConstants. waitFor alternates between
 * running the main looper and sleeping briefly, because Volley's worker threads need real time
 * while their answers are delivered through the main looper.
 */
package com.library.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.library.ad.data.net.VolleySingleton;
import com.library.ad.utils.SharedPre;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

/**
 * Helpers of the ad tests: an Activity the ads show on, the ad config of a place, a local HTTP
 * server, and waiting on the main looper.
 */
public class AdTestSupport {
    /**
     * Starts an Activity for the ads, with Play services installed.
     */
    public static Activity startActivity() {
        // Registered in the shadow package manager, so a lookup of this package name finds it
        // installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // setup() takes the Activity through create, start and resume, so it can host views right
        // away.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).installPackage(gms);
        // The library gets the Activity before any AdManager in a test is built.
        AdLibraryContext.initActivity(activity);
        return activity;
    }

    /**
     * Caches an ad config for the place, as the config server's answer would; each unit is
     * "source:unitId:adType", with ":shows" after it when its ad may be shown more than once, and
     * their priority is their order.
     */
    public static void configure(String placeId, int model, String... units) {
        // configure("5", 1, "AM:a:1", "FB:b:3:2") gives two entries: AM a with adType 1, priority
        // 1 and cacheShowTime 1, then FB b with adType 3, priority 2 and cacheShowTime 2. Both get
        // timeout 8000.
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < units.length; i++) {
            // Splitting on ':' means a unit id cannot contain a colon, and a unit with fewer than
            // three parts throws ArrayIndexOutOfBoundsException.
            String[] u = units[i].split(":");
            // adType and cacheShowTime are inserted as raw text with %s, so a value that is not a
            // number produces invalid JSON.
            ads.append(i == 0 ? "" : ",").append(String.format(
                    "{\"source\":\"%s\",\"unitId\":\"%s\",\"adType\":%s,\"priority\":%d,\"timeout\":8000,\"cacheShowTime\":%s}",
                    u[0], u[1], u[2], i + 1, u.length > 3 ? u[3] : "1"));
        }
        // Writes a single place and replaces the whole cached config, so any place configured
        // earlier is gone.
        SharedPre.instance().saveString(SharedPre.KEY_AD_CONFIG, "{\"eventSwitch\":true,\"placeList\":[{\"placeId\":\""
                + placeId + "\",\"model\":" + model + ",\"adList\":[" + ads + "]}]}");
        InfoConfigManager.getInstance().init();
    }

    /**
     * Collects the library's requests as they finish: Volley finishes a request once its answer
     * has been handed to the caller.
     */
    public static List<Object> finishedRequests() {
        // Copy-on-write because the listener may add from another thread while the test thread
        // reads the list.
        List<Object> finished = new CopyOnWriteArrayList<>();
        // Each call adds another listener to the singleton's queue, and that listener stays for as
        // long as the queue lives.
        VolleySingleton.getInstance(AdLibraryContext.getInstance()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request);
            }
        });
        return finished;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The ten seconds are wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle() runs the main-thread work that is due, such as Volley delivering a response,
            // and the sleep lets worker threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * A local server that answers every POST with the same JSON and keeps the bodies, gunzipped.
     */
    public static class Server {
        public final List<String> bodies = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        public Server(String answer) throws IOException {
            // Port 0 lets the system choose a free port; url() reads the port back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Every path and method goes to this handler, and each gets the same answer.
            server.createContext("/", exchange -> {
                InputStream in = exchange.getRequestBody();
                // Only a body marked gzip is unwrapped, so the stored text is always plain.
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    in = new GZIPInputStream(in);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                bodies.add(body.toString(StandardCharsets.UTF_8));
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // An empty answer gives length 0, which makes HttpServer use chunked encoding;
                // closing the stream then ends an empty body.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }

        public String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        /**
         * Stops the server and the library's request threads.
         */
        public void close() {
            server.stop(0);
            // Stops the queue's threads so they do not run into the next test. This is skipped
            // when the library never created the singleton.
            if (VolleySingleton.instance != null) {
                VolleySingleton.instance.getRequestQueue().stop();
            }
        }
    }
}
