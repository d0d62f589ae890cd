/*
 * Wraps a function and runs it on demand. resolve passes in its ResolveRequest, which must
 * therefore be a ValueResolver, and returns what the function returns.
 */
package app.interop

import resolve.ResolveRequest

public class FlowHolder
    public constructor(private val block: Function1<ValueResolver, Any>) {

    public fun resolve(resolver: ResolveRequest): Any {
        return block.invoke(resolver)
    }
}
