/*
 * Stand-in for an Android TV set (a device, not rebuilt): a small server speaking the Android TV
 * remote protocol v2 on its own loopback address. Pairing over TLS on port 6467 with its own
 * certificate: it shows (logs, and getCode() exposes) a 6-character code it chooses and accepts only
 * that one. The remote channel, TLS on port 6466, opens only to a paired client certificate; the
 * keys and app links it receives are kept in the lists keys and appLinks.
 */
package tvstandin;

import com.elvebex.pairing.Pairingmessage.PairingConfigurationAck;
import com.elvebex.pairing.Pairingmessage.PairingEncoding;
import com.elvebex.pairing.Pairingmessage.PairingMessage;
import com.elvebex.pairing.Pairingmessage.PairingOption;
import com.elvebex.pairing.Pairingmessage.PairingRequestAck;
import com.elvebex.pairing.Pairingmessage.PairingSecretAck;
import com.elvebex.pairing.Pairingmessage.RoleType;
import com.elvebex.remote.Remotemessage;
import com.elvebex.remote.Remotemessage.RemoteMessage;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public class AndroidTvStandIn {
    public final String address;
    public final List<Remotemessage.RemoteKeyCode> keys = Collections.synchronizedList(new ArrayList<>());
    public final List<String> appLinks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Pairings live only in this object, so a new instance forgets every client, whereas a real
     * Android TV keeps its paired clients.
     */
    private final Set<PublicKey> paired = ConcurrentHashMap.newKeySet();
    private final List<java.io.Closeable> open = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private X509Certificate certificate;
    private volatile String code;

    /** A TV at address (127.0.0.x), listening once start() has run. */
    public AndroidTvStandIn(String address) {
        this.address = address;
    }

    /** The code on the TV's screen during the last pairing, or null. */
    public String getCode() {
        return code;
    }

    public void start() throws GeneralSecurityException, IOException {
        // Each start() makes a new key pair and certificate, so the set's identity changes on
        // every run, whereas a real set keeps the same one.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator builder = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=Android TV stand-in " + address);
        builder.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        builder.setIssuerDN(name);
        builder.setSubjectDN(name);
        builder.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        builder.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
        builder.setPublicKey(pair.getPublic());
        builder.setSignatureAlgorithm("SHA256WithRSAEncryption");
        certificate = builder.generate(pair.getPrivate());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tv", pair.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        listen(keyManagers, 6467, false);
        listen(keyManagers, 6466, true);
    }

    public void stop() {
        synchronized (open) {
            for (java.io.Closeable closeable : open) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
            open.clear();
        }
    }

    private void listen(KeyManagerFactory keyManagers, int port, boolean remote) throws GeneralSecurityException, IOException {
        // Any client certificate may pair; the remote channel takes only the paired ones.
        TrustManager clients = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (remote && !paired.contains(chain[0].getPublicKey())) throw new CertificateException("not paired");
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), new TrustManager[]{clients}, null);
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory()
                .createServerSocket(port, 5, InetAddress.getByName(address));
        server.setNeedClientAuth(true);
        open.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    open.add(socket);
                    Thread session = new Thread(() -> serve(socket, remote), "Android TV stand-in " + port);
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "Android TV stand-in " + address + ":" + port);
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(SSLSocket socket, boolean remote) {
        try (Socket ignored = socket) {
            socket.startHandshake();
            if (remote) remote(socket.getInputStream(), socket.getOutputStream());
            else pairing(socket, socket.getInputStream(), socket.getOutputStream());
        } catch (IOException | GeneralSecurityException e) {
            if (!socket.isClosed()) System.out.println("Android TV stand-in " + address + ": " + e.getMessage());
        } finally {
            open.remove(socket);
        }
    }

    private void pairing(SSLSocket socket, InputStream in, OutputStream out) throws IOException, GeneralSecurityException {
        X509Certificate client = (X509Certificate) socket.getSession().getPeerCertificates()[0];
        byte[] expected = null;
        for (PairingMessage message; (message = PairingMessage.parseDelimitedFrom(in)) != null; ) {
            PairingMessage.Builder reply = PairingMessage.newBuilder().setProtocolVersion(2)
                    .setStatus(PairingMessage.Status.STATUS_OK);
            if (message.hasPairingRequest()) {
                reply.setPairingRequestAck(PairingRequestAck.newBuilder().setServerName("Android TV stand-in"));
            } else if (message.hasPairingOption()) {
                reply.setPairingOption(PairingOption.newBuilder().addInputEncodings(PairingEncoding.newBuilder()
                        .setType(PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(6))
                        .setPreferredRole(RoleType.ROLE_TYPE_INPUT));
            } else if (message.hasPairingConfiguration()) {
                byte[] shown = new byte[2];
                random.nextBytes(shown);
                expected = hash(client, shown);
                code = String.format("%02X%02X%02X", expected[0], shown[0], shown[1]);
                System.out.println("Android TV stand-in " + address + " shows code " + code);
                reply.setPairingConfigurationAck(PairingConfigurationAck.getDefaultInstance());
            } else if (message.hasPairingSecret() && expected != null
                    && Arrays.equals(expected, message.getPairingSecret().getSecret().toByteArray())) {
                paired.add(client.getPublicKey());
                reply.setPairingSecretAck(PairingSecretAck.newBuilder().setSecret(message.getPairingSecret().getSecret()));
            } else {
                reply.setStatus(message.hasPairingSecret() ? PairingMessage.Status.STATUS_BAD_SECRET
                        : PairingMessage.Status.STATUS_BAD_CONFIGURATION);
            }
            reply.build().writeDelimitedTo(out);
            out.flush();
        }
    }

    /** SHA-256 of both RSA moduli and exponents (client first) and the code's last two bytes. */
    private byte[] hash(X509Certificate client, byte[] shown) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (X509Certificate c : new X509Certificate[]{client, certificate}) {
            RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        digest.update(shown);
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private void remote(InputStream in, OutputStream out) throws IOException {
        write(out, RemoteMessage.newBuilder().setRemoteConfigure(Remotemessage.RemoteConfigure.newBuilder()
                .setCode1(622).setDeviceInfo(Remotemessage.RemoteDeviceInfo.newBuilder()
                        .setModel("stand-in").setVendor("Android TV stand-in"))));
        for (RemoteMessage message; (message = RemoteMessage.parseDelimitedFrom(in)) != null; ) {
            if (message.hasRemoteConfigure()) {
                write(out, RemoteMessage.newBuilder().setRemoteSetActive(Remotemessage.RemoteSetActive.getDefaultInstance()));
            } else if (message.hasRemoteSetActive()) {
                write(out, RemoteMessage.newBuilder().setRemoteStart(Remotemessage.RemoteStart.newBuilder().setStarted(true)));
                // A single ping goes out and no reply is awaited, so a silent client is never
                // dropped; a real set keeps pinging while connected.
                write(out, RemoteMessage.newBuilder().setRemotePingRequest(Remotemessage.RemotePingRequest.newBuilder().setVal1(1)));
            } else if (message.hasRemoteKeyInject()) {
                // Only the key code is recorded and nothing acts on it, where a real set would
                // perform the key; any message not matched here is read and dropped unanswered.
                keys.add(message.getRemoteKeyInject().getKeyCode());
            } else if (message.hasRemoteAppLinkLaunchRequest()) {
                // The link is recorded, not opened; a real set would launch it.
                appLinks.add(message.getRemoteAppLinkLaunchRequest().getAppLink());
            }
        }
    }

    private static void write(OutputStream out, RemoteMessage.Builder message) throws IOException {
        message.build().writeDelimitedTo(out);
        out.flush();
    }
}
