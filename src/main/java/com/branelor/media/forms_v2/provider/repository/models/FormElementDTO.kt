/*
 * Jackson models for a form's elements and their choices, read as JSON:API resources. The jsonapi
 * converter matches @Type to the resource type and puts the resource id in the @Id field. It reads
 * attributes through @JsonProperty and fills elementChoices from the element_choices resources the
 * relationship points to. Every field is nullable and unknown attributes are skipped, so a missing
 * attribute leaves null instead of failing the parse.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One question of a form, from `GET /api/v1/forms/{formId}/elements?include=element_choices`
 * (resource type "elements"; its choices come in the included "element_choices").
 */
@Type("elements")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormElementDTO {
    @Id
    var id: String? = null

    /** MULTIPLE_CHOICE, SINGLE_CHOICE, SHORT_ANSWER, PHONE_NUMBER, EMAIL, DATE_TIME ... */
    @JsonProperty("element_type")
    var elementType: String? = null

    /**
     * The alias lets the element's text come from either "title" or "label".
     */
    @JsonProperty("title")
    @JsonAlias("label")
    var title: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("required")
    var required: Boolean? = null

    @JsonProperty("multi_selection")
    var multiSelection: Boolean? = null

    @JsonProperty("max_length")
    var maxLength: Int? = null

    @JsonProperty("format")
    var format: String? = null

    @JsonProperty("position")
    var position: Int? = null

    @Relationship("element_choices")
    var elementChoices: List<ElementChoiceDTO>? = null
}

/**
 * One choice of an element (resource type "element_choices").
 */
@Type("element_choices")
@JsonIgnoreProperties(ignoreUnknown = true)
class ElementChoiceDTO {
    @Id
    var id: String? = null

    /**
     * The choice text is read from either "value" or "label".
     */
    @JsonProperty("value")
    @JsonAlias("label")
    var value: String? = null

    @JsonProperty("position")
    var position: Int? = null
}
