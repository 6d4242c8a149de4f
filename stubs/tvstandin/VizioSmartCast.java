/*
 * Stand-in for a Vizio SmartCast set's REST API (a device, not rebuilt), HTTPS on port 7345 of the
 * TV's address with the set's own self-signed certificate. PUT /pairing/start makes the set show a
 * 4-digit PIN it chooses (logged, and getPin() gives it) with a pairing request token; PUT
 * /pairing/pair with that token, the same device id and that PIN grants an AUTH_TOKEN the set
 * keeps in tokens (any other answer: CHALLENGE_INCORRECT, and the PIN is gone). PUT /key_command/
 * and PUT /app/launch need a kept token in the AUTH header (else INVALID_AUTH_TOKEN, 403); what
 * they carry is kept as "codeset/code" in keys and "namespace/appId" in launches. Every request is
 * also in the TV's received list. See README.
 */
package tvstandin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VizioSmartCast implements StandInTv.Protocol {
    public static final int PORT = 7345;
    /** The AUTH tokens the set gave out and still accepts. */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Accepted key presses, "codeset/code", oldest first. */
    public final List<String> keys = Collections.synchronizedList(new ArrayList<>());
    /** Accepted app launches, "namespace/appId", oldest first. */
    public final List<String> launches = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private volatile String pin;
    private volatile int requestToken;
    private volatile int deviceId;

    /** The PIN on the set's screen, or null when it shows none. */
    public String getPin() {
        return pin;
    }

    @Override
    public void start(StandInTv tv) throws IOException, GeneralSecurityException {
        tv.tls(PORT, FireTvRest.selfSigned(tv.address));
        tv.handle(PORT, "/pairing/start", (exchange, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            deviceId = request.get("DEVICE_ID").getAsInt();
            requestToken = 1 + random.nextInt(999_999);
            pin = String.format("%04d", random.nextInt(10000));
            System.out.println("Vizio stand-in " + tv.address + " shows PIN " + pin + " for " + request.get("DEVICE_NAME"));
            answer(exchange, 200, "SUCCESS", "{\"PAIRING_REQ_TOKEN\":" + requestToken + ",\"CHALLENGE_TYPE\":1}");
        });
        tv.handle(PORT, "/pairing/pair", (exchange, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String shown = pin;
            pin = null;
            if (shown == null || request.get("PAIRING_REQ_TOKEN").getAsInt() != requestToken
                    || request.get("DEVICE_ID").getAsInt() != deviceId || !shown.equals(request.get("RESPONSE_VALUE").getAsString())) {
                answer(exchange, 200, "CHALLENGE_INCORRECT", null);
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            tokens.add(token);
            answer(exchange, 200, "SUCCESS", "{\"AUTH_TOKEN\":\"" + token + "\"}");
        });
        tv.handle(PORT, "/key_command/", (exchange, body) -> {
            if (!authorised(exchange)) return;
            for (var key : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("KEYLIST")) {
                JsonObject press = key.getAsJsonObject();
                // Only CODESET and CODE are read: each entry's ACTION, which on a real set tells a
                // press from a key held down or let go, is ignored, so every entry is kept as one
                // press.
                keys.add(press.get("CODESET").getAsInt() + "/" + press.get("CODE").getAsInt());
            }
            answer(exchange, 200, "SUCCESS", null);
        });
        tv.handle(PORT, "/app/launch", (exchange, body) -> {
            if (!authorised(exchange)) return;
            JsonObject value = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("VALUE");
            launches.add(value.get("NAME_SPACE").getAsInt() + "/" + value.get("APP_ID").getAsString());
            answer(exchange, 200, "SUCCESS", null);
        });
    }

    private boolean authorised(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("AUTH");
        if (token != null && tokens.contains(token)) return true;
        answer(exchange, 403, "INVALID_AUTH_TOKEN", null);
        return false;
    }

    /** The set's answer: a STATUS with RESULT (and a DETAIL), and ITEM when there is one. */
    private static void answer(HttpExchange exchange, int code, String result, String item) throws IOException {
        StandInTv.reply(exchange, code, "application/json", "{\"STATUS\":{\"RESULT\":\"" + result + "\",\"DETAIL\":\""
                + result.charAt(0) + result.substring(1).toLowerCase().replace('_', ' ') + "\"}"
                + (item == null ? "" : ",\"ITEM\":" + item) + "}");
    }
}
