package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.b1;
import com.applovin.impl.b8;
import com.applovin.impl.g5;
import com.applovin.impl.j4;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r0;
import com.applovin.impl.t4;
import com.applovin.impl.u4;
import com.applovin.impl.v0;
import com.applovin.impl.v3;
import com.applovin.impl.y1;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several three-argument actions, selected by a.
public final class e implements Runnable {
    /**
     * 0 to 28 each name one call, and every other value runs VastEventTracker.b. Renumbering a
     * case silently reroutes every caller that passes that number.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Argument types are set by the selected branch and checked only when run casts them. A
     * mismatch is thrown on the thread that runs this, not where it was built.
     */
    public e(int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 and 1 both take a SQL string in c. They differ only in how bind values arrive: an
        // Object array for 0, a List for 1.
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) this.b, (String) this.c, (Object[]) this.d);
                break;
            case 1:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.b, (String) this.c, (List) this.d);
                break;
            case 2:
                Processor.c((Processor) this.b, (ListenableFuture) this.c, (WorkerWrapper) this.d);
                break;
            case 3:
                WorkerUpdater.b((SettableFuture) this.b, (WorkManagerImpl) this.c, (WorkRequest) this.d);
                break;
            case 4:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.b, (String) this.c, (String) this.d);
                break;
            case 5:
                b1.b((b1) this.b, (List) this.c, (CustomTabsSession) this.d);
                break;
            case 6:
                b1.c((b1) this.b, (com.applovin.impl.sdk.ad.b_2) this.c, (CustomTabsSession) this.d);
                break;
            case 7:
                b8.a((b8) this.b, (com.applovin.impl.sdk.network.e) this.c, (AppLovinPostbackListener) this.d);
                break;
            case 8:
                g5.e((g5) this.b, (u4) this.c, (t4.a_2) this.d);
                break;
            case 9:
                j4.d((j4) this.b, (Executor) this.c, (j4.b_2) this.d);
                break;
            case 10:
                l2.H((MaxAdReviewListener) this.b, (String) this.c, (MaxAd) this.d);
                break;
            case 11:
                MaxAdViewImpl.j((MaxAdViewImpl) this.b, (com.applovin.impl.mediation.ads.a_2.a_3) this.c, (com.applovin.impl.mediation.d_2.b_2) this.d);
                break;
            case 12:
                // b must be the nested MaxFullscreenAdImpl.b_2 type, not MaxFullscreenAdImpl
                // itself.
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.b, (String) this.c, (MaxError) this.d);
                break;
            case 13:
                com.applovin.impl.sdk.network.b_2.a((com.applovin.impl.sdk.network.b_2) this.b, (com.applovin.impl.sdk.network.d_2) this.c, (AppLovinPostbackListener) this.d);
                break;
            case 14:
                v0.b((v0) this.b, (r0) this.c, (Activity) this.d);
                break;
            case 15:
                v3.d((v3) this.b, (String) this.c, (Runnable) this.d);
                break;
            case 16:
                v3.b((v3) this.b, (View) this.c, (List) this.d);
                break;
            case 17:
                z1.a((z1) this.b, (y1) this.c, (List) this.d);
                break;
            case 18:
                SessionManager.a((SessionManager) this.b, (Context) this.c, (PerfSession) this.d);
                break;
            case 19:
                // 19 to 21 all take the process state in d. Only the metric type in c differs, and
                // it must match the chosen case.
                TransportManager.f((TransportManager) this.b, (TraceMetric) this.c, (ApplicationProcessState) this.d);
                break;
            case 20:
                TransportManager.e((TransportManager) this.b, (NetworkRequestMetric) this.c, (ApplicationProcessState) this.d);
                break;
            case 21:
                TransportManager.a((TransportManager) this.b, (GaugeMetric) this.c, (ApplicationProcessState) this.d);
                break;
            case 22:
                ConfigGetParameterHandler.a((BiConsumer) this.b, (String) this.c, (ConfigContainer) this.d);
                break;
            case 23:
                SmaatoSdkRepository.d((SmaatoSdkRepository) this.b, (String) this.c, (Consumer) this.d);
                break;
            case 24:
                // 24 pairs a Supplier with an AtomicBoolean. 25 pairs a NullableSupplier with a
                // CountDownLatch. Both write through the AtomicReference in b.
                Threads.a((AtomicReference) this.b, (Supplier) this.c, (AtomicBoolean) this.d);
                break;
            case 25:
                Threads.d((AtomicReference) this.b, (NullableSupplier) this.c, (CountDownLatch) this.d);
                break;
            case 26:
                // Argument order is swapped here: the listener comes from c and the notifications
                // object from b, so callers must store them that way round.
                EventListenerNotifications.e((EventListener) this.c, (EventListenerNotifications) this.b, (Throwable) this.d);
                break;
            case 27:
                NativeAdRepository.r((NativeAdRepository) this.b, (Uri) this.c, (ImageView) this.d);
                break;
            case 28:
                VideoAdResponseParser.a((VideoAdResponseParser) this.b, (InputStream) this.c, (BlockingQueue) this.d);
                break;
            // Reached by any value outside 0 to 28, so b, c and d must then be a VastEventTracker,
            // a Tracking and a PlayerState.
            default:
                VastEventTracker.b((VastEventTracker) this.b, (Tracking) this.c, (PlayerState) this.d);
                break;
        }
    }
}
