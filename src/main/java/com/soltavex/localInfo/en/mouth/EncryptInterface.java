/*
 * Empty abstract base extended by AESCrypt; it declares no members.
 */
package com.soltavex.localInfo.en.mouth;

public abstract class EncryptInterface {
    public EncryptInterface(){
    }
}
