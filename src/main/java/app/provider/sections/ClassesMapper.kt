package app.provider.sections

/**
 * Injected into ClassesRepository beside ClassesApi; the repository's callers map classes through
 * ClassesResource, so no member of it is called yet.
 */
class ClassesMapper
