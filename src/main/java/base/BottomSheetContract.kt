package base

/**
 * Marks the app's bottom sheets that are destinations of a navigation graph (their arguments come
 * from navArgs and they leave through the NavController).
 */
interface BottomSheetContract
