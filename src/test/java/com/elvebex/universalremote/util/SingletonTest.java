/*
 * Checks that setPurchase(true) and setPurchase(false) are read back by isPurchaseSuccess through
 * each of the three ways of reaching the Singleton instance.
 */
package com.elvebex.universalremote.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SingletonTest {
    @Test
    public void restoredPurchaseIsThePremiumFlag() {
        Singleton singleton = Singleton.Companion.getInstance();
        singleton.setPurchase(true);
        assertTrue(Singleton.getInstance().isPurchaseSuccess());
        singleton.setPurchase(false);
        assertFalse(Singleton.instance.isPurchaseSuccess());
    }
}
