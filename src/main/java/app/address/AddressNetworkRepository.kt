/*
 * Sends address requests to two network services, with each public method building a small
 * continuation bound to this repository that makes one service call. checkAddress, saveAddress,
 * editAddress and getAddressContinuation run inside resourceApiCall. The verification,
 * saved-address and zenviRen methods return the raw service result. DeleteAddressContinuation
 * reaches preferences through the same repository reference.
 */
package app.address

import app.dynamictext.resourceApiCall
import app.resource.Resource
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.IdResponse
import javax.inject.Inject

/**
 * The fields are public so that continuations, which receive only this repository, can reach each
 * service.
 */
class AddressNetworkRepository @Inject constructor(
    val smService: SmApiService,
    val userApiService: UserApiService,
    val preferences: StorageRepository
) {
    /**
     * Sends the check only when street, a locality (locality, else city, else sublocality), postal
     * code, short province, country, lat and lng are non-null. streetNumber is not null-checked.
     * Any missing field makes the chain null, which becomes an error Resource with a bare
     * RuntimeException. Example: locality null but city set gives city.
     */
    suspend fun checkAddress(address: MapsAddress)
        = address.address?.let { street ->
            address.streetNumber.let { streetNumber ->
                (address.locality ?: address.city ?: address.sublocality)?.let { locality ->
                    address.postalCode?.let { pCode ->
                        address.shortProvince?.let { province ->
                            address.country?.let { country ->
                                address.lat?.let { lat ->
                                    address.lng?.let { lng ->
                                        resourceApiCall { smService.checkAddress(street,streetNumber,locality, pCode, province, country, lat, lng) }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: Resource.error<ApiResponse<IdResponse>>(RuntimeException())

    suspend fun saveAddress(params: Map<String, Any?>, address: SaveAddress) =
        resourceApiCall { SaveAddressContinuation(this, params, address).invoke() }

    /**
     * The fields are copied into a LinkedHashMap, keeping their iteration order.
     */
    suspend fun editAddress(id: String, address: SaveAddress, fields: Map<String, Any>) =
        resourceApiCall { EditAddressContinuation(this, id, address, LinkedHashMap(fields)).invoke() }

    /**
     * The address form: for an address id the saved address to edit, for a location id a new
     * address there.
     */
    suspend fun getAddressContinuation(addressId: String?, locationId: String?) =
        resourceApiCall { GetAddressContinuation(this, addressId, locationId).invoke() }

    suspend fun getVerificationCode(email: String) = GetVerificationCodeContinuation(this, email).invoke()

    suspend fun verifyDeliveryAddress(addressId: String, code: String) =
        VerifyCodeContinuation(this, addressId, code).invoke()

    suspend fun getSavedAddresses() = GetSavedAddressesContinuation(this).invoke()

    suspend fun zenviRen(email: String, postalCode: String) = ZenviRenContinuation(this, email, postalCode).invoke()
}
