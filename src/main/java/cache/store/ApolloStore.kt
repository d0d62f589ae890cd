/*
 * Declares the cache store contract: reads run through a transaction, writes and removals are
 * keyed by a request UUID, and several calls return a CacheOperation to execute later rather than
 * a direct result.
 */
package cache.store

import app.interop.ResponseAdapter
import graphql.Operation
import graphql.Response
import headers.CacheHeaders
import java.util.UUID
import normalizer.Normalizer
import normalizer.OperationFactory
import normalizer.ReadableStore
import normalizer.Transaction

interface ApolloStore {

  fun <R> read(readExecutable: Transaction<ReadableStore, R>): R

  fun readAll(): Normalizer<Map<String, Any>>

  /**
   * @param requestUuid an uuid identifying the request
   * @param operation the query for which to persist the data
   * @param operationData the data
   */
  fun <D : Operation.Data, T, V : Operation.Variables> persist(operation: Operation<D, T, V>, operationData: D, requestUuid: UUID): CacheOperation<Boolean>

  fun remove(requestUuid: UUID): CacheOperation<Boolean>

  /**
   * Returns the cache keys recorded for a request, in the same set form that evict accepts.
   */
  fun loadKeys(requestUUID: UUID): CacheOperation<MutableSet<String>>

  fun evict(cacheKeys: MutableSet<String>)

  fun loadRecords(): Normalizer<Record>

  fun <D : Operation.Data, T, V : Operation.Variables> readFromCache(
      operation: Operation<D, T, V>,
      responseAdapter: ResponseAdapter<D>,
      records: Normalizer<Record>,
      cacheHeaders: CacheHeaders
  ): CacheOperation<Response<T>>

  companion object {
    // One OperationFactory shared by all implementations through the companion.
    val operationFactory = OperationFactory()
  }
}
