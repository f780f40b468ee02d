// Stand-in for the app's content host behind Constants (word data, page archive and QMA audio
// archives), served on 127.0.0.1 from the files in data/.
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves fixed bodies built once at startup from data/ on a loopback port the system picks. The
 * bodies are the word JSON, a zip of pages 1.png to 16.png at its root, and per-archive zips
 * holding one copy of tone.wav for each file name found under Verses or WORDBYWORD in that JSON.
 * Any other path gets 404, and baseUrl reports the chosen port.
 */
public class ContentServer {
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    private ContentServer(File dataDir) throws IOException {
        byte[] qwd = read(dataDir, "qwd.json");
        files.put("/crm_api/web_api.php", qwd);
        Map<String, byte[]> pages = new LinkedHashMap<>();
        for (int p = 1; p <= 16; p++) pages.put(p + ".png", read(dataDir, p + ".png"));
        files.put("/crm_api/surah_yaseen/surah_yaseen.zip", zip(null, pages));
        String json = new String(qwd, StandardCharsets.UTF_8);
        byte[] wav = read(dataDir, "tone.wav");
        for (String name : new String[]{"q1", "q2", "trans1"}) files.put("/taleem/QMA/" + name + ".zip", zip(name, audio(json, "Verses", wav)));
        files.put("/taleem/QMA/wbw.zip", zip("wbw", audio(json, "WORDBYWORD", wav)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = files.get(path);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".zip") ? "application/zip" : "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
    }

    public static ContentServer start(File dataDir) throws IOException {
        return new ContentServer(dataDir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(File dir, String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    // One copy of the placeholder WAV per distinct file name found under key in the word data.
    private static Map<String, byte[]> audio(String json, String key, byte[] wav) {
        Map<String, byte[]> out = new TreeMap<>();
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        while (m.find()) out.put(m.group(1), wav);
        return out;
    }

    // A zip of the entries, inside a folder named dir (with its directory entry) unless dir is null.
    private static byte[] zip(String dir, Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            String prefix = dir == null ? "" : dir + "/";
            if (dir != null) z.putNextEntry(new ZipEntry(prefix));
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(prefix + e.getKey()));
                z.write(e.getValue());
            }
        }
        return bytes.toByteArray();
    }
}
