/*
 * Holds no map of its own: cache reads classesRepository.classesByTeacherCache on every access, so
 * changes made through it reach that repository's map.
 */
package app.repository

import app.classes.model.ClassInfo
import app.classes.remote.ClassesRepository

/**
 * The app-wide data kept while the main screen runs: [cache] holds the classes read for each ward,
 * which the Application drops when MainActivity goes so the next start reads them afresh.
 */
class AppRepository(private val classesRepository: ClassesRepository) {
    val cache: MutableMap<String, List<ClassInfo>> get() = classesRepository.classesByTeacherCache
}
