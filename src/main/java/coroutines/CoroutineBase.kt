/*
 * Declares CoroutineBase as an i_2 subclass that adds no members.
 */
package coroutines

import an.i_2

class CoroutineBase : i_2()
