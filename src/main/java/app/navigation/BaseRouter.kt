package app.navigation

/**
 * Marker for the flow routers; TorsaVikRouter extends it and none of its members are called.
 */
interface BaseRouter
