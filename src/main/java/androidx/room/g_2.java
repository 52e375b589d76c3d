package androidx.room;

// Runs one of several statement actions, selected by a.
public final class g_2 implements Runnable {
    public final int a;
    public final QueryInterceptorStatement b;

    /**
     * The selector comes last. Values 0 to 3 each name one call, and any other value, negative
     * included, runs QueryInterceptorStatement.a.
     */
    public g_2(QueryInterceptorStatement queryInterceptorStatement, int kind) {
        this.a = kind;
        this.b = queryInterceptorStatement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch receives only the statement, so the actions differ by target alone.
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.d(this.b);
                return;
            case 1:
                QueryInterceptorStatement.c(this.b);
                return;
            case 2:
                QueryInterceptorStatement.f(this.b);
                return;
            case 3:
                QueryInterceptorStatement.g(this.b);
                return;
            default:
                QueryInterceptorStatement.a(this.b);
                return;
        }
    }
}
