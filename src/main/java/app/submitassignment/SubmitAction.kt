/*
 * Submit choices picked from the submission's state and contents.
 */
package app.submitassignment

enum class SubmitAction {
    Submit, Resubmit, MarkAsDone
}
