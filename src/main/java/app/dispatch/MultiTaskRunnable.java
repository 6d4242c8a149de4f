package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Process;

import androidx.room.u_2;
import androidx.work.impl.background.systemalarm.c_2;

import capture.VideoCapture;

import com.connectsdk.service.webos.lgcast.common.utils.ProgressUtil;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import com.google.android.gms.internal.measurement.q4_2;
import com.elvebex.universalremote.view.fragment.HomeFragment;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import localelist.LocaleListWrapper;
import localelist.LocaleSupport;
import localelist.PlatformLocaleList;
import locales.LocaleDelegate;
import locales.LocaleStore;
import runtime.Checks;
import sets.CompactSet;
import sets.IndexIterator;
import transport.PacketSender;

// Runs one of several posted actions on its target, chosen by the task id.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Ids 0 to 7 have their own branches; any other id runs the Apple TV rating request.
     */
    public final int taskId;
    public final Object target;

    public MultiTaskRunnable(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocaleListWrapper locales;
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                DeferredTask.execute((DeferredTask) obj);
                return;
            case 1:
                Context context = (Context) obj;
                // The copy runs only on API 33 and up. localesSynced becomes true on every path,
                // including older versions and an already enabled component.
                if (Build.VERSION.SDK_INT >= 33) {
                    LocaleStore.WorkQueue workQueue = LocaleDelegate.workQueue;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    Object systemService = null;
                    // Copies the stored locales to the system once, then marks the holder service enabled
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        if (LocaleSupport.isSupported()) {
                            CompactSet<WeakReference<LocaleDelegate>> delegates = LocaleDelegate.activeDelegates;
                            IndexIterator iterator = delegates.new ElementIterator();
                            // Uses the locale service of the first live delegate that has a
                            // context. Cleared references and null contexts are skipped; if none
                            // is found, the list is empty.
                            while (true) {
                                if (iterator.hasNext()) {
                                    LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                                    if (delegate != null) {
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext != null) {
                                            systemService = delegateContext.getSystemService("locale");
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (systemService != null) {
                                locales = new LocaleListWrapper(new PlatformLocaleList(LocaleDelegate.LocaleApi.getLocales(systemService)));
                            } else {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            // Without platform support, the requested locales are used, and null
                            // counts as empty.
                            locales = LocaleDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // Stored tags are written only when the system has no locales for the app,
                        // so locales already set there are not overwritten.
                        if (locales.list.isEmpty()) {
                            String storedTags = LocaleStore.readStoredTags(context);
                            Object systemService2 = context.getSystemService("locale");
                            if (systemService2 != null) {
                                LocaleDelegate.LocaleApi.setLocales(systemService2, LocaleDelegate.LocaleParser.fromTags(storedTags));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so enabling the component does not stop the
                        // running process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                LocaleDelegate.localesSynced = true;
                return;
            case 2:
                android.support.v4.media.b_2.h(obj);
                Checks.checkParameterNotNull(null, "this$0");
                throw null;
            case 3:
                Checks.checkParameterNotNull((u_2) obj, "this$0");
                throw null;
            case 4:
                c_2.d((c_2) obj);
                return;
            case 5:
                ProgressUtil.c((ProgressUtil) obj);
                return;
            case 6:
                ((MirroringService) obj).stopSelf();
                return;
            case 7:
                VideoCapture videoCapture = (VideoCapture) obj;
                videoCapture.getClass();
                q4_2.k("executeVideoCapture start");
                // Priority -4 equals THREAD_PRIORITY_DISPLAY, above the default of 0.
                Process.setThreadPriority(-4);
                // Reads the descriptor in 188-byte chunks and posts each full chunk to the sender's handler
                byte[] buffer = new byte[188];
                FileInputStream fileInputStream = new FileInputStream(videoCapture.descriptor.getFileDescriptor());
                int filled = 0;
                // The running flag is checked only between reads, so a blocked read delays the
                // stop until it returns.
                while (videoCapture.running.get()) {
                    // Each read asks only for the missing bytes: after a 100-byte read, filled is
                    // 100 and the next read asks for 88.
                    int remaining = 188 - filled;
                    int read = -1;
                    try {
                        read = fileInputStream.read(buffer, filled, remaining);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // End of stream, a zero-byte read or an IOException (read stays -1) ends the
                    // loop, and a partly filled chunk is dropped.
                    if (read <= 0) {
                        break;
                    }
                    filled += read;
                    if (filled == 188) {
                        // The chunk is copied because buffer is reused; posting buffer itself
                        // would let later reads overwrite queued data.
                        byte[] packet = Arrays.copyOf(buffer, 188);
                        PacketSender sender = videoCapture.sender;
                        // With no sender or no handler the chunk is discarded, but filled still
                        // resets so the next chunk starts clean.
                        if (sender != null) {
                            com.connectsdk.service.webos.lgcast.common.connection.b_2 postTask = new com.connectsdk.service.webos.lgcast.common.connection.b_2(videoCapture, 1, packet);
                            Handler handler = sender.handler;
                            if (handler != null) {
                                handler.post(postTask);
                            }
                        }
                        filled = 0;
                    }
                }
                q4_2.k("executeVideoCapture end");
                return;
            default:
                HomeFragment.requestRatingFromAppleTv((HomeFragment) obj);
                return;
        }
    }
}
