/*
 * Both suspending GETs take the same class id in the path and return a Response, so a non-2xx
 * status arrives as a value rather than an exception.
 */
package classinfo.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The class info screen's two calls: the class itself and its teachers. Each returns the raw
 * Response so the use case can tell which of them failed.
 */
interface ClassInfoApi {
    @GET("v1/classes/{class_id}")
    suspend fun getClassInfo(@Path("class_id") classId: String): Response<ClassInfoDTO>

    @GET("v1/classes/{class_id}/teachers")
    suspend fun getTeachers(@Path("class_id") classId: String): Response<ClassTeachersResponse>
}
