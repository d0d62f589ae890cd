package app.helpers

/**
 * Marks a screen that shows an InstructionsDialog over itself (the dialog is shown on the screen's
 * fragment manager and its action runs against the screen).
 */
interface InstructionsDialogHost
