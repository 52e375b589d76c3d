/*
 * Empty type in the photo model package with no fields or behaviour.
 */
package com.soltavex.applock.privacy.photomodel;

public class AlbumBean {
}
