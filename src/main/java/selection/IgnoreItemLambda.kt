/*
 * The default onItemSelected callback, which does nothing with the item.
 */
package selection

import app.model.NamedId

object IgnoreItemLambda : Function1<NamedId, Unit> {
    override fun invoke(item: NamedId) {
    }
}
