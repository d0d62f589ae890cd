/*
 * A class's teacher with non-null fields that default to empty or zero; the image number is an Int
 * here, where ClassTeacherDto carries it as text.
 */
package app.classes.model

data class ClassTeacher(
    val accountId: String = "",
    val staffFirstName: String = "",
    val staffImageNumber: Int = 0,
    val staffAccountId: String = "",
    val staffFirebaseId: String = "",
    val staffLastName: String = "",
    val staffPrefix: String = ""
)
