package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' initialisation status (see MobileAds); nothing reads it. */
public final class InitializationStatus {
}
