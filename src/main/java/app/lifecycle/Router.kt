package app.lifecycle

/**
 * The navigation a screen offers to what it hosts; a RouteProvider hands it out.
 */
interface Router
