/*
 * Abstract base for AES actions that adds nothing to Action except a no-argument constructor.
 */
package com.soltavex.localInfo.en.mouth;

/**
 * 执行AES加密操作
 */
abstract public class AESAction extends Action{
    public AESAction(){
    }
}
