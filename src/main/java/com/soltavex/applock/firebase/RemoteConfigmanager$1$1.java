package com.soltavex.applock.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

class RemoteConfigmanager$1$1 implements OnFailureListener{
    RemoteConfigmanager$1$1() {
    }

    @Override
    public final void onFailure(Exception e) {
        Objects.toString(e);
    }
}
