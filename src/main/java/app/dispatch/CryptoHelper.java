package app.dispatch;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentCreator;
import components.ComponentSource;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.util.Arrays;

public final class CryptoHelper implements ComponentCreator {
    public static String appendNumber(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static StringBuilder concat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * The algorithm is registered under key and oid with the two name parts joined, so "a." and
     * "B" become "a.B".
     */
    public static void addAlgorithm(String prefix, String suffix, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(key, oid, prefix + suffix);
    }

    /**
     * Returns a copy of the octets at index i, so changing the result leaves the sequence
     * untouched.
     */
    public static byte[] cloneOctets(ASN1Sequence sequence, int i) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(i)).getOctets());
    }

    /**
     * Maps codes 1 to 4 to names. Any other code, 0 included, yields the four-letter string
     * "null", not a null reference.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "TRANSIENT_ERROR";
        }
        if (i == 3) {
            return "FATAL_ERROR";
        }
        if (i == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    @Override // ComponentCreator
    public Object create(ComponentSource container) {
        return FirebaseSessionsRegistrar.f(container);
    }
}
