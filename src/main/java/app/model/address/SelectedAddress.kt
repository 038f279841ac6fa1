/*
 * Holds the parts of a chosen address and a map image, each of which may be null.
 */
package app.model.address

data class SelectedAddress(
    val address:String?,
    val streetNumber:String?,
    val city:String?,
    val postalCode:String?,
    val mapImage:String?,
)
