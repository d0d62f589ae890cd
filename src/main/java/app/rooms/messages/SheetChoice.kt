/*
 * A fixed set of singleton options a sheet can report; MessageOptionsSheet emits only the first
 * four.
 */
package app.rooms.messages

sealed class SheetChoice {
    object Translate : SheetChoice()
    object ShowOriginal : SheetChoice()
    object Report : SheetChoice()
    object RemoveFlag : SheetChoice()
    object Edit : SheetChoice()
    object Resend : SheetChoice()
    object Delete : SheetChoice()
    object DeleteById : SheetChoice()
}
