package com.library.ad.statistics;

/**
 * 事件存储器基类
 */

abstract class AbstractStorage {
    /**
     * The stored event lines, each ended by '#'; "" when there are none.
     */
    abstract String get();

    abstract void put(String lines);
}
