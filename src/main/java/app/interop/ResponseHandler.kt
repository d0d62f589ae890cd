/*
 * Callbacks for keyed paged loading. onFirstPage and onRefresh receive a Loader.Result, while
 * onPageLoaded and onRefreshed receive the typed R. onCleared and onError carry no key.
 */
package app.interop

import query.Key
import query.Loader

public interface ResponseHandler<R> {
    public fun onFirstPage(key: Key, result: Loader.Result): Unit

    public fun onPageLoaded(key: Key, result: R): Unit

    public fun onCleared(): Unit

    public fun onRefresh(key: Key, result: Loader.Result): Unit

    public fun onRefreshed(key: Key, result: R): Unit

    public fun onError(error: Any?): Unit
}
