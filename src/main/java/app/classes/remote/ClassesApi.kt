/*
 * Declares the Retrofit GET that loads classes with their teachers, sending the ward id as a
 * header.
 */
package app.classes.remote

import app.classes.dto.ClassesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ClassesApi {

    @GET("v1/classes_teachers")
    suspend fun fetchTeachers(@Header("Lms-Ward-Id") wardId: String?): Response<ClassesResponse>
}
