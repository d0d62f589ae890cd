package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Adds no members of its own to its parent.
 */
class BaseActivity : AppCompatActivity()
