/*
 * JSON:API model for one entry of the forms list, filled by the jsonapi converter for resource
 * type "forms". All fields are nullable and unknown attributes are skipped, so absent data gives
 * null rather than an error.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One form of the JSON:API list `GET /api/v1/forms` (resource type "forms").
 */
@Type("forms")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormsResponseDTO {
    @Id
    var id: String? = null

    /**
     * Accepts the form's name under either "name" or "title".
     */
    @JsonProperty("name")
    @JsonAlias("title")
    var name: String? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("close_date")
    var closeDate: String? = null

    @JsonProperty("unique_id")
    var uniqueId: String? = null

    @JsonProperty("school_app_menu_visibility")
    var schoolAppMenuVisibility: Boolean? = null
}
