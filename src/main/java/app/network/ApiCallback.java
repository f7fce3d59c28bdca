package app.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Result hooks of a call sent through an {@link ApiRequestQueue}: a successful response, an error
 * response from the server, or a failure to reach it.
 */
public abstract class ApiCallback<T> {

    protected final ApiRequestQueue queue;

    public ApiCallback(ApiRequestQueue queue) {
        this.queue = queue;
    }

    public void onSuccess(Call<T> call, Response<T> response) {
    }

    public void onError(Call<T> call, ApiError error) {
    }

    public void onFailure(Call<T> call, Throwable t) {
    }
}
