package sa

import forms.FormsApi

/**
 * The school's submittable forms as the sections menu reads them: the forms API, whose path the
 * school path interceptor fills in.
 */
class FormsRepository(val api: FormsApi)
