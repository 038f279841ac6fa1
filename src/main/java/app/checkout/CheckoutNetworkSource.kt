package app.checkout

import it.rallenex.rallenex.data.source.network.SmApiService

// The variant does not change what is stored.
class CheckoutNetworkSource(val smApiService: SmApiService, variant: Int)
