package app.ads;

import com.example.kitchen.models.AdSettings;
import com.example.kitchen.utils.PolicyResponse;

import coroutine.SuspendCallback;

import rest.HttpGet;

/**
 * Настройки конфигурации.
 */
public interface ConfigService {
    /**
     * Both calls are suspend-style and hand the parsed body to the continuation.
     */
    @HttpGet("ads.json")
    Object fetchAdSettings(SuspendCallback<? super AdSettings> continuation);

    @HttpGet("policy.json")
    Object fetchPolicy(SuspendCallback<? super PolicyResponse> continuation);
}
