/*
 * Package-private interface that declares no methods or constants.
 */
package com.soltavex.applock.db;

interface IDBProxy {
}
