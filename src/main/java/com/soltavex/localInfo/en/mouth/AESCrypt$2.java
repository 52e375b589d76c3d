package com.soltavex.localInfo.en.mouth;

import java.util.ArrayList;

class AESCrypt$2 extends Thread {
    @Override
    public final void run() {
        ArrayList<Integer> intArrayList = new ArrayList<Integer>();
        throw new NullPointerException();
    }
}
