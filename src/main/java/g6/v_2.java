package g6;

/**
 * A response: {@link #a()} is true for an HTTP 2xx, {@link #b} is the parsed body.
 */
public final class v_2<T> {

    private final boolean successful;
    public final T        b;

    public v_2(boolean successful, T body) {
        this.successful = successful;
        this.b          = body;
    }

    public boolean a() {
        return successful;
    }
}
