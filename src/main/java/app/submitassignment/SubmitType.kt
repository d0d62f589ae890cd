/*
 * Declaration order fixes the ordinals: TurnIn is 0 and MarkDone is 1.
 */
package app.submitassignment

/**
 * How the submit button hands the assignment in: TurnIn sends typed work or attachments,
 * MarkDone hands it in with no work attached.
 */
enum class SubmitType {
    TurnIn, MarkDone
}
