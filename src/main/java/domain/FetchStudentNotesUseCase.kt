/*
 * Calls fetchClassSchedules on the data source and returns the notes in its body as a sealed
 * success, or a failure carrying a status code.
 */
package domain

import app.classes.source.ClassesDataSource
import java.io.IOException
import pbis.model.PbisNote

/** The notes teachers wrote about a student in a class. */
class FetchStudentNotesUseCase(private val dataSource: ClassesDataSource) {

    sealed class StudentNotesResult {
        data class StudentNotesSuccess(val notes: List<PbisNote>) : StudentNotesResult()
        data class StudentNotesFailure(val code: Int) : StudentNotesResult()
    }

    suspend operator fun invoke(classId: String, studentUserId: String): StudentNotesResult = try {
        val response = dataSource.fetchClassSchedules(classId, studentUserId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // A body without notes gives an empty success, not a failure.
            StudentNotesResult.StudentNotesSuccess(body.notes.orEmpty())
        } else {
            StudentNotesResult.StudentNotesFailure(response.code())
        }
    } catch (e: IOException) {
        // -1 stands for an I/O failure, since no HTTP code exists then.
        StudentNotesResult.StudentNotesFailure(-1)
    }
}
