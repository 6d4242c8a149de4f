// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery.provider;

/** Google Cast receivers announce themselves by mDNS (see CastService). */
public class CastDiscoveryProvider extends ZeroconfDiscoveryProvider {
}
