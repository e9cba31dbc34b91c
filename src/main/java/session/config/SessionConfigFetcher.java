package session.config;

import java.util.Map;

import r4.TwoArgFunction;
import i4.Continuation;

/**
 * Interface for fetching settings configuration.
 */
public interface SessionConfigFetcher {
    Object fetch(Map params,
                 TwoArgFunction onSuccess,
                 TwoArgFunction onFailure,
                 Continuation c);
}
