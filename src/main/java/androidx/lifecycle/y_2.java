package androidx.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.ce1;
import com.google.android.gms.internal.ads.ds1;
import com.google.android.gms.internal.ads.ei1;
import com.google.android.gms.internal.ads.ek1;
import com.google.android.gms.internal.ads.en0;
import com.google.android.gms.internal.ads.fi1;
import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.im0;
import com.google.android.gms.internal.ads.kh0;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.oi0;
import com.google.android.gms.internal.ads.ol0;
import com.google.android.gms.internal.ads.ox1;
import com.google.android.gms.internal.ads.pa2;
import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.qa0;
import com.google.android.gms.internal.ads.qa_2;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.sg1;
import com.google.android.gms.internal.ads.sh0;
import com.google.android.gms.internal.ads.sr2;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.ui2;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.wk;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.z82;
import com.google.android.gms.internal.ads.zl;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.u2_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.NoSuchPaddingException;

import x6.b4_2;

import x7.d1_2;

/**
 * One class serves many unrelated callbacks: a picks the branch in switching methods, and b holds
 * that branch's target object. Each method casts b to its own type, so calling a method that does
 * not match how the instance was built throws ClassCastException.
 */
public final class y_2 implements j5.c_2, h6.b_2, v8.f_2, d1_2, qa_2, ox1, ek1, en0, im0, vj, sg1, w82, ds1, ce1,
    o8.x0_2, oa.c_2.b_2 {
    @Override
    public final void m(Throwable th) {
        t30.l.remove((ta.b_2) this.b);
    }

    /**
     * Type 4 leaves b null. Type 20 gets an insertion-ordered set, 21 a concurrent map, and every
     * other type a plain HashMap.
     */
    public y_2(int type) {
        this.a = type;
        if (type != 4) {
            if (type == 20) {
                this.b = new LinkedHashSet();
                return;
            } else if (type != 21) {
                this.b = new HashMap();
                return;
            } else {
                this.b = new ConcurrentHashMap();
                return;
            }
        }
    }

    @Override
    public final void e(Object obj) {
        switch (this.a) {
            case 10:
                ((ol0) obj).B((sh0) this.b);
                return;
            case 11:
                ((yf1) obj).f((b4_2) this.b);
                return;
            case 14:
                ((m20) obj).f1((g20) this.b);
                return;
            default:
                // Any a other than 10, 11 and 14 lands here and needs b to be a uj2.
                qa0 target = (qa0) obj;
                int ignored = ui2.T;
                uj2 state = (uj2) this.b;
                boolean flag = state.l;
                target.u(state.e, flag);
                return;
        }
    }

    @Override
    public final Object e_5(Object obj) {
        oi0 owner = (oi0) this.b;
        fi1 result = (fi1) obj;
        kh0 registry = owner.d;
        for (ei1 entry : (List<ei1>) result.b.d) {
            // registry.b is checked first, so a key present in both maps goes only to its qd0
            // handler. Keys found in neither map are skipped.
            if (((Map) registry.b).containsKey(entry.a)) {
                ((qd0) ((Map) registry.b).get(entry.a)).c(entry.b);
            } else if (((Map) registry.c).containsKey(entry.a)) {
                final pd0 handler = (pd0) ((Map) registry.c).get(entry.a);
                final HashMap values = new HashMap();
                Iterator<String> keys = entry.b.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = entry.b.optString(key);
                    // Only non-null strings are copied, so the handler never sees a null value.
                    if (value != null) {
                        values.put(key, value);
                    }
                }
                handler.a(values);
            }
        }
        // The same result is returned unchanged, so the next stage gets what this one received.
        return result;
    }

    @Override
    public final Object a_9() {
        switch (this.a) {
            case 16:
                // Each call builds a new instance; nothing is cached here.
                return new sr2((Context) this.b);
            default:
                Application application = (Application) ((o8.a1_2) this.b).a_9();
                return new o8.r_2(application);
        }
    }

    @Override
    public final void j(v7.b_2 result) {
        ((x7.r_2) this.b).m.lock();
        try {
            x7.r_2 client = (x7.r_2) this.b;
            client.j = result;
            x7.r_2.j(client);
        } finally {
            ((x7.r_2) this.b).m.unlock();
        }
    }

    @Override
    public final void h(Object obj) {
        Void ignored = (Void) obj;
        t30.l.remove((ta.b_2) this.b);
    }

    @Override
    public final void f(al builder) {
        switch (this.a) {
            case 12:
                builder.g((mk) this.b);
                return;
            default:
                pa2 message = (vk) ((bl) builder.b).y().f();
                zl value = (zl) this.b;
                // The message is taken from the builder's current state, changed, and then written
                // back into the builder.
                message.f();
                wk.A((wk) message.b, value);
                builder.f();
                bl.F((bl) builder.b, (wk) message.d());
                return;
        }
    }

    @Override
    public final Object l(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((z82) this.b).g(str, null);
    }

    @Override
    public final Object get() {
        String packageName = ((Context) ((vc.a_2) this.b).get()).getPackageName();
        if (packageName == null) {
            // A null package name fails at once instead of being passed on as a provided value.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final void onSuccess(Object obj) {
        p7.a_2 castContext = (p7.a_2) this.b;
        BaseBundle bundle = (Bundle) obj;
        t7.b_2 log = p7.a_2.l;
        if (com.google.android.gms.internal.cast.y0_2.j) {
            Context context = castContext.a;
            t7.g0_2 castClient = castContext.f;
            p7.i_2 settings = castContext.c;
            com.google.android.gms.internal.cast.z_2 helper = castContext.j;
            com.google.android.gms.internal.cast.e_2 support = castContext.g;
            com.google.android.gms.internal.cast.y0_2 analyticsLogger = new com.google.android.gms.internal.cast.y0_2(context, castClient, settings, helper, support);
            int sessionMode;
            // An explicit mode key wins. Otherwise the older boolean key maps to mode 1, and with
            // neither key set, session analytics stay off.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                sessionMode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0);
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                sessionMode = 1;
            } else {
                sessionMode = 0;
            }
            boolean featureUsageEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
            // With session mode 0 and feature usage off, the logger is built but never configured
            // and nothing is registered.
            if (sessionMode != 0 || featureUsageEnabled) {
                String packageName = context.getPackageName();
                // Preferences file name, for example "com.example.app.client_cast_analytics_data".
                String prefsName = String.format(Locale.ROOT, "%s.%s", new Object[]{packageName, "client_cast_analytics_data"});
                boolean defaultUploadMode;
                // getLong returns 0 for a missing key, so an absent upload-mode flag also selects
                // mode 1.
                if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0) {
                    defaultUploadMode = true;
                } else {
                    defaultUploadMode = false;
                }
                analyticsLogger.h = defaultUploadMode ? 1 : 2;
                f6.w_2.b(context);
                analyticsLogger.g = f6.w_2.a().c(d6.a_2.e).a("CAST_SENDER_SDK", new c6.b_2("proto"), ga.d_2.n);
                // The bucket size is only overridden when the key is present.
                if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                    analyticsLogger.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                }
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName, 0);
                if (sessionMode != 0) {
                    String[] keys = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                    x7.p_2.a_2 request = new x7.p_2.a_2<>();
                    request.a = new t7.b0_2(castClient, 0, keys);
                    request.c = new v7.d_2[]{o7.a0_2.c};
                    request.b = false;
                    request.d = 8426;
                    castClient.c(0, request.a()).o(new com.google.android.gms.internal.cast.c0_2(analyticsLogger, packageName, sessionMode, sharedPreferences));
                }
                if (featureUsageEnabled) {
                    z7.l_2.j(sharedPreferences);
                    t7.b_2 trackerLog = u2_2.i;
                    u2_2 tracker;
                    // The tracker is created once per process under the class lock. Later calls
                    // reuse the first instance's preferences, logger and package name.
                    synchronized (u2_2.class) {
                        if (u2_2.k == null) {
                            u2_2.k = new u2_2(sharedPreferences, analyticsLogger, packageName);
                        }
                        tracker = u2_2.k;
                    }
                    HashSet detected = tracker.f;
                    String sdkVersion = tracker.b.getString("feature_usage_sdk_version", (String) null);
                    String storedPackageName = tracker.b.getString("feature_usage_package_name", (String) null);
                    // The in-memory sets and last report time are cleared before reloading, so
                    // nothing from an earlier call survives.
                    detected.clear();
                    HashSet reported = tracker.g;
                    reported.clear();
                    tracker.h = 0;
                    boolean equals = u2_2.j.equals(sdkVersion);
                    String packageId = tracker.c;
                    // If either the SDK version or the package name differs from what was stored,
                    // all stored timestamps and the last report time are dropped and the current
                    // values are recorded.
                    if (!equals || !packageId.equals(storedPackageName)) {
                        HashSet staleKeys = new HashSet();
                        for (String key : tracker.b.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                staleKeys.add(key);
                            }
                        }
                        staleKeys.add("feature_usage_last_report_time");
                        tracker.c(staleKeys);
                        tracker.b.edit().putString("feature_usage_sdk_version", u2_2.j).putString("feature_usage_package_name", packageId).apply();
                    } else {
                        tracker.h = tracker.b.getLong("feature_usage_last_report_time", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        HashSet expiredKeys = new HashSet();
                        for (String key : tracker.b.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                long timestamp = tracker.b.getLong(key, 0);
                                // 1209600000 ms = 14 × 24 × 3600 × 1000, i.e. 14 days. A timestamp
                                // of 0 is always kept.
                                if (timestamp == 0 || currentTimeMillis - timestamp <= 1209600000) {
                                    o1_2 feature = null;
                                    if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                        // Both key prefixes are 41 characters long, so the same
                                        // substring offset yields the feature name.
                                        feature = u2_2.b(key.substring(41));
                                        if (feature != null) {
                                            // A reported feature is also added to detected below.
                                            reported.add(feature);
                                        }
                                    } else if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        feature = u2_2.b(key.substring(41));
                                    }
                                    if (feature != null) {
                                        detected.add(feature);
                                    }
                                } else {
                                    expiredKeys.add(key);
                                }
                            }
                        }
                        tracker.c(expiredKeys);
                        z7.l_2.j(tracker.e);
                        z7.l_2.j(tracker.d);
                        // The tracker's runnable is posted only when stored state was restored,
                        // not after a reset.
                        tracker.e.post(tracker.d);
                    }
                    // CAST_CONTEXT is recorded as used in both branches.
                    u2_2.a(o1_2.CAST_CONTEXT);
                }
            }
        }
    }

    @Override
    public final void c(MessageDigest[] digests, long offset, int size) {
        ByteBuffer byteBuffer;
        // position and limit change the shared buffer, so they are set under its lock. The slice
        // has its own position, so hashing can run outside the lock.
        synchronized (((ByteBuffer) this.b)) {
            ((Buffer) (ByteBuffer) this.b).position((int) offset);
            ((Buffer) (ByteBuffer) this.b).limit(((int) offset) + size);
            byteBuffer = ((ByteBuffer) this.b).slice();
        }
        int count = digests.length;
        for (int index = 0; index < count; index++) {
            ((Buffer) byteBuffer).position(0);
            digests[index].update(byteBuffer);
        }
    }

    @Override
    public final void g(int cause, boolean flag) {
        ((x7.r_2) this.b).m.lock();
        try {
            x7.r_2 client = (x7.r_2) this.b;
            // Only the first call while k reports J() true marks the client suspended and
            // notifies. Any other call clears the flag and goes through i.
            if (!client.l && (client.k != null && client.k.J())) {
                x7.r_2 suspended = (x7.r_2) this.b;
                suspended.l = true;
                suspended.d.onConnectionSuspended(cause);
                return;
            }
            x7.r_2 resumed = (x7.r_2) this.b;
            resumed.l = false;
            x7.r_2.i(resumed, cause, flag);
        } finally {
            ((x7.r_2) this.b).m.unlock();
        }
    }

    public y_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }

    public y_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final long a() {
        // This is the capacity of the slice taken in the constructor, i.e. the bytes remaining
        // from the original buffer's position at that time.
        return ((ByteBuffer) this.b).capacity();
    }

    @Override
    public final void d(Bundle bundle) {
        ((x7.r_2) this.b).m.lock();
        try {
            Bundle current = ((x7.r_2) this.b).h;
            // The first bundle is kept by reference, and later ones are merged into it. A null
            // bundle adds nothing.
            if (current == null) {
                ((x7.r_2) this.b).h = bundle;
            } else if (bundle != null) {
                current.putAll(bundle);
            }
            x7.r_2 client = (x7.r_2) this.b;
            // This takes the same completion path as j, with the fixed result v7.b_2.e.
            client.j = v7.b_2.e;
            x7.r_2.j(client);
        } finally {
            ((x7.r_2) this.b).m.unlock();
        }
    }

    public final synchronized void k(qe.f0 listener) {
        ((Set) this.b).remove(listener);
    }

    public y_2(Resources resources) {
        this.a = 2;
        this.b = resources;
    }

    @Override
    public final x4.v_2 i(x4.v_2 resource, v4.h options) {
        // A null resource passes through as null and is not wrapped.
        return resource == null ? null : new e5.t_2((Resources) this.b, resource);
    }

    public y_2(f4.c_2 source) {
        this.a = 1;
        this.b = source;
    }

    @Override
    public final void b() {
        o8.d1_2 owner = (o8.d1_2) this.b;
        synchronized (owner.e) {
            owner.g = false;
        }
    }

    public y_2(ByteBuffer byteBuffer) {
        this.a = 7;
        // Slicing fixes offset 0 at the buffer's current position, so later position changes by
        // the caller do not shift offsets used in c.
        this.b = byteBuffer.slice();
    }

    public y_2(ta.b_2 task) {
        this.a = 8;
        this.b = task;
    }

    public final int a;
    public Object b;

}
