package servers;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the log upload server that shared.util.LogSender sends the app's log to.
 * Takes POST /logs/TAG?source=wear|phone with the log as text and stores it in the folder given at
 * start as TAG.log, adding the line "TAG&lt;tab&gt;source&lt;tab&gt;bytes" to index.tsv there.
 * Answers 200 with {"stored":"TAG.log","bytes":N,"source":...}; 400 for a tag other than letters,
 * digits, '.', '_' and '-'; 405 for other methods.
 * Run: java servers.LogServer FOLDER [PORT]
 */
public class LogServer extends ReplacementServer {

    private static final Pattern TAG_PATTERN = Pattern.compile("[A-Za-z0-9._-]+");

    private final File mFolder;

    public LogServer(File folder) {
        mFolder = folder;
    }

    @Override
    protected void answer(HttpExchange exchange, String path, Map<String, String> query)
            throws IOException {
        if (!path.startsWith("/logs/")) {
            sendText(exchange, 404, "Unknown service " + path);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            sendText(exchange, 405, "Logs are sent with POST");
            return;
        }
        String tag = path.substring("/logs/".length());
        if (!TAG_PATTERN.matcher(tag).matches() || tag.startsWith(".")) {
            sendText(exchange, 400, "Bad tag " + tag);
            return;
        }
        String source = query.containsKey("source") ? query.get("source") : "";
        byte[] log = readBody(exchange);

        synchronized (this) {
            mFolder.mkdirs();
            String fileName = tag + ".log";
            write(new File(mFolder, fileName), log, false);
            write(new File(mFolder, "index.tsv"),
                    (tag + "\t" + source + "\t" + log.length + "\n").getBytes(UTF_8), true);
            JsonObject body = new JsonObject();
            body.addProperty("stored", fileName);
            body.addProperty("bytes", log.length);
            body.addProperty("source", source);
            sendJson(exchange, 200, body.toString());
        }
    }

    private static void write(File file, byte[] data, boolean append) throws IOException {
        OutputStream out = new FileOutputStream(file, append);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static void main(String[] args) throws IOException {
        run(new LogServer(new File(args[0])), args);
    }
}
