/*
 * Declares an empty activity base class built on AppCompatActivity.
 */
package app.base

import an.i_2
import androidx.appcompat.app.AppCompatActivity

class BaseActivity : AppCompatActivity()
