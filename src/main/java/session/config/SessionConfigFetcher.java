/*
 * Declares one Kotlin suspending call, seen from Java, that fetches settings for a parameter map
 * and reports through success or failure callbacks.
 */
package session.config;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Interface for fetching settings configuration.
 */
public interface SessionConfigFetcher {
    Object fetch(Map params,
                 Function2 onSuccess,
                 Function2 onFailure,
                 Continuation c);
}
