package app.privacy.gpp

/**
 * The app's part of GppStringHandler (GppStringHandler.kt is an R8 merge of the OneTrust GPP
 * string handler with Compose key mapping, ads and stripe internals, and stays out of the build):
 * the order-claim calls (app/claim2) hold the network service as [target] and cast it to
 * SmApiService, as the claim view models and ButtonActionsViewModelDelegate pass it on.
 */
class GppStringHandler(@JvmField var target: Any?) {

    constructor() : this(null)
}
