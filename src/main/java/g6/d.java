package g6;

/**
 * Callback of a {@link b_2} call: {@code a} on failure, {@code b} on a response.
 */
public interface d<T> {

    void a(b_2<T> call, Throwable t);

    void b(b_2<T> call, v_2<T> response);
}
