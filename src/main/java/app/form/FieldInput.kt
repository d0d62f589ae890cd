package app.form

/**
 * The form builder's name for [FormField]: one input of a built form, read by its key at submit.
 */
typealias FieldInput = FormField
