/*
 * Adapts the classes endpoint to NetworkBoundResource. The API is called with classId as the ward
 * header, and active DTOs are mapped to ClassInfo and ClassTeacher, with missing fields becoming
 * empty strings or zero. With a classId, results go to the repository's per-id cache, and local
 * reads emit that cached list once. With a null classId, results go through setClasses, which also
 * selects the first class, and local reads follow classesFlow.
 */
package app.classes.remote

import app.classes.dto.ClassDto
import app.classes.dto.ClassTeacherDto
import app.classes.dto.ClassesResponse
import app.classes.model.ClassInfo
import app.classes.model.ClassTeacher
import app.domain.resource.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Response

class ClassesResource(private val repository: ClassesRepository, private val classId: String?) :
    NetworkBoundResource<List<ClassInfo>, List<ClassInfo>, ClassesResponse>() {

    /**
     * A null response or null class list yields an empty list, and only classes whose isActive
     * passes isTrue are kept.
     */
    override fun fromCloud(response: ClassesResponse): List<ClassInfo> =
        response?.classes
            ?.filter { it.isActive.isTrue() }
            ?.map(::mapClass)
            ?: listOf()


    private fun mapClass(classDto: ClassDto?): ClassInfo {
        // Null teachers map to an empty list.
        val teacherList=classDto?.teachers?.map(::mapTeacher)?: listOf()
        return ClassInfo(
            classId = getClassSuffix(classDto?.name),
            classGkGuid = classDto?.gkGuid ?: "",
            classRoomId = classDto?.roomId ?: "",
            className = classDto?.name ?: "",
            teacherCount = classDto?.teacherCount ?: "",
            teachers = teacherList
        )
    }

    // Number after the ":" of the class name; a random four-digit id when it is not a number.
    private fun getClassSuffix(name: String?): Long {
        // substringAfter returns the whole name when there is no colon. For example, "Maths:12"
        // gives 12 and a null name gives 0, while "Maths" or "Maths: 12" (leading space) fail
        // toLong and get a random value from 1000 to 9999.
        val suffix = name?.substringAfter(":") ?: ""
        return try {
            suffix.ifEmpty { null }?.toLong() ?: 0L
        } catch (e: NumberFormatException) {
            (Math.random() * 9000 + 1000).toLong()
        }
    }

    private fun mapTeacher(teacher: ClassTeacherDto?): ClassTeacher {


        // A missing or empty staffImageNumber becomes 0; any other value is parsed with toInt.
        return ClassTeacher(
            accountId = teacher?.accountId ?: "",
            staffFirstName = teacher?.staffFirstName ?: "",
            staffImageNumber = (teacher?.staffImageNumber ?: "").ifEmpty { null }?.toInt() ?: 0,
            staffAccountId = teacher?.staffAccountId ?: "",
            staffFirebaseId = teacher?.staffFirebaseId ?: "",
            staffLastName = teacher?.staffLastName ?: "",
            staffPrefix = teacher?.staffPrefix ?: ""
        )
    }

    override fun fromDisk(list: List<ClassInfo>?): List<ClassInfo> {
        return list ?: listOf()
    }

    /**
     * classId travels as the Lms-Ward-Id header.
     */
    override suspend fun fetchRemote(): Response<ClassesResponse> {
        return repository.classesApi.fetchTeachers(classId)
    }

    override suspend fun loadLocal(): Flow<List<ClassInfo>> {
        // The inner return exits loadLocal directly, so the elvis branch runs only when classId is
        // null. The cached list is emitted once and later cache writes are not observed.
        return classId?.let {
            return flowOf(repository.classesByTeacherCache[classId] ?: listOf())
        } ?: repository.classesFlow
    }

    override suspend fun saveCallResult(data: List<ClassInfo>) {
        if (classId != null)
            repository.classesByTeacherCache[classId] = data
        else
            repository.setClasses(data)
    }
}
