package sytalix.data

import app.factory.FormsMapper
import remote.FormsApi

/**
 * Holds the API used by page sources together with a mapper.
 */
class FormsRepository(val api: FormsApi, val mapper: FormsMapper)
