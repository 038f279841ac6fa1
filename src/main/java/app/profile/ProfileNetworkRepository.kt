/*
 * Holds the SmApiService and UserApiService instances as public read-only properties and has no
 * behaviour of its own.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService

class ProfileNetworkRepository(
    val smService: SmApiService,
    val userService: UserApiService
)
