// Stand-in for the app's data server: builds constitution-2.data (SQLite) from the sample SQL file and
// serves it over HTTP on 127.0.0.1.
package dataserver;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DataServer {
    private final HttpServer server;

    private DataServer(HttpServer server) {
        this.server = server;
    }

    public static DataServer start() throws IOException {
        return start("src/main/sql/constitution.sql");
    }

    public static DataServer start(String sqlPath) throws IOException {
        byte[] data = data(sqlPath);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/constitution-2.data", exchange -> {
            exchange.sendResponseHeaders(200, data.length);
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        });
        server.start();
        return new DataServer(server);
    }

    /** The data file built from the SQL file. */
    public static byte[] data(String sqlPath) throws IOException {
        return build(new String(Files.readAllBytes(Paths.get(sqlPath)), StandardCharsets.UTF_8));
    }

    /** The data file built from the sample SQL file. */
    public static byte[] data() throws IOException {
        return data("src/main/sql/constitution.sql");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/constitution-2.data";
    }

    public void stop() {
        server.stop(0);
    }

    // Runs the statements (each ending with ";" at a line end; "--" lines are comments) in a new database.
    private static byte[] build(String sql) throws IOException {
        java.io.File file = java.io.File.createTempFile("constitution-2", ".data");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*(\\n|$)")) {
            if (!statement.isBlank()) {
                db.execSQL(statement);
            }
        }
        db.close();
        byte[] data = Files.readAllBytes(file.toPath());
        file.delete();
        return data;
    }
}
