/*
 * The default onSelectionChanged callback, which does nothing with the list.
 */
package selection

import app.model.NamedId

object IgnoreListLambda : Function1<List<NamedId>, Unit> {
    override fun invoke(items: List<NamedId>) {
    }
}
