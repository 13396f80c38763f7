/*
 * Provides the Interactor, which has no @Inject constructor, from the seventeen repository
 * bindings in AppModule. Both this method and the repository implementations are unscoped. Every
 * injection of Interactor therefore gets a new Interactor with new repository objects, all working
 * over the one singleton database.
 */
package uz.ecma.ussdc13.di.main

import dagger.Module
import dagger.Provides
import uz.ecma.domain.repository.*
import uz.ecma.domain.usecase.Interactor

@Module
class MainModule {
    /**
     * Arguments go to Interactor in its constructor order, with databaseVersionRepository before
     * notificationRepository; Interactor.repositories lists them in its own order, with the
     * version last.
     */
    @Provides
    fun provideInteractor(
        contactRepository: ContactRepository,
        daqiqaRepository: DaqiqaRepository,
        daqiqaCategoryRepository: DaqiqaCategoryRepository,
        menuRepository: MenuRepository,
        networkRepository: NetworkRepository,
        networkCategoryRepository: NetworkCategoryRepository,
        newsRepository: NewsRepository,
        aksiyaRepository: AksiyaRepository,
        operatorRepository: OperatorRepository,
        serviceRepository: ServiceRepository,
        serviceCategoryRepository: ServiceCategoryRepository,
        smsCategoryRepository: SmsCategoryRepository,
        smsRepository: SmsRepository,
        tariffRepository: TariffRepository,
        ussdRepository: UssdRepository,
        databaseVersionRepository: DatabaseVersionRepository,
        notificationRepository: NotificationRepository
    ) = Interactor(
        contactRepository, daqiqaRepository, daqiqaCategoryRepository, menuRepository, networkRepository,
        networkCategoryRepository, newsRepository, aksiyaRepository, operatorRepository, serviceRepository,
        serviceCategoryRepository, smsCategoryRepository, smsRepository, tariffRepository, ussdRepository,
        databaseVersionRepository, notificationRepository
    )
}
