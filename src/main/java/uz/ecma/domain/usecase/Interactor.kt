package uz.ecma.domain.usecase

import uz.ecma.domain.repository.*

class Interactor(
    val contactRepository: ContactRepository,
    val daqiqaRepository: DaqiqaRepository,
    val daqiqaCategoryRepository: DaqiqaCategoryRepository,
    val menuRepository: MenuRepository,
    val networkRepository: NetworkRepository,
    val networkCategoryRepository: NetworkCategoryRepository,
    val newsRepository: NewsRepository,
    val aksiyaRepository: AksiyaRepository,
    val operatorRepository: OperatorRepository,
    val serviceRepository: ServiceRepository,
    val serviceCategoryRepository: ServiceCategoryRepository,
    val smsCategoryRepository: SmsCategoryRepository,
    val smsRepository: SmsRepository,
    val tariffRepository: TariffRepository,
    val ussdRepository: UssdRepository,
    val databaseVersionRepository: DatabaseVersionRepository,
    val notificationRepository: NotificationRepository
) {
    /** Every table, the database version last, so that it is stored once the others are. */
    val repositories: List<DataRepository<*>>
        get() = listOf(
            contactRepository, daqiqaRepository, daqiqaCategoryRepository, menuRepository, networkRepository,
            networkCategoryRepository, newsRepository, aksiyaRepository, operatorRepository, serviceRepository,
            serviceCategoryRepository, smsCategoryRepository, smsRepository, tariffRepository, ussdRepository,
            notificationRepository, databaseVersionRepository
        )
}
