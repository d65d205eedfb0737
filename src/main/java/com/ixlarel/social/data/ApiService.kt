/*
 * Declares the app's HTTP endpoints as a Retrofit interface, grouped into auth, users, plans,
 * subscriptions and notifications. Each method is a suspend function returning Response<T>, so a
 * non-2xx reply does not throw: the caller must check the status and read either the body, parsed
 * into the model class, or the error body. Paths are relative and resolve against the base URL of
 * the Retrofit instance that builds the implementation. Most request bodies are typed models sent
 * as JSON, but block, unblock and FCM token updates take free-form maps.
 */
package com.ixlarel.social.data

import com.ixlarel.social.data.models.BlockedUsersResponse
import com.ixlarel.social.data.models.CompleteRegisterRequest
import com.ixlarel.social.data.models.CreatePlanRequest
import com.ixlarel.social.data.models.CreatePlanResponse
import com.ixlarel.social.data.models.GenericResponse
import com.ixlarel.social.data.models.JoinPlanRequest
import com.ixlarel.social.data.models.LeavePlanRequest
import com.ixlarel.social.data.models.MyPlansResponse
import com.ixlarel.social.data.models.NearbyAvailableResponse
import com.ixlarel.social.data.models.NearbyPlansResponse
import com.ixlarel.social.data.models.NotificationsResponse
import com.ixlarel.social.data.models.ParticipantsResponse
import com.ixlarel.social.data.models.PlanDetailResponse
import com.ixlarel.social.data.models.ProfileResponse
import com.ixlarel.social.data.models.ReportRequest
import com.ixlarel.social.data.models.SendOtpRequest
import com.ixlarel.social.data.models.SendOtpResponse
import com.ixlarel.social.data.models.SetAvailableRequest
import com.ixlarel.social.data.models.SetAvailableResponse
import com.ixlarel.social.data.models.SubscriptionStatusResponse
import com.ixlarel.social.data.models.UploadPhotoRequest
import com.ixlarel.social.data.models.UploadPhotoResponse
import com.ixlarel.social.data.models.VerifyOtpRequest
import com.ixlarel.social.data.models.VerifyOtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime through Retrofit.create, and the interface
 * itself keeps no state.
 */
interface ApiService {

    // ── Auth ────────────────────────────────────────────────
    @POST("auth/send_otp.php")
    suspend fun sendOtp(@Body request: SendOtpRequest): Response<SendOtpResponse>

    @POST("auth/verify_otp.php")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): Response<VerifyOtpResponse>

    @POST("auth/complete_register.php")
    suspend fun completeRegister(@Body request: CompleteRegisterRequest): Response<GenericResponse>

    // ── Users ───────────────────────────────────────────────
    @GET("users/profile.php")
    suspend fun getProfile(@Query("user_id") userId: Int? = null): Response<ProfileResponse>

    @POST("users/set_available.php")
    suspend fun setAvailable(@Body request: SetAvailableRequest): Response<SetAvailableResponse>

    @POST("users/upload_photo.php")
    suspend fun uploadPhoto(@Body request: UploadPhotoRequest): Response<UploadPhotoResponse>

    /**
     * Coordinates travel as query parameters, and omitting radiusKm sends 5.0; for example
     * getNearbyAvailable(10.0, 20.0) requests lat=10.0&lon=20.0&radius_km=5.0.
     */
    @GET("users/nearby_available.php")
    suspend fun getNearbyAvailable(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius_km") radiusKm: Double = 5.0
    ): Response<NearbyAvailableResponse>

    @GET("users/my_plans.php")
    suspend fun getMyPlans(): Response<MyPlansResponse>

    @POST("users/report.php")
    suspend fun reportUser(@Body request: ReportRequest): Response<GenericResponse>

    @POST("users/block.php")
    suspend fun blockUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<GenericResponse>

    /**
     * Takes the same untyped map body as blockUser.
     */
    @POST("users/unblock.php")
    suspend fun unblockUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<GenericResponse>

    @GET("users/blocked.php")
    suspend fun getBlockedUsers(): Response<BlockedUsersResponse>

    /**
     * The DELETE has no body or query, so nothing in this signature names the account.
     */
    @DELETE("users/delete_account.php")
    suspend fun deleteAccount(): Response<GenericResponse>

    /**
     * Also an untyped map body like blockUser; an FCM token can also go out once at registration
     * through CompleteRegisterRequest.
     */
    @POST("users/update_fcm.php")
    suspend fun updateFcmToken(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<GenericResponse>

    // ── Plans ───────────────────────────────────────────────
    @GET("plans/list_nearby.php")
    suspend fun listNearby(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius_km") radiusKm: Double = 5.0
    ): Response<NearbyPlansResponse>

    /**
     * The plan's coordinates ride in the JSON body here, unlike the nearby queries. The reply
     * carries the new plan's id and expiry.
     */
    @POST("plans/create.php")
    suspend fun createPlan(@Body request: CreatePlanRequest): Response<CreatePlanResponse>

    /**
     * planId is sent in the query string as plan_id, the same key JoinPlanRequest uses in its JSON
     * body.
     */
    @GET("plans/detail.php")
    suspend fun getPlanDetail(@Query("plan_id") planId: Int): Response<PlanDetailResponse>

    @POST("plans/join.php")
    suspend fun joinPlan(@Body request: JoinPlanRequest): Response<GenericResponse>

    @POST("plans/leave.php")
    suspend fun leavePlan(@Body request: LeavePlanRequest): Response<GenericResponse>

    @GET("plans/participants.php")
    suspend fun getParticipants(@Query("plan_id") planId: Int): Response<ParticipantsResponse>

    // ── Subscriptions ───────────────────────────────────────
    @GET("subscriptions/status.php")
    suspend fun getSubscriptionStatus(): Response<SubscriptionStatusResponse>

    // ── Notifications ───────────────────────────────────────
    @GET("notifications/list.php")
    suspend fun getNotifications(): Response<NotificationsResponse>
}
