package com.elvebex.universalremote.util;

import kotlin.random.Random;

public final class RanDomAds {

    public static final RanDomAds INSTANCE = new RanDomAds();

    private RanDomAds() {
        // Prevent instantiation outside the singleton instance
    }

    public final int getRandomNumber() {
        int getRandomAds = Random.Default.nextInt(100);

        // 20% of the time pick from the lower range
        int max;
        int min;
        // nextInt(100) gives 0..99, so values 0..19 (20 of 100) pass bounds 5..10; the rest pass
        // 11..20.
        if (getRandomAds < 20) {
            max = 10;
            min = 5;
        } else {
            max = 20;
            min = 11;
        }

        return Random.Default.nextInt(min, max + 1);
    }
}
