// Stand-in for the protocol-config server, which can't be had here. GET /app/<appId>/protocols answers with
// the data file <appId>.json of its data folder (this folder unless told another), or with code 404 for an
// app id that has none. Run apart: java stubs/protocol-server/ProtocolServer.java [port] [data folder]
package protocolserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ProtocolServer {

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/app/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            Path file = parts.length == 4 && parts[3].equals("protocols") ? dataDir.resolve(parts[2] + ".json") : null;
            byte[] body = file != null && Files.isRegularFile(file)
                    ? Files.readAllBytes(file)
                    : "{\"code\":404,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/protocol-server"));
        System.out.println("Protocol-config stand-in on http://localhost:" + port + "/");
    }
}
