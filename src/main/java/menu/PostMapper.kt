/*
 * Declares PostMapper, a class with no body, state or methods.
 */
package menu

class PostMapper
