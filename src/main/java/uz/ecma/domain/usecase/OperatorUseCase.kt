/*
 * Passes operator list requests to OperatorRepository, so an empty operator table is filled from
 * the server before the rows are answered.
 */
package uz.ecma.domain.usecase

import javax.inject.Inject
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Operator
import uz.ecma.domain.repository.OperatorRepository

class OperatorUseCase @Inject constructor(val operatorRepository: OperatorRepository) {
    suspend fun listOperators(dataInfo: DataInfo<List<Operator>>) = operatorRepository.getDataList(dataInfo)
}
