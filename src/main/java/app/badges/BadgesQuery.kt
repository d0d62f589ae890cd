/*
 * A GraphQL operation in Apollo's Query form. Four string variables feed the resetBadge field's
 * arguments, and the request body carries the minified document with those variables. The reply's
 * badges object is read into Data and then Badges through field descriptors. Badges holds its
 * payload as one AWSJSON custom scalar that is left as Any. In each nested class, the order of
 * RESPONSE_FIELDS must match the indexes its reader and marshaller use.
 */
package app.badges

import app.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

/**
 * Resets one badge (class and badge id) of the user once it was seen, answering the badge records that remain.
 * Written by hand in the shape Apollo 2.5 generates for a query document.
 */
class BadgesQuery(
    val userId: String,
    val clientUrn: String,
    val classId: String,
    val badgeId: String,
) : Query<BadgesQuery.Data, BadgesQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization of the operation skips it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the variable names declared in QUERY_DOCUMENT and the variableName
        // entries in ARGUMENTS.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "userId" to userId,
            "clientUrn" to clientUrn,
            "classId" to classId,
            "badgeId" to badgeId,
        )

        // Every variable is written as a string. The cast holds because all four constructor
        // properties are non-null Strings.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            valueMap().forEach { (name, value) -> writer.writeString(name, value as String) }
        }
    }

    /**
     * The operation id is the plain name rather than a hash of the document. It matters only for
     * persisted queries, which the composers below turn off unless a caller asks for them.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is passed through unchanged, because the wrapped and raw data types are the same class.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo calls this with a reader positioned at the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * Parses a full response body, errors included. The adapters given decide how AWSJSON values
     * are read.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are wrapped in a Buffer so the BufferedSource overload does the work.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * ScalarTypeAdapters.DEFAULT is used when the caller passes no adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the next always include the document and never request persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * This is the only overload that lets the caller choose the persisted-query and document
     * flags.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /** The badge records as one AWSJSON text (a JSON array of badges). */
    data class Badges(
        val __typename: String = "BadgeList",
        val data: Any?
    ) {
        // Fields are written in RESPONSE_FIELDS order, mirroring invoke below, so a written object
        // reads back the same.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Badges.__typename)
            // The cast is needed because writeCustom takes the custom-type subtype of
            // ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Badges.data)
        }

        companion object {
            /**
             * Index 0 is the required __typename, and index 1 is the nullable AWSJSON data.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, null)
            )

            operator fun invoke(reader: ResponseReader): Badges = reader.run {
                // __typename is declared non-null, so !! throws if the server leaves it out.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // data may be null, and its runtime type depends on the AWSJSON adapter registered
                // with the client.
                val data = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                Badges(__typename = __typename, data = data)
            }
        }
    }

    data class Data(
        val badges: Badges?
    ) : Operation.Data {
        /**
         * A null badges is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.badges?.marshaller())
        }

        companion object {
            /**
             * The response key is badges while the field requested is resetBadge, matching the
             * alias in QUERY_DOCUMENT. ARGUMENTS gives the field's arguments, which Apollo uses to
             * build cache keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("badges", "resetBadge", ARGUMENTS, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The field is nullable, so a null from the server gives null badges instead of an
                // error.
                val badges = readObject<Badges>(RESPONSE_FIELDS[0]) { reader ->
                    Badges(reader)
                }
                Data(badges = badges)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "Badges"

        /**
         * Minified once, when the companion is initialized. The ${'$'} escapes put literal dollar
         * signs for the GraphQL variables into the Kotlin string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Badges(${'$'}userId: String!, ${'$'}clientUrn: String!, ${'$'}classId: String!, ${'$'}badgeId: String!) {
            |  badges: resetBadge(user_id: ${'$'}userId, client_urn: ${'$'}clientUrn, class_id: ${'$'}classId, badge_id: ${'$'}badgeId) {
            |    __typename
            |    data
            |  }
            |}
            """.trimMargin()
        )

        /**
         * This is the name the document itself declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Badges"
        }

        /**
         * Builds Apollo's marker for an argument that takes its value from a variable rather than
         * from a literal.
         */
        private fun variable(name: String): Map<String, Any> =
            mapOf("kind" to "Variable", "variableName" to name)

        /**
         * The keys are the server's snake_case argument names, and the values point to the
         * camelCase variables declared in the document.
         */
        private val ARGUMENTS: Map<String, Any> = mapOf(
            "user_id" to variable("userId"),
            "client_urn" to variable("clientUrn"),
            "class_id" to variable("classId"),
            "badge_id" to variable("badgeId"),
        )
    }
}
