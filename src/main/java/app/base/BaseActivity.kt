package app.base

import an.i_2

/**
 * Adds no members of its own to its parent.
 */
class BaseActivity : i_2()
