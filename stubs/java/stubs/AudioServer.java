package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the audio file host (the AUDIO_URL setting) on this machine's loopback. It answers
 * {@code GET /audio/<folder>/<name>}, the pattern the app builds from a clip id (VerseIds: name =
 * the five digits of the id, folder = the two digits of id/1000, each digit written with a letter
 * of "rdbcaefgih"), for every clip id of the Bible (1 to 62204: each verse's two halves), with a
 * small generated placeholder: ten seconds of silent MP3 frames, so two halves joined still
 * play, each for longer than a test waits on the player. Any other path gets 404.
 */
public final class AudioServer {
    private static final String DIGITS = "rdbcaefgih";

    private final HttpServer server;
    private final List<String> served = new ArrayList<>();

    private AudioServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/audio/", this::handle);
        server.start();
    }

    /** Starts on port (0 picks a free one). */
    public static AudioServer start(int port) throws IOException {
        return new AudioServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/audio/";
    }

    /** The paths served so far. */
    public synchronized List<String> served() {
        return new ArrayList<>(served);
    }

    /** Points the settings node's audio_url at this server and stamps the settings change. */
    public void publish() {
        k6.h_2.a().b("mbivilia10/audio_url").e(baseUrl());
        k6.h_2.a().b("VersionStamps/aps").e(String.valueOf(System.currentTimeMillis()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().substring("/audio/".length()).split("/");
            int id = parts.length == 2 ? clipId(parts[0], parts[1]) : -1;
            if (!ex.getRequestMethod().equals("GET") || id < 1 || id > 62204) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] audio = silence();
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.sendResponseHeaders(200, audio.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(audio);
            }
            synchronized (this) {
                served.add(ex.getRequestURI().getPath());
            }
        } finally {
            ex.close();
        }
    }

    /** The clip id a folder and name stand for, or -1 when they don't make one. */
    private static int clipId(String folder, String name) {
        if (name.length() != 5 || folder.length() != 2) {
            return -1;
        }
        int id = 0;
        for (char c : name.toCharArray()) {
            int d = DIGITS.indexOf(c);
            if (d < 0) {
                return -1;
            }
            id = id * 10 + d;
        }
        int thousands = id / 1000;
        String expected = "" + DIGITS.charAt(thousands / 10) + DIGITS.charAt(thousands % 10);
        return folder.equals(expected) ? id : -1;
    }

    /** 383 frames of silent MPEG-1 Layer III (32 kbit/s, 44.1 kHz, mono, 104 bytes each). */
    private static byte[] silence() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 383; i++) {
            byte[] frame = new byte[104];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x10;
            frame[3] = (byte) 0xC0;
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }
}
