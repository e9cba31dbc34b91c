/*
 * Singleton Factory for the secondary DataService. instance() returns one shared provider, and
 * get() and createService() both pass DataServices.secondary() through
 * ProvisionChecks.checkProvided.
 */
package app.singleton;

import app.inject.Factory;
import app.inject.ProvisionChecks;

public final class SecondaryServiceProvider implements Factory<DataService> {

    public static SecondaryServiceProvider instance() {
        return SecondaryServiceProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public DataService get() {
        return SecondaryServiceProvider.createService();
    }

    public static DataService createService() {
        return ProvisionChecks.checkProvided(DataServices.secondary());
    }

    /**
     * Holder idiom: INSTANCE is built on the first instance() call.
     */
    private abstract static class SingletonHolder {
        private static final SecondaryServiceProvider INSTANCE = new SecondaryServiceProvider();
    }
}
