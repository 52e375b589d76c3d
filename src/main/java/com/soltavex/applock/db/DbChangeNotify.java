/*
 * Class with no fields; its constructor builds a Vector and does not keep it.
 */
package com.soltavex.applock.db;

import java.util.Vector;

public class DbChangeNotify
{
    public DbChangeNotify() {
        new Vector<>();
    }
}
