/*
 * Makes instances unusable as hash keys, since hashCode always throws; equals with any other type,
 * or null, returns false.
 */
package com.soltavex.applock.filehide;

public class FileHideObject {

	// Comparing two of these objects always fails with a NullPointerException.
	@Override
	public final boolean equals(Object o){
		if(o instanceof FileHideObject){
			throw new NullPointerException();
		}
		return false;
	}

	@Override
	public final int hashCode(){
		throw new NullPointerException();
	}
}
