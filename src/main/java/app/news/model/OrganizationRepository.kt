package app.news.model

/** OrganizationRepository under the name the first commit imports it by. */
typealias OrganizationRepository = app.organization.OrganizationRepository
