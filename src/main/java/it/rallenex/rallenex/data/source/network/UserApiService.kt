/*
 * Retrofit interface for the account endpoints: local email sign-in and sign-up, Facebook, Google
 * and Apple sign-in, delivery-address verification by code, profile updates, logout, and account
 * and reCAPTCHA verification. Most calls are suspend functions that return an ApiResponse wrapper.
 * The three confirm calls are plain functions that return LiveData<Resource<…>>, which works only
 * if the Retrofit instance has a call adapter for that type. Paths are relative and resolve
 * against the base URL set where the service is built.
 */
package it.rallenex.rallenex.data.source.network

import androidx.lifecycle.LiveData
import app.resource.Resource
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.source.network.request.AddressVerificationRequest
import it.rallenex.rallenex.data.source.network.request.BrivaRelRequest
import it.rallenex.rallenex.data.source.network.request.AppleAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.FacebookAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.GoogleAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.VerifyTokenRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {

    /**
     * Retrofit leaves out a header whose value is null, so login can be sent without a reCAPTCHA
     * token.
     */
    @POST("local/signin")
    suspend fun login(
        @Header("x-recaptcha-token") token: String?,
        @Body loginRequest: AuthenticationRequest
    ): ApiResponse<AuthenticationResponse>

    @POST("local/signup")
    suspend fun registration(
        @Header("x-recaptcha-token") token: String?,
        @Body registrationRequest: AuthenticationRequest
    ): ApiResponse<AuthenticationResponse>

    /**
     * Starts verification of a delivery address and returns a bare String payload inside the
     * ApiResponse.
     */
    @POST("verified/deliveries")
    suspend fun getVerificationCode(@Body request: AddressVerificationRequest): ApiResponse<String>

    /**
     * Retrofit URL-encodes addressId before putting it into the path. The same request type
     * carries the code that the earlier call sent out.
     */
    @PUT("verified/deliveries/{addressId}")
    suspend fun verifyCode(
        @Path("addressId") addressId: String,
        @Body request: AddressVerificationRequest
    ): ApiResponse<SaveAddress>

    @PUT("profile")
    suspend fun updateProfile(@Body request: BrivaRelRequest): ApiResponse<NextLinkResponse>

    /**
     * The Facebook code travels as a query parameter on a GET, while the confirm step below posts
     * a body to the same path.
     */
    @GET("facebook/sign")
    suspend fun facebookAuthentication(
        @Query("code") token: String
    ): ApiResponse<AuthenticationResponse>

    /**
     * This call does not suspend and returns LiveData, so the caller observes the result instead
     * of awaiting it.
     */
    @POST("facebook/sign")
    fun confirmFacebookAuthentication(
        @Body facebookAuthenticationRequest: FacebookAuthenticationRequest
    ): LiveData<Resource<ApiResponse<AuthenticationResponse>>>

    @POST("google/signin")
    suspend fun googleAuthentication(
        @Body googleAuthenticationRequest: GoogleAuthenticationRequest
    ):ApiResponse<AuthenticationResponse>

    @POST("google/signup")
    fun confirmGoogleAuthentication(
        @Body googleAuthenticationRequest: GoogleAuthenticationRequest
    ): LiveData<Resource<ApiResponse<AuthenticationResponse>>>

    @POST("apple/signin")
    suspend fun appleAuthentication(
        @Body appleAuthenticationRequest: AppleAuthenticationRequest
    ):ApiResponse<AuthenticationResponse>

    @POST("apple/signup")
    fun confirmAppleAuthentication(
        @Body appleAuthenticationRequest: AppleAuthenticationRequest
    ): LiveData<Resource<ApiResponse<AuthenticationResponse>>>

    @GET("logout")
    suspend fun logout():ApiResponse<NextLinkResponse>

    /**
     * Retrofit URL-encodes email and redirect_link, and it sends the Int newOnboarding as its
     * decimal text.
     */
    @GET("local/verify-account")
    suspend fun verifyAccount(
       @Header("x-recaptcha-token") token: String?,
       @Query("email") email: String,
       @Query("redirect_link") redirect: String,
       @Query("new-onboarding") newOnboarding: Int
    ):ApiResponse<NextLinkResponse>

    /**
     * ApiResponse<Any> leaves the payload type open, so callers can rely only on the wrapper.
     */
    @POST("local/signup_resend_confirmation")
    suspend fun resendConfirmationEmail(
        @Body registrationRequest: AuthenticationRequest
    ):ApiResponse<Any>

    /**
     * Reuses AuthenticationRequest, in which only email is required, so a reset can send just the
     * email.
     */
    @POST("local/reset")
    suspend fun resetPassword(
        @Body registrationRequest: AuthenticationRequest
    ): ApiResponse<NextLinkResponse>

    /**
     * verifyToken and verifyRecaptcha send the same body type to different paths, and both return
     * authentication data.
     */
    @POST("local/verify")
    suspend fun verifyToken(
        @Body verifyTokenRequest: VerifyTokenRequest
    ): ApiResponse<AuthenticationResponse>

    @POST("local/recaptcha/verify")
    suspend fun verifyRecaptcha(
        @Body verifyTokenRequest: VerifyTokenRequest
    ): ApiResponse<AuthenticationResponse>

    @POST("local/recaptcha/resend-confirmation")
    suspend fun resendRecaptchaConfirmation(
        @Body registrationRequest: AuthenticationRequest
    ):ApiResponse<Any>

}
