// Stand-in for Firebase's FirebaseApp: the default app that Firebase's start-up provider would
// create from the app's Firebase config, made on first use.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();

    public static synchronized List<FirebaseApp> getApps(Context context) {
        if (apps.isEmpty() && context != null) {
            apps.add(new FirebaseApp());
        }
        return new ArrayList<>(apps);
    }
}
