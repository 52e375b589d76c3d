package com.soltavex.localInfo.en.mouth;

import java.util.ArrayList;

class AESCrypt$1 extends Thread {
    @Override
    public final void run() {
        ArrayList<Byte> byteArrayList = new ArrayList<Byte>();
    }
}
