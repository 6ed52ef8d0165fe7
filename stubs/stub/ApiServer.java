/*
 * Stand-in for the app's API server, which can't be had here, and for its SMS gateway: it prints
 * each OTP it sends. State in memory, seeded from seed.txt; every reply computed from the request.
 * Start it from the project's root: java stubs/stub/ApiServer.java [port]   (default 8080)
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;

public final class ApiServer {

    private static final Set<String> TOKEN_ENDPOINTS = Set.of(
            "forgot_password", "game_rates", "how_to_play", "wallet_balance", "withdraw", "update_upi");

    private static final class User {
        String password;
        int    balance;
        final Map<String, String> upiIds = new HashMap<>();

        User(String password, int balance) {
            this.password = password;
            this.balance  = balance;
        }
    }

    // Requests run on the server's one thread; the accessors for tests share its lock.
    private final Map<String, User>   users  = new HashMap<>();  // by mobile
    private final Map<String, String> otps   = new HashMap<>();  // mobile -> last OTP sent
    private final Map<String, User>   tokens = new HashMap<>();
    private final List<String[]>      rates   = new ArrayList<>();
    private final List<String[]>      results = new ArrayList<>();
    private String                    howToPlay = "";
    private final SecureRandom        random = new SecureRandom();
    private final HttpServer          server;

    public ApiServer(int port, Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "user":   users.put(f[1], new User(f[2], Integer.parseInt(f[3]))); break;
                case "rate":   rates.add(f); break;
                case "howto":  howToPlay = f[1]; break;
                case "result": results.add(f); break;
                default:       break; // comments
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ApiServer(port, Paths.get("stubs/stub/seed.txt"));
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last sent to a mobile, as the SMS would have carried it. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized int balance(String mobile) {
        return users.get(mobile).balance;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        synchronized (this) {
            reply = path.equals("table") ? table() : answer(path, parseForm(body));
        }
        byte[] bytes = (reply == null ? "Not found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                path.equals("table") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                         URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The JSON reply to a form POST, or null for an unknown endpoint. */
    private String answer(String endpoint, Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        switch (endpoint) {
            case "verify_user": {
                if (!users.containsKey(mobile)) {
                    return failure("No account has this mobile number");
                }
                String otp = String.format("%06d", random.nextInt(1_000_000));
                otps.put(mobile, otp);
                System.out.println("SMS to " + mobile + ": your OTP is " + otp);
                return success("OTP sent to " + mobile, null);
            }
            case "verify_otp":
            case "login_otp": {
                String otp = form.get("otp");
                if (otp == null || !otp.equals(otps.get(mobile))) {
                    return failure("Wrong OTP");
                }
                otps.remove(mobile);
                String token = new BigInteger(128, random).toString(16);
                tokens.put(token, users.get(mobile));
                return success("OTP verified", "{\"token\":" + quote(token) + "}");
            }
            default:
                break;
        }
        if (!TOKEN_ENDPOINTS.contains(endpoint)) {
            return null;
        }
        String token = form.getOrDefault("token", "");
        User   user  = tokens.get(token);
        if (user == null) {
            return reply("failure", "505", "Your session has expired, please sign in again", null);
        }
        switch (endpoint) {
            case "forgot_password": {
                String password = form.getOrDefault("password", "");
                if (password.isEmpty()) {
                    return failure("Enter a new password");
                }
                user.password = password;
                return success("Password changed", "{\"token\":" + quote(token) + "}");
            }
            case "game_rates": {
                StringJoiner rows = new StringJoiner(",", "[", "]");
                for (String[] rate : rates) {
                    rows.add("{\"cost_amount\":" + quote(rate[1]) + ",\"earning_amount\":" + quote(rate[2]) + "}");
                }
                return success("Game rates", rows.toString());
            }
            case "how_to_play":
                return success("How to play", quote(howToPlay));
            case "wallet_balance":
                return success("Wallet balance", quote(String.valueOf(user.balance)));
            case "withdraw": {
                String text = form.getOrDefault("points", "");
                int points = text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
                if (points < 1 || points > user.balance) {
                    return failure("Points must be a whole number from 1 to your balance of " + user.balance);
                }
                user.balance -= points;
                return success(points + " points withdrawn", null);
            }
            default: { // update_upi
                String type = form.getOrDefault("type", "");
                String upi  = form.getOrDefault("upi", "").trim();
                if (!type.matches("[123]") || upi.isEmpty()) {
                    return failure("Enter a UPI ID");
                }
                user.upiIds.put(type, upi);
                return success("UPI ID updated", null);
            }
        }
    }

    private String table() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><table border=\"1\">"
                + "<tr><th>Date</th><th>Market</th><th>Result</th></tr>");
        for (String[] row : results) {
            html.append("<tr><td>").append(row[1]).append("</td><td>").append(row[2])
                .append("</td><td>").append(row[3]).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String success(String message, String data) {
        return reply("success", "200", message, data);
    }

    private static String failure(String message) {
        return reply("failure", "200", message, null);
    }

    private static String reply(String status, String code, String message, String data) {
        return "{\"status\":" + quote(status) + ",\"code\":" + quote(code) + ",\"message\":" + quote(message)
                + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
