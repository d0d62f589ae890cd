package app.classes.source

import dto.ClassIncentivesResponseDTO
import dto.NotesResponseDTO
import dto.StudentIncentivesResponseDTO
import retrofit2.Response

interface ClassesDataSource {

    /**
     * Summary for one class; the other fetches also need a student id.
     */
    suspend fun fetchClassSummary(classId: String):Response<ClassIncentivesResponseDTO>

    suspend fun fetchClassDetails(classId: String ,studentId: String):Response<StudentIncentivesResponseDTO>

    suspend fun fetchClassSchedules(classId: String,studentId: String): Response<NotesResponseDTO>

}
