/*
 * Each subclass pairs a screen with its route string; being sealed, every route is declared here.
 */
package com.branelor.materials.documents.ui

/** The routes of the documents screens reached by route rather than by destination id. */
sealed class Screen(val route: String) {
    object DocumentsFolderMoveSelectorFragment : Screen("documents_folder_move_selector")
}
