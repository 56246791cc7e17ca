/*
 * Stand-in for the event log server, "java stubs/LogServer.java PORT SECRET": it prints each
 * report posted under /log/ and checks its sign, answering {} with 200 on a match, else 403.
 */
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class LogServer {
    public static void main(String[] args) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/log/", exchange -> {
            Map<String, String> fields = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                fields.put(pair.split("=", 2)[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
            }
            String sign = fields.remove("sign");
            StringJoiner signed = new StringJoiner("&");
            fields.forEach((key, value) -> signed.add(key + "=" + value));
            byte[] digest = md5.digest((signed + args[1]).getBytes("UTF-8"));
            boolean matched = String.format("%032x", new BigInteger(1, digest)).equals(sign);
            System.out.println(exchange.getRequestURI() + " " + fields + " sign " + (matched ? "matched" : "did not match"));
            exchange.sendResponseHeaders(matched ? 200 : 403, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
    }
}
