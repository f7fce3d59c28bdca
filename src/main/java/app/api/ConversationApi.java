/*
 * Exposes one DELETE endpoint for a user's conversations through a shared ConversationService that
 * is built lazily.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public class ConversationApi {
    public interface ConversationService {

        /**
         * userId is written into the path as decimal text, so 42 gives conversations/user/42.
         */
        @DELETE("conversations/user/{user_id}")
        Call<Void> deleteConversation(@Path("user_id") long userId);

    }

    private static volatile ConversationService sInstance;

    private ConversationApi() {
    }

    public static ConversationService getInstance() {
        if (sInstance == null) {
            synchronized (ConversationApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(ConversationService.class);
                }
            }
        }
        return sInstance;
    }
}
