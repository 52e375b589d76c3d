/*
 * Holds only the ActionResultCode enum for Action subclasses.
 */
package com.soltavex.localInfo.en.mouth;

abstract public class Action {

    public enum ActionResultCode{
        SUCCESS, FAILED, ERROR, UNKNOWN
    }

}
