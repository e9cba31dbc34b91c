/*
 * Holds five optional session settings as an immutable value object. equals, hashCode and toString
 * all cover the same five fields in the same order, so two instances built from equal arguments
 * are equal, hash alike and print alike.
 */
package session.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration values for Firebase Sessions.
 */
public final class SessionConfigs {
    /**
     * Any field may be null, and the getters return each one as stored, with no defaults.
     */
    private final Boolean sessionEnabled;
    private final Double sessionSamplingRate;
    private final Integer sessionRestartTimeout;
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;


    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate,
                          Integer sessionRestartTimeout, Integer cacheDuration,
                          Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public Double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    public Integer getSessionRestartTimeout() {
        return sessionRestartTimeout;
    }

    public Integer getCacheDuration() {
        return cacheDuration;
    }

    public Long getCacheUpdatedTime() {
        return cacheUpdatedTime;
    }

    public Boolean getSessionEnabled() {
        return sessionEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs settings = (SessionConfigs) other;
        // Intrinsics.areEqual is null-safe: two nulls match, and null never equals a value. Double
        // fields compare with Double.equals, so NaN matches NaN while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual(sessionEnabled, settings.sessionEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(sessionSamplingRate, settings.sessionSamplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(sessionRestartTimeout, settings.sessionRestartTimeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(cacheDuration, settings.cacheDuration)) {
            return false;
        }
        return Intrinsics.areEqual(cacheUpdatedTime, settings.cacheUpdatedTime);
    }

    @Override
    public int hashCode() {
        // Folds each field in with the usual 31 multiplier, and a null field adds 0. Example: if
        // only cacheDuration = 1 is set, the running result is 0, 0, 0, then 1, then 31 * 1 + 0 =
        // 31; with all fields null the result is 0.
        int result = 0;
        result = (31 * result) + (sessionEnabled == null ? 0 : sessionEnabled.hashCode());
        result = (31 * result) + (sessionSamplingRate == null ? 0 : sessionSamplingRate.hashCode());
        result = (31 * result) + (sessionRestartTimeout == null ? 0 :
                sessionRestartTimeout.hashCode());
        result = (31 * result) + (cacheDuration == null ? 0 : cacheDuration.hashCode());
        result = (31 * result) + (cacheUpdatedTime == null ? 0 : cacheUpdatedTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The output names every field and prints null for unset ones, e.g.
        // SessionConfigs(sessionEnabled=true, sessionSamplingRate=null, ...).
        return "SessionConfigs(sessionEnabled=" + sessionEnabled +
                ", sessionSamplingRate=" + sessionSamplingRate +
                ", sessionRestartTimeout=" + sessionRestartTimeout +
                ", cacheDuration=" + cacheDuration +
                ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
