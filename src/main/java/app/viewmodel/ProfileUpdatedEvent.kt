/*
 * Declares an empty class with no fields, so an instance carries no data beyond its type.
 */
package app.viewmodel

class ProfileUpdatedEvent
