package androidx.room;

// Runs one of two SQL-string actions, selected by a.
public final class f implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;
    public final String c;

    /**
     * The selector comes last. 0 runs p, and any other value runs m, each with the same SQL
     * string.
     */
    public f(QueryInterceptorDatabase queryInterceptorDatabase, String sql, int kind) {
        this.a = kind;
        this.b = queryInterceptorDatabase;
        this.c = sql;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.p(this.b, this.c);
                return;
            default:
                QueryInterceptorDatabase.m(this.b, this.c);
                return;
        }
    }
}
