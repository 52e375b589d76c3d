package androidx.room;

// Runs one of several database actions, selected by a.
public final class c implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;

    /**
     * The selector comes last. Values 0 to 4 each name one call, and any other value, negative
     * included, runs QueryInterceptorDatabase.c.
     */
    public c(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.a = kind;
        this.b = queryInterceptorDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch receives only the database, so the actions differ by target alone.
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.q(this.b);
                break;
            case 1:
                QueryInterceptorDatabase.l(this.b);
                break;
            case 2:
                QueryInterceptorDatabase.h(this.b);
                break;
            case 3:
                QueryInterceptorDatabase.d(this.b);
                break;
            case 4:
                QueryInterceptorDatabase.k(this.b);
                break;
            default:
                QueryInterceptorDatabase.c(this.b);
                break;
        }
    }
}
