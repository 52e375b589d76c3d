package androidx.core.view.inputmethod;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.d_2;
import com.applovin.impl.y4;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.soltavex.applock.ui.keyboard.ConsentFormDismissedListener;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

/**
 * One adapter for many single-method callback interfaces. Each instance pairs a captured target
 * with a kind code, and each interface method forwards to a helper that takes the target first. An
 * instance works only through the interface its kind was chosen for; calling any other method
 * casts target to an unrelated type and throws ClassCastException.
 */
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, Function, c.b_2, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, Predicate, io.reactivex.functions.Function, ProgramaticContextualTriggers.Listener, FlowableOnSubscribe, MetricsLoggerClient.EngagementMetricsLoggerInterface, SuccessContinuation, Transformer, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConnectionStatusWatcher.Callback, NonNullConsumer {
    /**
     * Picks the branch in the switch-based methods; methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Passed to the forwarding call; its runtime type must match the cast in the branch its kind
     * selects.
     */
    public final Object target;

    @Override // com.applovin.impl.sdk.c.b_2
    public final void a(c.a_2 value) {
        d_2.d((d_2) this.target, value);
    }

    /**
     * BlockingQueue.add throws IllegalStateException on a full bounded queue instead of waiting
     * for space.
     */
    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object item) {
        ((BlockingQueue) this.target).add((VastResult) item);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object input) {
        // Only kinds 1, 17 and 19 have their own branch. Every other kind, including one nobody
        // meant for this method, takes the EventGDTLogger branch, so a new kind needs its own case
        // here or it is sent there.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                return b_2.F((Function) target, (y4) input);
            case 17:
                return DisplayCallbacksImpl.c((TaskCompletionSource) target, (Throwable) input);
            case 19:
                return RateLimiterClient.g((RateLimiterClient) target, (RateLimitProto.RateLimit) input);
            default:
                return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) input);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kinds 3 to 5 are explicit; any other value runs the WorkInitializer branch.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 4:
                return ((EventStore) target).cleanUp();
            case 5:
                return Uploader.i((Uploader) target);
            default:
                return WorkInitializer.a((WorkInitializer) target);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Any kind other than 10 or 11 is treated as the ProxyAnalyticsConnector case.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 10:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            case 11:
                // For kind 11 the target must be a CrashlyticsRemoteConfigListener, not the proxy
                // whose helper is called.
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
                return;
            default:
                ProxyAnalyticsConnector.a((ProxyAnalyticsConnector) target, provider);
                return;
        }
    }

    @Override // com.google.firebase.inappmessaging.internal.MetricsLoggerClient.EngagementMetricsLoggerInterface
    public final void logEvent(byte[] bytes) {
        TransportClientModule.b((Transport) this.target, bytes);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    @Override // com.smaato.sdk.core.network.ConnectionStatusWatcher.Callback
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.target);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        KeyBoard keyBoard = (KeyBoard) this.target;
        boolean appLock = KeyBoard.isAppLock;
        // The KeyBoard target serves as the Activity that hosts the consent form, and the
        // dismissal listener is built on the same instance.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(keyBoard, new ConsentFormDismissedListener(keyBoard));
    }

    @Override // com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener
    public final void onEventTrigger(String str) {
        ProgrammaticContextualTriggerFlowableModule.b((FlowableEmitter) this.target, str);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        int kind = this.kind;
        Object target = this.target;
        // Only kind 8 draws through MaskableFrameLayout; every other kind assumes a NavigationView
        // target.
        switch (kind) {
            case 8:
                MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) target, canvas);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object item) {
        return CampaignCacheClient.c((CampaignCacheClient) this.target, (FetchEligibleCampaignsResponse) item);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object result) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) result);
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter flowableEmitter) {
        ProgrammaticContextualTriggerFlowableModule.a((ProgrammaticContextualTriggerFlowableModule) this.target, flowableEmitter);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 12 to 15 are explicit, and each casts target differently (for example, kind 13
        // expects a CountDownLatch). The default branch expects target to be a Task and passes it
        // together with the completed task.
        switch (kind) {
            case 12:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            case 13:
                return Utils.a((CountDownLatch) target, task);
            case 14:
                return CrashlyticsWorker.a((Runnable) target, task);
            case 15:
                return CrashlyticsWorker.c((SuccessContinuation) target, task);
            default:
                return FirebaseRemoteConfig.h((Task) target, task);
        }
    }

    /**
     * Neither argument is checked here, so a mismatched target and kind pair fails only when the
     * callback fires.
     */
    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
