/*
 * load() returns a cold flow, so nothing runs until it is collected. Each collection reads the
 * class selected at that moment, calls the class and teacher endpoints one after the other, merges
 * both bodies into a ClassModel and emits exactly one Result.
 */
package classinfo.domain

import app.classes.remote.ClassesRepository
import classinfo.data.ClassInfoRepository
import classinfo.data.ClassModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the selected class and its teachers into one [ClassModel]. When only one of the two calls
 * fails, the model still carries what the other one gave, and the result names the failed call.
 */
class ClassInfoUseCase(
    private val repository: ClassInfoRepository,
    private val classesRepository: ClassesRepository
) {

    sealed class Result {
        data class Success(val model: ClassModel) : Result()
        data class TeachersError(val model: ClassModel, val code: Int) : Result()
        data class ClassInfoError(val model: ClassModel, val code: Int) : Result()
        data class GenericError(val code: Int) : Result()
    }

    fun load(): Flow<Result> = flow {
        val selected = classesRepository.selectedClassFlow.value.value
        val classId = selected.classRoomId
        val result = try {
            // The teachers call runs even after a failed class call.
            val info = repository.getClassInfo(classId)
            val teachers = repository.getTeachers(classId)
            val infoBody = info.body()
            val teacherList = teachers.body()?.teachers.orEmpty().map {
                ClassModel.Teacher(
                    id = it.userId.orEmpty(),
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    email = it.email.orEmpty(),
                    avatarUrl = it.avatarUrl.orEmpty()
                )
            }
            // A missing class body falls back to the selected class: on a 404 the model keeps
            // classId and the selected className, with empty content.
            val model = ClassModel(
                id = infoBody?.id ?: classId,
                className = infoBody?.name ?: selected.className,
                content = infoBody?.description.orEmpty(),
                teachers = teacherList
            )
            // A 2xx with no body counts as a class failure. Teachers need only a 2xx, and a null
            // teachers body then means an empty teacher list.
            val infoOk = info.isSuccessful && infoBody != null
            val teachersOk = teachers.isSuccessful
            // Example: class 200 with a body and teachers 500 gives TeachersError(model, 500);
            // both failing gives GenericError with the class call's code.
            when {
                infoOk && teachersOk -> Result.Success(model)
                infoOk -> Result.TeachersError(model, teachers.code())
                teachersOk -> Result.ClassInfoError(model, info.code())
                else -> Result.GenericError(info.code())
            }
        } catch (e: java.io.IOException) {
            // Only I/O failures such as a lost connection map to -1; any other exception leaves
            // the flow uncaught.
            Result.GenericError(-1)
        }
        emit(result)
    }
}
