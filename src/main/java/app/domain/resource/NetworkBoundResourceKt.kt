/*
 * Runs a suspending Retrofit call and converts its outcome into the app's result types.
 * getNetworkResource returns a Result and takes the error message from a JSON error body when one
 * is present. getResource returns a State and uses only the HTTP status message and code. Both
 * catch exceptions thrown by the call and return them as values instead of rethrowing.
 */
package app.domain.resource

import app.core.Result
import app.core.State
import app.logging.ErrorLogger
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

suspend fun <R> getNetworkResource(apiCall: suspend () -> Response<R>): Result<R> {
    return try {
        val response = apiCall()

        if (response.isSuccessful) {
            // The cast is unchecked, since R is erased at runtime.
            @Suppress("UNCHECKED_CAST")
            Result.Success(response.body() as R)
        } else {
            // A missing error body becomes an empty string, and a blank body skips the tokenizer
            // below.
            val errorString = response.errorBody()?.charStream()?.readText().orEmpty()
            // For example, a body of {"error":"Invalid token"} gives the message Invalid token. A
            // JSON array, a plain string, or an object without an error key falls back to
            // response.message().
            when (val errorObject = if (errorString.isBlank()) null else JSONTokener(errorString).nextValue()) {
                is JSONObject -> {
                    if (errorObject.has("error")) {
                        val error = errorObject["error"].toString()
                        Result.Error(response.body(), error, response.code())
                    } else {
                        Result.Error(response.body(), response.message(), response.code())
                    }
                }
                else -> Result.Error(response.body(), response.message(), response.code())
            }
        }
    } catch (exception: Exception) {
        // If the exception has no message, the logged text is the string "null", while the
        // returned message is empty.
        ErrorLogger.log(exception.message.toString())
        Result.Exception(message = exception.message.orEmpty())
    }
}

suspend fun <R> getResource(apiCall: suspend () -> Response<R>): State<R?> {
    return try {
        val response = apiCall()

        if (response.isSuccessful) {
            State.StateSuccess(response.body())
        } else {
            // Unlike getNetworkResource, the error body is not read here, so only the status
            // message and code are reported.
            State.StateError(response.body(), message = response.message(), errorCode = response.code())
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        // 99999 marks a failure where no HTTP response was received
        State.StateError(null, message = exception.message.orEmpty(), errorCode = 99999)
    }
}
