/*
 * Builds MainActivityViewModel instances for Dagger. The constructor or create captures six
 * providers, and each get() draws one value from each and passes them to newInstance, which calls
 * the view model's constructor directly.
 */
package uz.ecma.ussdc13.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.domain.repository.DatabaseVersionRepository;
import uz.ecma.domain.repository.MenuRepository;
import uz.ecma.domain.repository.TokenRepository;
import uz.ecma.domain.usecase.Interactor;
import uz.ecma.domain.usecase.OperatorUseCase;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Each provider is queried once per get(), and no view model is cached, so every get() returns a
   * new MainActivityViewModel.
   */
  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<Interactor> interactorProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  private final Provider<OperatorUseCase> operatorUseCaseProvider;

  private final Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider;

  /**
   * All six provider types differ, so a swapped argument is a compile error. No argument is
   * null-checked, so a null provider only fails when get() calls it.
   */
  public MainActivityViewModel_Factory(Provider<MenuRepository> menuRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider, Provider<Interactor> interactorProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<OperatorUseCase> operatorUseCaseProvider,
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.interactorProvider = interactorProvider;
    this.currentOperatorProvider = currentOperatorProvider;
    this.operatorUseCaseProvider = operatorUseCaseProvider;
    this.databaseVersionRepositoryProvider = databaseVersionRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Arguments are evaluated left to right, so the menu repository is requested first and the
    // database version repository last. An exception from one provider stops the rest from being
    // asked.
    return newInstance(menuRepositoryProvider.get(), tokenRepositoryProvider.get(), interactorProvider.get(), currentOperatorProvider.get(), operatorUseCaseProvider.get(), databaseVersionRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider, Provider<Interactor> interactorProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<OperatorUseCase> operatorUseCaseProvider,
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider) {
    return new MainActivityViewModel_Factory(menuRepositoryProvider, tokenRepositoryProvider, interactorProvider, currentOperatorProvider, operatorUseCaseProvider, databaseVersionRepositoryProvider);
  }

  /**
   * newInstance lets code that already holds the six dependencies build a view model without
   * providers. Unlike the module-backed factory, it has no null check, because a constructor call
   * cannot yield null.
   */
  public static MainActivityViewModel newInstance(MenuRepository menuRepository,
      TokenRepository tokenRepository, Interactor interactor, CurrentOperator currentOperator,
      OperatorUseCase operatorUseCase, DatabaseVersionRepository databaseVersionRepository) {
    return new MainActivityViewModel(menuRepository, tokenRepository, interactor, currentOperator, operatorUseCase, databaseVersionRepository);
  }
}
