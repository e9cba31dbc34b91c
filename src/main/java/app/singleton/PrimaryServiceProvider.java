/*
 * Singleton Factory for the primary DataService. instance() returns one shared provider, and get()
 * and createService() both pass DataServices.primary() through ProvisionChecks.checkProvided.
 */
package app.singleton;

import app.inject.Factory;
import app.inject.ProvisionChecks;

public final class PrimaryServiceProvider implements Factory<DataService> {

    public static PrimaryServiceProvider instance() {
        return PrimaryServiceProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public DataService get() {
        return PrimaryServiceProvider.createService();
    }

    public static DataService createService() {
        return ProvisionChecks.checkProvided(DataServices.primary());
    }

    /**
     * Holder idiom: INSTANCE is built when instance() first loads this class.
     */
    private abstract static class SingletonHolder {
        private static final PrimaryServiceProvider INSTANCE = new PrimaryServiceProvider();
    }
}
