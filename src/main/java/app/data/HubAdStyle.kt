/*
 * Ad type singleton whose serialized form is the literal "hub".
 */
package app.data

object HubAdStyle : AdType(serialized = "hub")
