/*
 * Wraps one PbisNoteUI, exposed as tabs, with no behavior of its own.
 */
package behavior

import pbis.PbisNoteUI

class LogTabsHolder(val tabs: PbisNoteUI)
