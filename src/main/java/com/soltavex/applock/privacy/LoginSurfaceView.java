/*
 * A SurfaceView that passes its surface lifecycle on to a Handler the owner supplies. Creation
 * posts message 1 and destruction posts message 3, and each carries the SurfaceHolder as its
 * object. Size changes post nothing.
 */
package com.soltavex.applock.privacy;

import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LoginSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Handler handler;

    protected LoginSurfaceView() {
        super(null);
    }

    public SurfaceHolder getSurfacrHolder() {
        return null;
    }

    public void setHandler(Handler pHandler) {
        // While no handler is set, or after it is set to null, surface events are dropped, not
        // queued.
        handler = pHandler;
    }

    public void setIfDummy(boolean pIfDummy) {
    }


    @Override
    public void surfaceCreated(SurfaceHolder pSurfaceHolder) {
        if (null != handler) {
            // obtainMessage(what, obj) fills both fields, so the receiver reads the holder from
            // msg.obj.
            handler.sendMessage(handler.obtainMessage(1,
                    pSurfaceHolder));
        }
    }

    @Override
    public void
    surfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int
            pHeight) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder pSurfaceHolder) {
        if (null != handler) {
            handler.sendMessage(handler.obtainMessage(
                    3, pSurfaceHolder));
        }
    }
}
