package com.library.ad.statistics;

/**
 * Declares no members beyond those of AbstractStorage.
 */
public class SharedStorage extends AbstractStorage {
}
