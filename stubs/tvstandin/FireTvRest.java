/*
 * Stand-in for a Fire TV set's remote REST protocol (a device, not rebuilt), on the TV's address:
 * HTTP port 8009 wakes the remote app (POST /apps/FireTVRemote, 201 Created); HTTPS port 8080,
 * with the set's own self-signed certificate, takes /v1/FireTV/pin/display (the set then shows a
 * 4-digit PIN it chooses: logged, and getPin() gives it) and /v1/FireTV/pin/verify (only that PIN;
 * the answer's description is a token the set keeps in tokens). Every other call (keys
 * /v1/FireTV?action=, media /v1/media?action=, text, app launches /v1/FireTV/app/<id>, the app
 * list GET /v1/FireTV/apps) needs a kept token in x-client-token, else 403. Requests are kept in
 * the TV's received list. See README.
 */
package tvstandin;

import com.sun.net.httpserver.HttpExchange;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

public final class FireTvRest implements StandInTv.Protocol {
    public static final int WAKE_PORT = 8009;
    public static final int PORT = 8080;
    /** The apps installed on the set: id to name. "settings" opens the set's settings. */
    public static final Map<String, String> APPS = new LinkedHashMap<>();
    /** The client tokens the set gave out and still accepts. */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private volatile String pin;

    static {
        // A fixed list shared by every instance; a real set lists the apps it actually has
        // installed.
        APPS.put("com.amazon.firetv.youtube", "YouTube");
        APPS.put("com.netflix.ninja", "Netflix");
        APPS.put("com.apple.atve.amazon.appletv", "Apple TV");
        APPS.put("com.amazon.avod", "Prime Video");
    }

    /** The PIN on the set's screen, or null when it shows none. */
    public String getPin() {
        return pin;
    }

    @Override
    public void start(StandInTv tv) throws IOException, GeneralSecurityException {
        tv.handle(WAKE_PORT, "/apps/FireTVRemote", (exchange, body) ->
                StandInTv.reply(exchange, exchange.getRequestMethod().equals("POST") ? 201 : 405, "text/plain", ""));
        tv.tls(PORT, selfSigned(tv.address));
        tv.handle(PORT, "/v1/FireTV/pin/display", (exchange, body) -> {
            pin = String.format("%04d", random.nextInt(10000));
            System.out.println("Fire TV stand-in " + tv.address + " shows PIN " + pin);
            StandInTv.reply(exchange, 200, "application/json", "{\"description\":\"OK\"}");
        });
        tv.handle(PORT, "/v1/FireTV/pin/verify", (exchange, body) -> {
            String shown = pin;
            if (shown == null || !body.replaceAll("\\s", "").contains("\"pin\":\"" + shown + "\"")) {
                StandInTv.reply(exchange, 400, "application/json", "{\"description\":\"Invalid PIN\"}");
                return;
            }
            pin = null;
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            StandInTv.reply(exchange, 200, "application/json", "{\"description\":\"" + token + "\"}");
        });
        tv.handle(PORT, "/v1/", this::remote);
    }

    private void remote(HttpExchange exchange, String body) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("x-client-token");
        if (token == null || !tokens.contains(token)) {
            StandInTv.reply(exchange, 403, "application/json", "{\"message\":\"Forbidden\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        boolean post = exchange.getRequestMethod().equals("POST");
        if (path.equals("/v1/FireTV/apps") && !post) {
            StringBuilder json = new StringBuilder("[");
            APPS.forEach((id, name) -> json.append(json.length() > 1 ? "," : "").append("{\"appId\":\"").append(id)
                    .append("\",\"name\":\"").append(name).append("\",\"iconArtSmallUri\":\"\",\"isInstalled\":true}"));
            StandInTv.reply(exchange, 200, "application/json", json.append("]").toString());
        } else if (path.startsWith("/v1/FireTV/app/") && post) {
            String id = path.substring("/v1/FireTV/app/".length());
            // Only a status is returned and no app opens, where a real set would launch it.
            StandInTv.reply(exchange, APPS.containsKey(id) || id.equals("settings") ? 200 : 404, "application/json", "");
        } else if ((path.equals("/v1/FireTV") || path.equals("/v1/media")) && post && query != null && query.startsWith("action=")
                || path.equals("/v1/FireTV/text") && post && body.contains("\"text\"")) {
            // Any action or text is accepted with 200 and nothing happens, where a real set would
            // act on it.
            StandInTv.reply(exchange, 200, "application/json", "");
        } else {
            StandInTv.reply(exchange, 400, "application/json", "");
        }
    }

    /** TLS with a certificate the set makes for itself (the Vizio, Samsung and LG sets make theirs the same way). */
    static SSLContext selfSigned(String address) throws GeneralSecurityException, IOException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator builder = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=stand-in TV " + address);
        builder.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        builder.setIssuerDN(name);
        builder.setSubjectDN(name);
        builder.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        builder.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
        builder.setPublicKey(pair.getPublic());
        builder.setSignatureAlgorithm("SHA256WithRSAEncryption");
        X509Certificate certificate = builder.generate(pair.getPrivate());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tv", pair.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        return ssl;
    }
}
