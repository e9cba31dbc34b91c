/*
 * Supplies ExpenseRepo through Dagger's Factory interface. On each get() it pulls a DaoSession
 * from the provider, and DaoFactory.expenseRepo builds a repository over that session's expense
 * DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpenseRepoFactory implements Factory<ExpenseRepo> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public ExpenseRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ExpenseRepo get() {
    return provideExpenseRepo(module, providerProvider.get());
  }

  public static ExpenseRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new ExpenseRepoFactory(module, provider);
  }

  public static ExpenseRepo provideExpenseRepo(DaoFactory instance, DaoSession provider) {
    // checkNotNull rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.expenseRepo(provider));
  }
}
