/*
 * Commands a view model sends for BaseViewModelFragment to carry out; the sealed set lets its when
 * cover both cases.
 */
package app.helpers

import androidx.navigation.NavDirections

sealed class NavigationCommand {
    class NavigateTo(val directions: NavDirections) : NavigationCommand() {
        /**
         * Two NavigateTo commands are equal when their directions are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateTo) return false
            if (directions != other.directions) return false
            return true
        }

        override fun hashCode(): Int = directions.hashCode()

        override fun toString(): String = "To(directions=$directions)"

    }

    object NavigateBack : NavigationCommand()
}
