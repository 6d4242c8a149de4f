/*
 * The stand-in TVs (devices, not rebuilt), one per brand the app supports, each on its own
 * loopback address, and the discovery responder that answers for them. startAll() starts them;
 * each TV's received() / clearReceived() reads and clears what it got. See README.
 */
package tvstandin;

import java.util.Arrays;
import java.util.List;

public final class StandInTvs {
    public static final StandInTv ROKU = new StandInTv("Roku", "127.0.0.2", "Living Room Roku", "Roku", "Roku Ultra")
            .ssdp("roku:ecp", RokuEcp.PORT, "/").protocol(new RokuEcp());
    /** The Fire TV set's remote REST protocol (8009/8080): getPin() gives the PIN it shows. */
    public static final FireTvRest FIRE_TV_REST = new FireTvRest();
    public static final StandInTv FIRE_TV = new StandInTv("Fire TV", "127.0.0.3", "Fire TV Stick 4K", "Amazon", "AFTMM")
            .mdns("_amzn-wplay._tcp.local.", 8009).protocol(FIRE_TV_REST);
    public static final StandInTv SAMSUNG = new StandInTv("Samsung", "127.0.0.4", "[TV] Samsung 7 Series (55)",
            "Samsung Electronics", "UN55TU7000").ssdp("urn:dial-multiscreen-org:service:dial:1", 7678, "/nservice/")
            .protocol(new SamsungRemote());
    /** The LG set's second-screen protocol: its prompt is answered by WEBOS.confirmPrompt() / refusePrompt(). */
    public static final WebOsSsap WEBOS = new WebOsSsap();
    public static final StandInTv LG = new StandInTv("LG", "127.0.0.5", "[LG] webOS TV OLED55C1", "LG Electronics",
            "OLED55C1PUB").ssdp("urn:lge-com:service:webos-second-screen:1", 1780, "/").protocol(WEBOS);
    /** The Vizio set's SmartCast REST API (HTTPS 7345): getPin() gives the PIN it shows. */
    public static final VizioSmartCast SMARTCAST = new VizioSmartCast();
    public static final StandInTv VIZIO = new StandInTv("Vizio", "127.0.0.6", "VIZIO M55Q7-J01", "VIZIO", "M55Q7-J01")
            .mdns("_viziocast._tcp.local.", 7345).protocol(SMARTCAST);
    /** Its remote protocol v2 server (AndroidTvStandIn, 6466/6467) starts with it; see androidTv(). */
    public static final StandInTv ANDROID_TV = new StandInTv("Android TV", "127.0.0.7", "Hisense 55A6H", "Hisense", "55A6H")
            .mdns("_androidtvremote2._tcp.local.", 6466).protocol(tv -> {
                AndroidTvStandIn server = new AndroidTvStandIn(tv.address);
                server.start();
                tv.onStop(server::stop);
                androidTv = server;
            });
    public static final List<StandInTv> ALL = Arrays.asList(ROKU, FIRE_TV, SAMSUNG, LG, VIZIO, ANDROID_TV);

    private static final DiscoveryResponder responder = new DiscoveryResponder(ALL);
    private static volatile AndroidTvStandIn androidTv;

    private StandInTvs() {
    }

    /** Starts the discovery responder and every TV that is not running (a no-op for those that are). */
    public static synchronized void startAll() throws Exception {
        responder.start();
        for (StandInTv tv : ALL) tv.start();
    }

    public static synchronized void stopAll() {
        for (StandInTv tv : ALL) tv.stop();
        responder.stop();
    }

    /** The Android TV set's protocol server (its keys and appLinks lists), once started. */
    public static AndroidTvStandIn androidTv() {
        return androidTv;
    }
}
