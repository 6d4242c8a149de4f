/*
 * Pairs this app with an Android TV, then keeps a remote channel open to it for keys and app
 * links. connect always pairs before opening the remote channel. Autoconnect tries the remote
 * channel first and pairs only when its TLS setup fails. Both first load or create the client key
 * store, because both channels present that one certificate. pair blocks until sendSecret supplies
 * the code through a queue. After connectRemote finishes the start handshake, a daemon reader
 * thread answers pings, while send, under this object's lock, writes commands and ping replies to
 * the one stream.
 */
package com.elvebex;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.elvebex.exception.PairingException;
import com.elvebex.pairing.Pairingmessage.PairingConfiguration;
import com.elvebex.pairing.Pairingmessage.PairingEncoding;
import com.elvebex.pairing.Pairingmessage.PairingMessage;
import com.elvebex.pairing.Pairingmessage.PairingOption;
import com.elvebex.pairing.Pairingmessage.PairingRequest;
import com.elvebex.pairing.Pairingmessage.PairingSecret;
import com.elvebex.pairing.Pairingmessage.RoleType;
import com.elvebex.remote.Remotemessage;
import com.elvebex.remote.Remotemessage.RemoteMessage;
import com.google.protobuf.ByteString;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * A remote for Android TV sets (Android TV remote protocol v2). Pairing runs over TLS on port 6467
 * with a client certificate made once and kept in the app's private files; the TV shows a
 * 6-character hex code, which the user types and {@link #sendSecret(String)} hands in. Keys and app
 * links then go over the remote channel, TLS on port 6466, which the TV opens only to a paired
 * certificate. Every call that talks to the TV blocks: run it off the main thread.
 */
public class AndroidRemoteTv {
    public static final int REMOTE_PORT = 6466;
    public static final int PAIRING_PORT = 6467;
    private static final String TAG = "AndroidRemoteTv";
    /**
     * Name of the PKCS12 file under the app's files directory that clientKeys reads, or creates on
     * first use.
     */
    private static final String KEY_STORE = "androidtv_remote.p12";
    /**
     * One password locks the store file, the key entry and the key manager. It must match the one
     * the existing file was written with, or loading that file fails.
     */
    private static final char[] KEY_PASSWORD = "androidtv".toCharArray();
    /**
     * Sent both as the configure code and as the set-active value while connectRemote does its
     * handshake.
     */
    private static final int FEATURES = 622; // ping, key, IME, power, volume and app link
    /**
     * How long pair waits for sendSecret before it fails with "No code was entered".
     */
    private static final int CODE_WAIT_MINUTES = 2;

    /**
     * Codes from sendSecret, which may run on any thread, are taken here by pair. The queue is
     * unbounded, so offer never blocks the caller.
     */
    private final BlockingQueue<String> secrets = new LinkedBlockingQueue<>();
    /**
     * remote, remoteOut and listener are written only under this object's lock. remoteOut and
     * listener are always set together, so send never meets a null listener while remoteOut is
     * set.
     */
    private SSLSocket remote;
    private OutputStream remoteOut;
    private AndroidTvListener listener;
    /**
     * Null until a pairing completes. An Autoconnect that needs no pairing leaves it unchanged.
     */
    private String hash;

    /** Pairs with the TV at ip (asking the listener for the code it shows), then connects. */
    public void connect(Context context, String ip, AndroidTvListener listener)
            throws GeneralSecurityException, IOException, InterruptedException, PairingException {
        // The key store must exist before either step, since the pairing and remote sockets both
        // present its certificate.
        KeyStore keys = clientKeys(context);
        pair(keys, ip, listener);
        connectRemote(context, keys, ip, listener);
    }

    /** Connects with the stored certificate; only a TV that does not know it is paired first. */
    public void Autoconnect(Context context, String ip, AndroidTvListener listener)
            throws GeneralSecurityException, IOException, InterruptedException, PairingException {
        KeyStore keys = clientKeys(context);
        try {
            connectRemote(context, keys, ip, listener);
        } catch (SSLException e) {
            Log.d(TAG, "not paired with " + ip + ": " + e.getMessage());
            pair(keys, ip, listener);
            // The retry after pairing is not caught, so a second failure reaches the caller.
            connectRemote(context, keys, ip, listener);
        }
    }

    /** The code the TV shows, for the pairing that waits in onSecretRequested. */
    public void sendSecret(String code) {
        // A null code becomes an empty string, because offer rejects null. The waiting pair then
        // wakes and fails the code check at once instead of sitting out the timeout.
        secrets.offer(code == null ? "" : code.trim());
    }

    /** The hex pairing hash of the last pairing (made from the code and both certificates). */
    public String getHash() {
        return hash;
    }

    public void sendCommand(Remotemessage.RemoteKeyCode keyCode, Remotemessage.RemoteDirection direction) {
        // Builds a key event with the given code and direction. send drops it with a log line when
        // no remote channel is open.
        send(RemoteMessage.newBuilder().setRemoteKeyInject(Remotemessage.RemoteKeyInject.newBuilder()
                .setKeyCode(keyCode).setDirection(direction)).build());
    }

    public void sendAppLink(String url) {
        send(RemoteMessage.newBuilder().setRemoteAppLinkLaunchRequest(
                Remotemessage.RemoteAppLinkLaunchRequest.newBuilder().setAppLink(url)).build());
    }

    /**
     * Synchronized so that user commands and the reader thread's ping replies never mix their
     * bytes on the stream. A write failure goes to onError. send does not close the channel; it
     * ends when the reader sees the socket close.
     */
    private synchronized void send(RemoteMessage message) {
        if (remoteOut == null) {
            Log.d(TAG, "not connected");
            return;
        }
        try {
            // writeDelimitedTo puts a varint length before each message, which is how the TV
            // splits the stream. The flush pushes the bytes through TLS at once.
            message.writeDelimitedTo(remoteOut);
            remoteOut.flush();
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private void pair(KeyStore keys, String ip, AndroidTvListener listener)
            throws GeneralSecurityException, IOException, InterruptedException, PairingException {
        // try-with-resources closes the pairing socket on every exit, including the exceptions
        // from fail. The remote channel later uses a separate connection.
        try (SSLSocket socket = open(keys, ip, PAIRING_PORT)) {
            listener.onSessionCreated();
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            // The same encoding, hexadecimal with six symbols, goes into both the offered option
            // and the chosen configuration, so the TV shows a six-digit hex code.
            PairingEncoding hex = PairingEncoding.newBuilder()
                    .setType(PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(6).build();
            // Steps run strictly in order: request, option, configuration, secret. Each one waits
            // for a single reply with status OK.
            exchange(in, out, PairingMessage.newBuilder().setPairingRequest(PairingRequest.newBuilder()
                    .setServiceName("atvremote").setClientName(Build.MODEL)), listener);
            exchange(in, out, PairingMessage.newBuilder().setPairingOption(PairingOption.newBuilder()
                    .addInputEncodings(hex).setPreferredRole(RoleType.ROLE_TYPE_INPUT)), listener);
            // Cleared before the configuration step, so a code left over from an earlier pairing
            // cannot answer this one.
            secrets.clear();
            exchange(in, out, PairingMessage.newBuilder().setPairingConfiguration(PairingConfiguration.newBuilder()
                    .setEncoding(hex).setClientRole(RoleType.ROLE_TYPE_INPUT)), listener);
            listener.onSecretRequested();
            // A null result means the timeout passed. fail always throws, so code is non-null from
            // here on.
            String code = secrets.poll(CODE_WAIT_MINUTES, TimeUnit.MINUTES);
            if (code == null) fail("No code was entered", listener);
            // Alias "client" is the entry clientKeys writes. Element 0 of the peer chain is the
            // TV's own certificate.
            byte[] secret = pairingHash(keys.getCertificate("client"), socket.getSession().getPeerCertificates()[0], code);
            // A null covers a wrong length, non-hex characters or a first byte that disagrees. All
            // three are reported the same way.
            if (secret == null) fail("The entered code does not match the TV's", listener);
            exchange(in, out, PairingMessage.newBuilder().setPairingSecret(PairingSecret.newBuilder()
                    .setSecret(ByteString.copyFrom(secret))), listener);
            // Signum 1 reads the bytes as a positive number. Leading zeros vanish, so a secret
            // starting with byte 0x0A gives a string starting "a", not "0a".
            hash = new BigInteger(1, secret).toString(16);
            listener.onPaired();
        }
    }

    private PairingMessage exchange(InputStream in, OutputStream out, PairingMessage.Builder message,
                                    AndroidTvListener listener) throws IOException, PairingException {
        // Every outgoing message gets protocol version 2 and status OK here, so callers build only
        // the payload.
        message.setProtocolVersion(2).setStatus(PairingMessage.Status.STATUS_OK).build().writeDelimitedTo(out);
        out.flush();
        // parseDelimitedFrom returns null at end of stream. That null becomes a pairing failure
        // below.
        PairingMessage reply = PairingMessage.parseDelimitedFrom(in);
        if (reply == null) fail("The TV closed the pairing", listener);
        if (reply.getStatus() != PairingMessage.Status.STATUS_OK) fail("The TV refused pairing: " + reply.getStatus(), listener);
        return reply;
    }

    /**
     * Always throws, after telling the listener. Every PairingException has therefore already
     * reached onError.
     */
    private static void fail(String error, AndroidTvListener listener) throws PairingException {
        listener.onError(error);
        throw new PairingException(error);
    }

    /**
     * SHA-256 of the client's and the TV's RSA modulus and exponent and the code's last two bytes;
     * the code's first byte must equal the hash's first byte. Null when the code does not match.
     */
    static byte[] pairingHash(Certificate client, Certificate tv, String code) throws GeneralSecurityException {
        // Guards the substring calls below: any length other than six counts as a mismatch.
        if (code.length() != 6) return null;
        byte[] codeBytes = new byte[3];
        try {
            // Turns each pair of hex digits into one byte, so code "A1B2C3" gives A1, B2 and C3.
            // The cast keeps the low eight bits, so A1 becomes negative, just like a digest byte
            // of the same value it is compared with.
            for (int i = 0; i < 3; i++) codeBytes[i] = (byte) Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The digest order is client modulus, client exponent, TV modulus, TV exponent. Both casts
        // require RSA keys; any other key type throws ClassCastException.
        for (Certificate certificate : new Certificate[]{client, tv}) {
            RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        // Only bytes 1 and 2 (B2 and C3 in the example) enter the digest. Byte 0 (A1) is kept back
        // as the check.
        digest.update(codeBytes, 1, 2);
        byte[] secret = digest.digest();
        // On a match the full 32-byte digest is returned. pair sends it as the secret and turns it
        // into hash.
        return secret[0] == codeBytes[0] ? secret : null;
    }

    /**
     * Returns the big-endian magnitude without the sign byte that toByteArray adds when the top
     * bit is set. A 2048-bit modulus comes out as 257 bytes with a leading 0 and is cut to 256,
     * while 65537 gives 01 00 01 and stays as it is. The length > 1 test keeps zero as a single 0
     * byte.
     */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }

    private void connectRemote(Context context, KeyStore keys, String ip, AndroidTvListener listener)
            throws GeneralSecurityException, IOException {
        // This socket is not closed on success. It passes to the fields and the reader thread,
        // which own it from then on.
        SSLSocket socket = open(keys, ip, REMOTE_PORT);
        listener.onSessionCreated();
        listener.onConnectingToRemote();
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        try {
            // Answers each TV message until one carries RemoteStart. That message ends the loop
            // and gets no reply.
            for (RemoteMessage message = next(in); !message.hasRemoteStart(); message = next(in)) {
                RemoteMessage.Builder reply = RemoteMessage.newBuilder();
                if (message.hasRemoteConfigure()) {
                    reply.setRemoteConfigure(Remotemessage.RemoteConfigure.newBuilder().setCode1(FEATURES)
                            .setDeviceInfo(Remotemessage.RemoteDeviceInfo.newBuilder().setModel(Build.MODEL)
                                    .setVendor(Build.MANUFACTURER).setUnknown1(1).setUnknown2("1")
                                    .setPackageName(context.getPackageName()).setAppVersion("1.0")));
                } else if (message.hasRemoteSetActive()) {
                    // The set-active reply carries the same FEATURES value as the configure reply.
                    reply.setRemoteSetActive(Remotemessage.RemoteSetActive.newBuilder().setActive(FEATURES));
                } else if (message.hasRemotePingRequest()) {
                    // Echoes the ping's val1 back, which is how the TV matches the reply to its
                    // request.
                    reply.setRemotePingResponse(Remotemessage.RemotePingResponse.newBuilder()
                            .setVal1(message.getRemotePingRequest().getVal1()));
                } else {
                    // Other messages get no reply. continue still runs the loop's update, so the
                    // next message is read.
                    continue;
                }
                reply.build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        // Closes any earlier channel before publishing this one. The earlier reader then finds
        // remote no longer equal to its socket and leaves the new fields alone.
        disconnect();
        synchronized (this) {
            remote = socket;
            remoteOut = out;
            this.listener = listener;
        }
        // The reader is a daemon thread, so an open channel does not hold the JVM open.
        // onConnected is called only after the reader has started.
        Thread reader = new Thread(() -> readRemote(socket, in, out, listener), "AndroidRemoteTv");
        reader.setDaemon(true);
        reader.start();
        listener.onConnected();
    }

    /**
     * Turns end of stream into an EOFException, so both loops stop through their IOException
     * handlers.
     */
    private static RemoteMessage next(InputStream in) throws IOException {
        RemoteMessage message = RemoteMessage.parseDelimitedFrom(in);
        if (message == null) throw new EOFException("The TV closed the remote channel");
        return message;
    }

    /** Answers the TV's pings until the channel closes. */
    private void readRemote(SSLSocket socket, InputStream in, OutputStream out, AndroidTvListener listener) {
        try {
            // Runs until next throws: either the TV closed the channel or disconnect closed the
            // socket. Messages other than pings are ignored.
            for (RemoteMessage message = next(in); ; message = next(in)) {
                // Replies go through send, so they take the lock and share remoteOut with user
                // commands.
                if (message.hasRemotePingRequest()) send(RemoteMessage.newBuilder().setRemotePingResponse(
                        Remotemessage.RemotePingResponse.newBuilder().setVal1(message.getRemotePingRequest().getVal1())).build());
            }
        } catch (IOException e) {
            Log.d(TAG, "remote channel closed: " + e.getMessage());
        }
        synchronized (this) {
            // Identity check: only the reader of the current socket clears the fields. A reader
            // whose channel was replaced must not cut off the new one.
            if (remote == socket) {
                remote = null;
                remoteOut = null;
            }
        }
        // Called for every ending, including a disconnect call and replacement by a newer
        // connection.
        listener.onDisconnect();
    }

    /** Closes the remote channel, if one is open. */
    public synchronized void disconnect() {
        // Close errors are ignored. The fields are cleared either way, after which send drops
        // messages, and the reader ends and reports onDisconnect.
        try {
            if (remote != null) remote.close();
        } catch (IOException ignored) {
        }
        remote = null;
        remoteOut = null;
    }

    private static SSLSocket open(KeyStore keys, String ip, int port) throws GeneralSecurityException, IOException {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The client certificate comes from the key store. It is unlocked with the same password
        // the entry was stored under.
        keyManagers.init(keys, KEY_PASSWORD);
        // A TV's certificate is its own, self-signed: the pairing code is what vouches for it.
        TrustManager trustAll = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), new TrustManager[]{trustAll}, null);
        SSLSocket socket = (SSLSocket) ssl.getSocketFactory().createSocket();
        try {
            // Connect timeout of 10,000 ms. The explicit handshake makes a TLS failure surface
            // from open, as the SSLException that Autoconnect catches.
            socket.connect(new InetSocketAddress(ip, port), 10000);
            socket.startHandshake();
        } catch (IOException e) {
            // Closes the socket on failure, so a half-open connection is not left behind.
            socket.close();
            throw e;
        }
        return socket;
    }

    /** The client key and certificate, made on first use and kept in the app's private files. */
    private static synchronized KeyStore clientKeys(Context context) throws GeneralSecurityException, IOException {
        // static synchronized locks the class, so two first calls cannot both generate a key and
        // write the file.
        File file = new File(context.getFilesDir(), KEY_STORE);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // An existing file is loaded as it is. If it cannot be read, the exception propagates and
        // no new key is made.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, KEY_PASSWORD);
            }
            return keys;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=atvremote/" + context.getPackageName());
        long now = System.currentTimeMillis();
        // The serial number is the creation time in milliseconds.
        certificate.setSerialNumber(BigInteger.valueOf(now));
        certificate.setIssuerDN(name);
        certificate.setSubjectDN(name);
        // Valid from one day before creation to 20 × 365 = 7,300 days after, about 6.3e11 ms. The
        // L in 86_400_000L makes that product a long, so it does not overflow int.
        certificate.setNotBefore(new Date(now - 86_400_000L));
        certificate.setNotAfter(new Date(now + 20 * 365 * 86_400_000L));
        certificate.setPublicKey(pair.getPublic());
        certificate.setSignatureAlgorithm("SHA256WithRSAEncryption");
        // load(null, null) initialises an empty store. Without it, setKeyEntry throws on an
        // uninitialised KeyStore.
        keys.load(null, null);
        // pair reads back alias "client" with getCertificate, and the self-signed certificate is
        // the only item in the chain.
        keys.setKeyEntry("client", pair.getPrivate(), KEY_PASSWORD,
                new Certificate[]{certificate.generate(pair.getPrivate())});
        // Written before returning, so later runs reuse the certificate the TV has already paired
        // with.
        try (OutputStream out = new FileOutputStream(file)) {
            keys.store(out, KEY_PASSWORD);
        }
        return keys;
    }
}
