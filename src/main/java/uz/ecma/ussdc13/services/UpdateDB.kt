package uz.ecma.ussdc13.services

import uz.ecma.domain.usecase.Interactor

/** Reloads every table when the server's database version differs from the stored one. */
class UpdateDB(private val interactor: Interactor) {
    fun updateVersion() {
        try {
            val version = interactor.databaseVersionRepository
            if (version.remote() != version.local()) {
                interactor.repositories.forEach { it.reload() }
            }
        } catch (e: Exception) {
            println("update failed: $e")
        }
    }
}
