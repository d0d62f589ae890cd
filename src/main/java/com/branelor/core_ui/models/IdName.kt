package com.branelor.core_ui.models

import app.model.NamedId

/**
 * The filters dialog and the settings screen name the app's id-and-name model IdName; it is
 * [NamedId], so arrays built from NamedId (what the screens pass) are read back as the same type.
 */
typealias IdName = NamedId
