package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;

// Shared callback; the invoked method and the selector a pick the target call.
public final class a_2 implements CallbackToFutureAdapter.Resolver, OnUserEarnedRewardListener, SynchronizationGuard.CriticalSection, FirebaseInAppMessagingDisplay, Continuation, NonNullConsumer {
    /**
     * Selector, fixed at construction. Only execute, then and accept read it, so a value chosen
     * for one interface has no effect on the others.
     */
    public final int a;
    public final Object b;

    /**
     * Both arguments are stored untyped. Each target's cast sets the required type, so a wrong
     * type fails with ClassCastException only when the callback fires, not here.
     */
    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Only 2 selects the Iterable call. Every other value, including those meant for then or
        // accept, treats c as a Map.
        switch (this.a) {
            case 2:
                return Uploader.g((Uploader) this.b, (Iterable) this.c);
            default:
                return Uploader.c((Uploader) this.b, (Map) this.c);
        }
    }

    /**
     * Declared below execute, but being final it is still assigned once in the constructor, before
     * any method can read it.
     */
    public final Object c;

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Ignores the selector: b must be a GoogleMediationAdapter and c a String whenever this
        // listener is used.
        GoogleMediationAdapter.a((GoogleMediationAdapter) this.b, (String) this.c, rewardItem);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) this.b, this.c, completer);
    }

    @Override // com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
    public void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) this.b, (Activity) this.c, inAppMessage, firebaseInAppMessagingDisplayCallbacks);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // 5 expects a Date and 6 a Map. Any other value treats c as a Task, so an unlisted
        // selector fails on that cast unless c really is a Task.
        switch (this.a) {
            case 5:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.b, (Date) this.c, task);
            case 6:
                return ConfigFetchHandler.e((ConfigFetchHandler) this.b, (Map) this.c, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.b, (Task) this.c, task);
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // 8 combines two consumers and passes obj uncast. The parser branches 9 to 11 and the
        // default pass obj as a ParseResult, with a builder in b and a List in c.
        switch (this.a) {
            case 8:
                NonNullConsumerUtils.a((NonNullConsumer) this.b, (NonNullConsumer) this.c, obj);
                return;
            case 9:
                ExtensionParser.c((Extension.Builder) this.b, (List) this.c, (ParseResult) obj);
                return;
            case 10:
                IconParser.g((Icon.Builder) this.b, (List) this.c, (ParseResult) obj);
                return;
            case 11:
                VerificationParser.f((Verification.Builder) this.b, (List) this.c, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.c((VideoClicks.Builder) this.b, (List) this.c, (ParseResult) obj);
                return;
        }
    }
}
