package app.rooms.messages

/**
 * Actions a user can pick from MessageOptionsSheet.
 */
sealed class SheetChoice {
    object Translate : SheetChoice()
    object ShowOriginal : SheetChoice()
    object Report : SheetChoice()
    object RemoveFlag : SheetChoice()
}
