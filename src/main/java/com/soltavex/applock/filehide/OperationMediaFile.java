/*
 * Declares a public class with an empty body and no members.
 */
package com.soltavex.applock.filehide;

public class OperationMediaFile {
}
