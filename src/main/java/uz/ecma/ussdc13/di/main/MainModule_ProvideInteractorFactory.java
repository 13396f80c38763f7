/*
 * Turns a MainModule and seventeen repository providers into an Interactor for Dagger's object
 * graph. Callers get the factory through create, which only forwards to the constructor, and the
 * constructor stores every reference without checking it. Each get() asks all seventeen providers
 * for a repository and routes them through the static provideInteractor, which calls the module
 * and refuses a null result. Nothing changes after construction, so get() may be called any number
 * of times, and every call repeats all seventeen provider lookups and the module call.
 */
package uz.ecma.ussdc13.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.ecma.domain.repository.AksiyaRepository;
import uz.ecma.domain.repository.ContactRepository;
import uz.ecma.domain.repository.DaqiqaCategoryRepository;
import uz.ecma.domain.repository.DaqiqaRepository;
import uz.ecma.domain.repository.DatabaseVersionRepository;
import uz.ecma.domain.repository.MenuRepository;
import uz.ecma.domain.repository.NetworkCategoryRepository;
import uz.ecma.domain.repository.NetworkRepository;
import uz.ecma.domain.repository.NewsRepository;
import uz.ecma.domain.repository.NotificationRepository;
import uz.ecma.domain.repository.OperatorRepository;
import uz.ecma.domain.repository.ServiceCategoryRepository;
import uz.ecma.domain.repository.ServiceRepository;
import uz.ecma.domain.repository.SmsCategoryRepository;
import uz.ecma.domain.repository.SmsRepository;
import uz.ecma.domain.repository.TariffRepository;
import uz.ecma.domain.repository.UssdRepository;
import uz.ecma.domain.usecase.Interactor;

/**
 * Builds the Interactor by passing one instance from each of seventeen repository providers to
 * MainModule.provideInteractor. This factory keeps no instance, so each get() call returns
 * whatever the module method returns for that call.
 */
public final class MainModule_ProvideInteractorFactory implements Factory<Interactor> {
  /**
   * The module's provideInteractor method does the actual construction, and the static helper
   * below calls it directly.
   */
  private final MainModule module;

  /**
   * The seventeen provider fields are read only in get(), once each per call. Whether two calls
   * see the same repository depends on the provider, not on this class.
   */
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<DaqiqaRepository> daqiqaRepositoryProvider;

  private final Provider<DaqiqaCategoryRepository> daqiqaCategoryRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<NetworkCategoryRepository> networkCategoryRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<AksiyaRepository> aksiyaRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider;

  private final Provider<SmsCategoryRepository> smsCategoryRepositoryProvider;

  private final Provider<SmsRepository> smsRepositoryProvider;

  private final Provider<TariffRepository> tariffRepositoryProvider;

  private final Provider<UssdRepository> ussdRepositoryProvider;

  private final Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Parameters are matched by position, but every repository type differs, so a provider passed in
   * the wrong slot fails to compile instead of wiring the wrong repository. The order differs from
   * the alphabetical import list: the aksiya provider comes after the news provider.
   */
  public MainModule_ProvideInteractorFactory(MainModule module,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<DaqiqaRepository> daqiqaRepositoryProvider,
      Provider<DaqiqaCategoryRepository> daqiqaCategoryRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<NetworkCategoryRepository> networkCategoryRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<AksiyaRepository> aksiyaRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider,
      Provider<SmsCategoryRepository> smsCategoryRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider,
      Provider<TariffRepository> tariffRepositoryProvider,
      Provider<UssdRepository> ussdRepositoryProvider,
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Nothing is checked here, so a null module or provider is stored as is. It only fails, with a
    // NullPointerException, when get() first dereferences it.
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.daqiqaRepositoryProvider = daqiqaRepositoryProvider;
    this.daqiqaCategoryRepositoryProvider = daqiqaCategoryRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.networkCategoryRepositoryProvider = networkCategoryRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.aksiyaRepositoryProvider = aksiyaRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.serviceCategoryRepositoryProvider = serviceCategoryRepositoryProvider;
    this.smsCategoryRepositoryProvider = smsCategoryRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.tariffRepositoryProvider = tariffRepositoryProvider;
    this.ussdRepositoryProvider = ussdRepositoryProvider;
    this.databaseVersionRepositoryProvider = databaseVersionRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in field order, contact
   * first and notification last. If one of them throws, the ones after it are never asked and no
   * Interactor is built.
   */
  @Override
  public Interactor get() {
    // Repositories are fetched again on every call, since the factory caches nothing. A provider
    // that builds a new repository each time therefore yields a new one for each Interactor.
    return provideInteractor(module, contactRepositoryProvider.get(), daqiqaRepositoryProvider.get(), daqiqaCategoryRepositoryProvider.get(), menuRepositoryProvider.get(), networkRepositoryProvider.get(), networkCategoryRepositoryProvider.get(), newsRepositoryProvider.get(), aksiyaRepositoryProvider.get(), operatorRepositoryProvider.get(), serviceRepositoryProvider.get(), serviceCategoryRepositoryProvider.get(), smsCategoryRepositoryProvider.get(), smsRepositoryProvider.get(), tariffRepositoryProvider.get(), ussdRepositoryProvider.get(), databaseVersionRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  /**
   * create adds nothing beyond the constructor: it takes the same seventeen arguments in the same
   * order and returns a new factory on each call.
   */
  public static MainModule_ProvideInteractorFactory create(MainModule module,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<DaqiqaRepository> daqiqaRepositoryProvider,
      Provider<DaqiqaCategoryRepository> daqiqaCategoryRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<NetworkCategoryRepository> networkCategoryRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<AksiyaRepository> aksiyaRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider,
      Provider<SmsCategoryRepository> smsCategoryRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider,
      Provider<TariffRepository> tariffRepositoryProvider,
      Provider<UssdRepository> ussdRepositoryProvider,
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MainModule_ProvideInteractorFactory(module, contactRepositoryProvider, daqiqaRepositoryProvider, daqiqaCategoryRepositoryProvider, menuRepositoryProvider, networkRepositoryProvider, networkCategoryRepositoryProvider, newsRepositoryProvider, aksiyaRepositoryProvider, operatorRepositoryProvider, serviceRepositoryProvider, serviceCategoryRepositoryProvider, smsCategoryRepositoryProvider, smsRepositoryProvider, tariffRepositoryProvider, ussdRepositoryProvider, databaseVersionRepositoryProvider, notificationRepositoryProvider);
  }

  /**
   * The static form lets callers pass ready-made repository instances without wrapping them in
   * providers. The argument order must match MainModule.provideInteractor exactly.
   */
  public static Interactor provideInteractor(MainModule instance,
      ContactRepository contactRepository, DaqiqaRepository daqiqaRepository,
      DaqiqaCategoryRepository daqiqaCategoryRepository, MenuRepository menuRepository,
      NetworkRepository networkRepository,
      NetworkCategoryRepository networkCategoryRepository, NewsRepository newsRepository,
      AksiyaRepository aksiyaRepository, OperatorRepository operatorRepository,
      ServiceRepository serviceRepository, ServiceCategoryRepository serviceCategoryRepository,
      SmsCategoryRepository smsCategoryRepository, SmsRepository smsRepository,
      TariffRepository tariffRepository, UssdRepository ussdRepository,
      DatabaseVersionRepository databaseVersionRepository,
      NotificationRepository notificationRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with the quoted message when the
    // module method returns null, so get() never hands null to whatever asked for an Interactor. A
    // null instance fails one step earlier, at the call made on it. If the module returned null
    // for some set of repositories, the failure would show at the injection point rather than
    // later, when the Interactor is first used.
    return Preconditions.checkNotNull(instance.provideInteractor(contactRepository, daqiqaRepository, daqiqaCategoryRepository, menuRepository, networkRepository, networkCategoryRepository, newsRepository, aksiyaRepository, operatorRepository, serviceRepository, serviceCategoryRepository, smsCategoryRepository, smsRepository, tariffRepository, ussdRepository, databaseVersionRepository, notificationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
