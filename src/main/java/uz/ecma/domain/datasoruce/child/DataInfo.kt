package uz.ecma.domain.datasoruce.child

/** The answer of a repository call: success or error or exception, then finally. */
interface DataInfo<in T> {
    suspend fun success(data: T)
    suspend fun error(e: String)
    suspend fun exception(e: Exception)
    suspend fun finally()
}
