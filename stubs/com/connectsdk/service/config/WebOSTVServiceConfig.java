// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.config;

/** A webOS TV's settings: the client key it granted and the certificate it is trusted by. */
public class WebOSTVServiceConfig extends ServiceConfig {
    private String clientKey;
    private String serverCertificate;

    public WebOSTVServiceConfig(String serviceUUID) {
        super(serviceUUID);
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getServerCertificate() {
        return serverCertificate;
    }

    public void setServerCertificate(String serverCertificate) {
        this.serverCertificate = serverCertificate;
    }
}
