package com.library.ad.statistics;

/**
 * 事件存储器基类
 */

abstract class AbstractStorage {
}
