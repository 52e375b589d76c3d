/*
 * Concrete public subclass of NationDBProxy that adds no members.
 */
package com.soltavex.applock.db;

public class NationDB extends NationDBProxy {

}
