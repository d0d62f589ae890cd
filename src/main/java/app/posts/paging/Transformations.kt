/*
 * Both overloads delegate to the lifecycle map extension; the first adapts a Java Function by
 * calling its apply on each value the source emits.
 */
package app.posts.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * The Java-style `Transformations.map` of lifecycle 2.5 for the paged lists' view models: from
 * lifecycle 2.6 it is the `map` extension, which this delegates to.
 */
object Transformations {
    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> =
        source.map { mapFunction.apply(it) }

    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}
