package app.profile

/**
 * Stateless apart from the repository; fetch() returns whatever getReferral returns.
 */
class ReferralFetcher(
    private val repository: ProfileServices
) {
    suspend fun fetch() = repository.smApiService.getReferral()
}
