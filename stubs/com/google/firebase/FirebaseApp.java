// Stand-in for Firebase's FirebaseApp: the default app that Firebase's start-up provider would
// create from the app's Firebase config, made on first use.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        // This stub creates the default app on first call; Firebase's getApps only lists
        // initialized apps.
        if (instance == null && context != null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        List<FirebaseApp> apps = new ArrayList<>();
        if (instance != null) {
            apps.add(instance);
        }
        return apps;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
