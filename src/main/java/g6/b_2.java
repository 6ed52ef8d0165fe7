package g6;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call: runs the wrapped Retrofit call and hands its outcome to a {@link d} on the main thread.
 */
public final class b_2<T> {

    private final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    public void enqueue(d<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> callback.b(b_2.this, new v_2<>(response.isSuccessful(), response.body())));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.a(b_2.this, t));
            }
        });
    }
}
