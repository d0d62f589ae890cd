/*
 * Only a pass-through to ClassInfoApi: network IOExceptions from either call propagate to
 * ClassInfoUseCase, which turns them into a -1 code.
 */
package classinfo.data

import retrofit2.Response

/**
 * Fetches a class and its teachers; the responses are handed on unread so the caller can tell the
 * two failures apart.
 */
class ClassInfoRepository(private val api: ClassInfoApi) {

    suspend fun getClassInfo(classId: String): Response<ClassInfoDTO> = api.getClassInfo(classId)

    suspend fun getTeachers(classId: String): Response<ClassTeachersResponse> = api.getTeachers(classId)
}
