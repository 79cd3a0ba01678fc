/*
 * Test helper that draws a two-colour PNG in memory and serves it over a local JDK HttpServer, and
 * that can point Glide's GlideUrl-to-stream loader at that server. Tests create it in
 * try-with-resources or in before and after hooks. serveEveryAddress must be called with a context
 * before loads start, and close() stops the server and registers Glide's HttpUrlGlideUrlLoader
 * factory again. idleUntil lets tests wait for background loads by alternating looper idling with
 * short sleeps.
 */
package app.bralalix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Serves one PNG picture that it makes, on 127.0.0.1, to every path; and waits for the app's loads. */
class PictureServer implements AutoCloseable {

    /**
     * Tests compare saved and set pictures against these sizes, so changing them changes what
     * those checks expect.
     */
    static final int WIDTH = 120;
    static final int HEIGHT = 80;

    private final HttpServer server;
    private Context routed;

    PictureServer() throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                // The two halves get different colours, so the picture is not one flat colour.
                image.setRGB(x, y, x < WIDTH / 2 ? 0xFF00FF : 0x00FFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which base() reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // Every path under "/" gets the same body with its exact length as the Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    String url() {
        return base() + "/picture.png";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An address on this machine that nothing answers. */
    static String deadUrl() throws IOException {
        // The socket takes a free port and is closed on return, so a connection to that port is
        // expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/picture.png";
        }
    }

    /**
     * Points Glide's address loads at this server, path kept, so that the grids' fixed addresses
     * load here instead of the internet; close() puts Glide's own loader back.
     */
    void serveEveryAddress(Context context) {
        routed = context;
        Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context c, GenericLoaderFactory factories) {
                return (url, width, height) -> {
                    try {
                        return (DataFetcher<InputStream>) new HttpUrlFetcher(new GlideUrl(base() + url.toURL().getPath()));
                    } catch (MalformedURLException e) {
                        throw new IllegalArgumentException(e);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep each give the ten seconds. The condition is checked before
        // each round, so one that already holds costs no waiting.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Override
    public void close() {
        server.stop(0);
        if (routed != null) {
            // Glide's default loader is put back only if serveEveryAddress ran, because routed
            // stays null otherwise.
            Glide.get(routed).register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
        }
    }
}
