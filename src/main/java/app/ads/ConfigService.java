/*
 * Retrofit service with two suspending GET calls, relative to the client's base URL, that deliver
 * ad settings and policy data through the Continuation.
 */
package app.ads;

import com.example.kitchen.models.AdSettings;
import com.example.kitchen.utils.PolicyResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

/**
 * Настройки конфигурации.
 */
public interface ConfigService {
    @GET("ads.json")
    Object fetchAdSettings(Continuation<? super AdSettings> continuation);

    @GET("policy.json")
    Object fetchPolicy(Continuation<? super PolicyResponse> continuation);
}
