// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery.provider;

/** Fire TV sets announce themselves by mDNS (Amazon's own type, see FireTVService). */
public class FireTVDiscoveryProvider extends ZeroconfDiscoveryProvider {
}
