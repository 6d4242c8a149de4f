/*
 * Checks that signed purchase data matches its signature under an RSA public key. The key is given
 * as Base64 X.509 text and decoded by generatePublicKey, and verifyKey runs the signature check.
 */
package com.elvebex.universalremote.appPurchases;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class VerifyPurchase {

    public static final VerifyPurchase INSTANCE = new VerifyPurchase();

    private VerifyPurchase() {
    }

    /**
     * Returns false at once if any of the three strings is null or empty.
     */
    public final boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(base64PublicKey)) {
            return false;
        }
        // A key that is malformed or not valid Base64 throws from here rather than returning
        // false.
        PublicKey key = generatePublicKey(base64PublicKey);

        return verifyKey(key, signedData, signature);
    }

    private final boolean verifyKey(PublicKey key, String signedData, String base64Signature) {
        try {
            // Uses SHA1withRSA, so the signature must have been made with the same algorithm.
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initVerify(key);
            // The UTF-8 bytes must match the bytes that were signed, or verification fails.
            byte[] bytes = signedData.getBytes(kotlin.text.Charsets.UTF_8);
            signer.update(bytes);
            // Flag 0 is Base64.DEFAULT. A signature that is not valid Base64 throws
            // IllegalArgumentException, which the catch below turns into false.
            if (!signer.verify(Base64.decode(base64Signature, 0))) {
                return false;
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        } catch (InvalidKeyException e) {
            return false;
        }
    }

    /**
     * Decodes the Base64 text and parses it as an X.509 SubjectPublicKeyInfo RSA key. Failures
     * come out as RuntimeException.
     */
    public final PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decode = Base64.decode(encodedPublicKey, 0);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException("Invalid key specification" + e);
        }
    }
}
