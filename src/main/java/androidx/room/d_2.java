package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

// Runs one of two query actions, selected by a.
public final class d_2 implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;
    public final SupportSQLiteQuery c;
    public final QueryInterceptorProgram d;

    /**
     * The selector is the last argument. Only 0 reaches n, and every other value runs a with the
     * same query and program.
     */
    public d_2(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int kind) {
        this.a = kind;
        this.b = queryInterceptorDatabase;
        this.c = supportSQLiteQuery;
        this.d = queryInterceptorProgram;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.n(this.b, this.c, this.d);
                break;
            default:
                QueryInterceptorDatabase.a(this.b, this.c, this.d);
                break;
        }
    }
}
