/*
 * Declares the Retrofit contract for the app's backend calls. Each method maps to one relative
 * path under the User or Patient controllers, and Retrofit builds the implementation from the
 * annotations. Calls return RxJava 2 Singles, and almost all of them wrap retrofit2 Response, so
 * an HTTP error status arrives as a value the caller checks with isSuccessful, while transport and
 * conversion failures go to onError. The request only runs when the Single is subscribed, and each
 * subscription sends its own request. downloadMedia instead returns the bare ResponseBody with
 * @Streaming, so error statuses surface as onError and the caller must read and close the body.
 */
package com.cyvarel.ngbt.android.app.network.api

import com.cyvarel.ngbt.android.app.diary.stats.StatsRequestQueryMap
import com.cyvarel.ngbt.android.app.enums.HydrationUnitType
import com.cyvarel.ngbt.android.app.goals.model.ActivateProfilingGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalDraftModel
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.DefaultProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalsListEntity
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalBody
import com.cyvarel.ngbt.android.app.network.entity.ActivityTrackerEntity
import com.cyvarel.ngbt.android.app.network.entity.AddFoodBody
import com.cyvarel.ngbt.android.app.network.entity.AddOrUpdateFurtherHealthAnswersBody
import com.cyvarel.ngbt.android.app.network.entity.AddToFavoriteBody
import com.cyvarel.ngbt.android.app.network.entity.AppVersionEntity
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.BmiEntity
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.BranchDeepLinkEntity
import com.cyvarel.ngbt.android.app.network.entity.ChangePasswordBody
import com.cyvarel.ngbt.android.app.network.entity.ChatBody
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.network.entity.DeleteAttachmentsBody
import com.cyvarel.ngbt.android.app.network.entity.DialogFavoriteStateBody
import com.cyvarel.ngbt.android.app.network.entity.DialogMessagesEntity
import com.cyvarel.ngbt.android.app.network.entity.DialogsEntity
import com.cyvarel.ngbt.android.app.network.entity.EditFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.EmailBody
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadActivitiesBody
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadEntity
import com.cyvarel.ngbt.android.app.network.entity.FitbitUploadRecordsBody
import com.cyvarel.ngbt.android.app.network.entity.FluidEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodDiaryEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.LanguagesEntity
import com.cyvarel.ngbt.android.app.network.entity.LastPedometerRecordDateEntity
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.MarkVideoAsWatchedBody
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerEntity
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodIsAddedEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.network.entity.MyPhaseEntity
import com.cyvarel.ngbt.android.app.network.entity.NewMessageBody
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackagesEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientActivitiesEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.PrivacyPolicyEntity
import com.cyvarel.ngbt.android.app.network.entity.ProcedureBody
import com.cyvarel.ngbt.android.app.network.entity.ProcedureItemEntity
import com.cyvarel.ngbt.android.app.network.entity.QuestionBody
import com.cyvarel.ngbt.android.app.network.entity.RecipeEntity
import com.cyvarel.ngbt.android.app.network.entity.RegisterConnectionBody
import com.cyvarel.ngbt.android.app.network.entity.ResendEmailBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SaveActivityBody
import com.cyvarel.ngbt.android.app.network.entity.SaveActivityResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StatsDetailEntity
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata
import com.cyvarel.ngbt.android.app.network.entity.SubmitTermsResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SupportEmailEntity
import com.cyvarel.ngbt.android.app.network.entity.SupportPhoneEntity
import com.cyvarel.ngbt.android.app.network.entity.TargetUserTypeEntity
import com.cyvarel.ngbt.android.app.network.entity.TermsAndConditionsEntity
import com.cyvarel.ngbt.android.app.network.entity.TipOfTheDayEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.UpdatePasswordBody
import com.cyvarel.ngbt.android.app.network.entity.UpdateTimeZoneBody
import com.cyvarel.ngbt.android.app.network.entity.UpdateWeightBody
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.UserWlConfigEntity
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.AppointmentSchedulerEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ExtendedCalendarScheduleRequest
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarRequest
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarExtendedEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarRequest
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.UpdateTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.ActiveGoalListEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewGoalsEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.TrackGoalBody
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalsProgressEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.CategoriesEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.UpdateAnswersBody
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverAnswerEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressReportEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionAnswersBody
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.entity.media.AppointmentsCountEntity
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType
import com.cyvarel.ngbt.android.app.network.entity.media.IndividualType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaDurationType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSortType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSurveyInfoEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag
import com.cyvarel.ngbt.android.app.network.entity.myzone.ConnectMyzoneAccountBody
import com.cyvarel.ngbt.android.app.network.entity.myzone.ConnectMyzoneAccountEntity
import com.cyvarel.ngbt.android.app.network.entity.myzone.GetWorkoutResponse
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivitiesResponse
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepFourEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepOneEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.PedometerSyncData
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.ChangeFavoriteStateBody
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepOneRequest
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTreeRequest
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.network.entity.survey.OfferToTakeSurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionsInfoEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.network.entity.survey.UpdateQuestionAnswersBody

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

@JvmSuppressWildcards
interface ApiService {

    /**
     * The Kotlin name wlPrefix goes out as userCompanyPrefix, because only the annotation strings
     * reach the wire. Language is turned into text by the string converter registered on Retrofit,
     * which defaults to toString(). The remove_header entry is sent as an ordinary header;
     * Retrofit itself removes nothing.
     */
    @GET("User/GetValidAppLink")
    @Headers("remove_header: Authorization")
    fun getUserWlConfig(@Query("appStoreType") appStoreType: Int,
                        @Query("language") language: Language,
                        @Query("userCompanyPrefix") wlPrefix: String): Single<Response<UserWlConfigEntity>>

    /**
     * No arguments. On a successful status body() holds the converted SupportEmailEntity; on an
     * error status body() is null and the payload is in errorBody().
     */
    @GET("User/GetSupportEmail")
    @Headers("remove_header: Authorization")
    fun getSupportEmail(): Single<Response<SupportEmailEntity>>

    /**
     * Differs from getSupportEmail only in its path and payload type, and carries the same
     * remove_header marker.
     */
    @GET("User/GetSupportPhone")
    @Headers("remove_header: Authorization")
    fun getSupportPhone(): Single<Response<SupportPhoneEntity>>

    @POST("User/SubmitTermsAndConditions")
    fun submitTermsAndConditions(@Query("termsVersion")version: Int): Single<Response<SubmitTermsResultEntity>>

    /* Registration */
    @POST("User/submitRegistrationStepOne")
    @Headers("remove_header: Authorization")
    fun submitRegistrationStepOne(@Body request: RegistrationStepOneRequest): Single<Response<RegistrationStepOneEntity>>

    /**
     * The path names step three, but the payload type is RegistrationStepTwoEntity, the same type
     * submitRegistrationStepTwo returns. Anything parsing this reply should use that type.
     */
    @GET("User/getRegistrationStepThree")
    fun getRegistrationStepThree() : Single<Response<RegistrationStepTwoEntity>>

    /**
     * The request is a RegistrationStepTwoRequest and the result is the same
     * RegistrationStepTwoEntity that getRegistrationStepThree reads back.
     */
    @POST("User/submitRegistrationStepTwo")
    fun submitRegistrationStepTwo(@Body request: RegistrationStepTwoRequest) : Single<Response<RegistrationStepTwoEntity>>

    /**
     * Moves from the User to the Patient controller. It yields RegistrationStepThreeEntity, the
     * type that setRegistrationStepThree also returns.
     */
    @GET("Patient/getRegistrationStepFour")
    fun getRegistrationStepFour() : Single<Response<RegistrationStepThreeEntity>>

    /**
     * Posts to submitRegistrationStepThree although the Kotlin name starts with set; the request
     * type is RegistrationStepTreeRequest, spelled as shown.
     */
    @POST("Patient/submitRegistrationStepThree")
    fun setRegistrationStepThree(@Body request: RegistrationStepTreeRequest) : Single<Response<RegistrationStepThreeEntity>>

    /**
     * Last of the step submissions in this interface; the reply is RegistrationStepFourEntity.
     */
    @POST("Patient/submitRegistrationStepFour")
    fun submitRegistrationStepFour(@Body request: RegistrationStepFourRequest) : Single<Response<RegistrationStepFourEntity>>

    /* Login */
    @POST("User/ChangeEmail")
    fun postChangeEmail(@Body body: EmailBody): Single<Response<TokenEntity>>

    /**
     * Carries the remove_header marker, like the other calls a user makes before holding a
     * session.
     */
    @POST("User/ResendEmail")
    @Headers("remove_header: Authorization")
    fun resendEmail(@Body body: ResendEmailBody): Single<Response<ResultEntity>>

    /**
     * The body is converted to String by whichever converter is registered for String. That
     * converter decides whether the server must send a JSON string literal or plain text.
     */
    @GET("User/LoginWasSuccessful")
    fun loginWasSuccessful(): Single<Response<String>>

    /**
     * The prefix goes out under the query name wlprefix here, while getUserWlConfig sends its
     * prefix as userCompanyPrefix.
     */
    @GET("User/GetAppVersion")
    @Headers("remove_header: Authorization")
    fun getAppVersion(@Query("appStoreType") appStoreType: Int,
                      @Query("wlprefix") whiteLabelPrefix: String): Single<Response<AppVersionEntity>>

    /**
     * The token argument becomes the Authorization header value verbatim, so any scheme prefix
     * must already be part of the string.
     */
    @GET("User/ForceLogout")
    fun forceLogoutUser(@Header("Authorization") token: String): Single<Response<ResultEntity>>

    /**
     * Issued as a GET with no parameters; the outcome is reported through ResultEntity.
     */
    @GET("User/Logout")
    fun logoutUser(): Single<Response<ResultEntity>>

    /* User Settings */
    @POST("User/UpdateTimeZone")
    fun updateTimeZone(@Body body: UpdateTimeZoneBody): Single<Response<TokenEntity>>

    /**
     * This overload and the next share the same path; Kotlin picks between them by argument count,
     * and this one adds no Authorization header of its own.
     */
    @GET("User/GetUser")
    fun getUserDetails(): Single<Response<UserNetworkEntity>>

    /**
     * Same endpoint as the no-argument overload, but the caller supplies the Authorization value
     * directly. This lets code fetch the user with a token it holds in hand.
     */
    @GET("User/GetUser")
    fun getUserDetails(@Header("Authorization") token: String): Single<Response<UserNetworkEntity>>

    /**
     * A multipart PUT whose single part is named photo and has no filename attribute, unlike the
     * food part in addNewCustomFood. The part's content type comes from the RequestBody the caller
     * builds.
     */
    @Multipart
    @PUT("User/UpdatePhoto")
    fun updatePhoto(@Part("photo") photo: RequestBody): Single<Response<ResultEntity>>

    /**
     * Sent with the usual headers, which separates it from updatePassword below, the variant
     * marked with remove_header.
     */
    @POST("User/ChangePassword")
    fun changePassword(@Body body: ChangePasswordBody): Single<Response<ResultEntity>>

    /**
     * Same ResultEntity reply as changePassword, but sent with the remove_header marker and a
     * different body type.
     */
    @POST("User/UpdatePassword")
    @Headers("remove_header: Authorization")
    fun updatePassword(@Body body: UpdatePasswordBody): Single<Response<ResultEntity>>

    /* Get Patient Settings */
    @GET("Patient/GetPatientSettings")
    fun getPatientSettings(): Single<Response<PatientSettings>>

    /**
     * Sends a SettingsEntity but gets back PatientSettings, the type getPatientSettings reads.
     */
    @POST("Patient/UpdatePatientSettings")
    fun updatePatientSettings(@Body settingsBody: SettingsEntity): Single<Response<PatientSettings>>

    /**
     * No parameters. updatePatientProcedureDetails also returns this PatientEntity type.
     */
    @GET("Patient/GetPatientDetails")
    fun getPatientDetails(): Single<Response<PatientEntity>>

    /**
     * Returns a bare String body; the same converter rule as loginWasSuccessful applies.
     */
    @GET("User/GetImpressumLink")
    fun getImpressumLink(): Single<Response<String>>

    /* Dashboard */
    @GET("Patient/GetPatientPackage")
    fun getPatientPackage(): Single<Response<PackagesEntity>>

    /**
     * The Boolean is written with toString(), so the query reads includeOtherConsultants=true or
     * includeOtherConsultants=false. The Kotlin name includeConsultantsRoles is not sent.
     */
    @GET("Patient/GetAdditionalAppointments")
    fun getAdditionalPatientPackage(@Query("includeOtherConsultants") includeConsultantsRoles: Boolean): Single<Response<List<PackageAppointmentEntity>>>

    /**
     * The start and end strings are sent as given and URL-encoded by Retrofit; their format is
     * whatever the caller builds. All three parameters are non-null, so all three always appear in
     * the URL.
     */
    @GET("Patient/GetPatientCalendarEvents")
    fun getPatientCalendarEvents(@Query("availableNeed") availableNeed: Boolean,
                                 @Query("start") startDate: String,
                                 @Query("end") endDate: String): Single<Response<List<UpcomingEventEntity>>>

    /**
     * Issued as a GET, and it returns the same FitBitUploadEntity shape as
     * postUpdateUploadActivities.
     */
    @GET("Patient/RevokeFitBit")
    fun revokeFitBit(): Single<Response<FitBitUploadEntity>>

    /**
     * A POST without a body; the account is identified only by the request's authorization.
     */
    @POST("Patient/DisconnectMyzoneAccount")
    fun revokeMyzoneAccount(): Single<Response<ResultEntity>>

    /**
     * Reply type matches revokeFitBit, so both can update the same state from the returned entity.
     */
    @POST("Patient/UpdateUploadActivities")
    fun postUpdateUploadActivities(@Body body: FitBitUploadActivitiesBody): Single<Response<FitBitUploadEntity>>

    /**
     * AppointmentType passes through the string converter, toString() by default, so the query
     * value follows that type's text form.
     */
    @GET("Patient/GetAppointment")
    fun getAppointment(@Query("appointmentId") appointmentId: String,
                       @Query("type") type: AppointmentType): Single<Response<UpcomingEventEntity>>

    /**
     * Issued as a GET despite changing state. isGroupClass is sent as true or false, and the
     * updated UpcomingEventEntity comes back.
     */
    @GET("Patient/CancelAppointment")
    fun getCancelAppointment(@Query("appointmentId") appointmentId: String,
                             @Query("isGroupClass") isGroupClass: Boolean): Single<Response<UpcomingEventEntity>>

    /**
     * Retrofit URL-encodes the deepLink value because the query is not marked encoded. Callers
     * pass the raw link; a link that is already encoded would be encoded a second time.
     */
    @GET("User/GetDeepLinkData")
    fun getDeepLinkData(@Query("deepLink") deepLink: String): Single<Response<BranchDeepLinkEntity>>

    /**
     * No parameters; the counts arrive in AppointmentsCountEntity.
     */
    @GET("Patient/GetMyAppointmentsCount")
    fun getMyAppointmentsCount(): Single<Response<AppointmentsCountEntity>>

    /**
     * Authenticated sibling of getPrivacyPolicyForLogin; both send the language under the query
     * name lang.
     */
    @GET("Patient/GetPrivacyPolicyForLanguage")
    fun getPrivacyPolicyText(@Query("lang") language: Language): Single<Response<PrivacyPolicyEntity>>

    /**
     * Same query and payload as getPrivacyPolicyText, but marked with remove_header for use before
     * login.
     */
    @GET("Patient/GetPrivacyPolicyForLogin")
    @Headers("remove_header: Authorization")
    fun getPrivacyPolicyForLogin(@Query("lang") language: Language): Single<Response<PrivacyPolicyEntity>>

    /**
     * A POST without a body; the pdfId travels in the query string.
     */
    @POST("Patient/IncreasePdfViewsCount")
    fun increasePdfViewsCount(@Query("pdfId") pdfId: Int): Single<Response<ResultEntity>>

    /**
     * The Boolean body is null on error statuses, so callers must read it only after checking
     * isSuccessful.
     */
    @GET("Patient/IsClientDetailsWasModified")
    fun isClientDetailsWasModified(): Single<Response<Boolean>>

    @GET("Patient/ConnectToAppointment")
    fun connectToIndividualAppointment(@Query("appointmentId") appointmentId: String?): Single<Response<StreamingMetadata>>

    /**
     * The same nullable-id rule as connectToIndividualAppointment applies: a null id omits the
     * appointmentId parameter.
     */
    @GET("Patient/CompleteAppointment")
    fun completeAppointment(@Query("appointmentId") appointmentId: String?): Single<Response<ResultEntity>>

    /**
     * The body is a ConnectMyzoneAccountBody; disconnecting goes through revokeMyzoneAccount,
     * which sends no body.
     */
    @POST("Patient/ConnectMyzoneAccount")
    fun connectMyzoneAccount(@Body connectMyzoneAccountBody: ConnectMyzoneAccountBody): Single<Response<ConnectMyzoneAccountEntity>>

    /**
     * A plain JSON-body POST whose outcome is reported only through ResultEntity.
     */
    @POST("Patient/RegisterConnection")
    fun registerConnection(@Body registerConnectionBody: RegisterConnectionBody): Single<Response<ResultEntity>>

    /**
     * Deletion uses POST with the activity id in the query, not an HTTP DELETE.
     */
    @POST("Patient/DeleteActivity")
    fun postDeleteActivity(@Query("activityId") activityId: Int): Single<Response<ResultEntity>>

    /**
     * The reply is SaveActivityResultEntity rather than the generic ResultEntity used by
     * postDeleteActivity.
     */
    @POST("Patient/SaveActivity")
    fun postSaveActivity(@Body body: SaveActivityBody): Single<Response<SaveActivityResultEntity>>

    /**
     * startDate is the only input and is sent as the caller formats it.
     */
    @GET("Patient/GetActivityTracker")
    fun getActivityTracker(@Query("startDate") startDate: String): Single<Response<ActivityTrackerEntity>>

    /**
     * Paged overload. With skip 20 and take 10 the request ends in
     * GetPatientWeights?skip=20&take=10, and the server applies the window.
     */
    @GET("Patient/GetPatientWeights")
    fun getPatientWeights(@Query("skip") skip: Int, @Query("take") take: Int): Single<Response<List<WeightEntity>>>

    /**
     * Same path without paging parameters, so the URL has no query string and the size of the list
     * is decided by the server.
     */
    @GET("Patient/GetPatientWeights")
    fun getPatientWeights(): Single<Response<List<WeightEntity>>>

    /**
     * Writes a weight with an UpdateWeightBody; the fetch calls above read weights back.
     */
    @POST("Patient/UpdatePatientWeight")
    fun updatePatientWeight(@Body body: UpdateWeightBody): Single<Response<ResultEntity>>

    /**
     * No parameters; returns BmiEntity.
     */
    @GET("Patient/GetBMIInfo")
    fun getBMIInfo(): Single<Response<BmiEntity>>

    /**
     * This and the next three calls are body-less POSTs whose only input is the caller's session.
     * Each reports its outcome through ResultEntity.
     */
    @POST("Patient/SendNotificationHowToRestoreSubscriptionAfterTrialPeriod")
    fun sendNotificationHowToRestoreSubscriptionAfterTrialPeriod(): Single<Response<ResultEntity>>

    /**
     * Same shape as the previous call; only the path differs.
     */
    @POST("Patient/SendNotificationHowToRestoreRecurringSubscription")
    fun sendNotificationHowToRestoreRecurringSubscription(): Single<Response<ResultEntity>>

    /**
     * Same shape again: no body, no query, ResultEntity reply.
     */
    @POST("Patient/SendNotificationAboutAuthorizePayment")
    fun sendNotificationAboutAuthorizePayment(): Single<Response<ResultEntity>>

    /**
     * Body-less POST; the request is identified only by the caller's authorization.
     */
    @POST("Patient/SubmitRenewPackageRequest")
    fun submitRenewPackageRequest(): Single<Response<ResultEntity>>

    /* Media Library */
    @GET("Patient/GetClientMedia")
    fun getClientMedia(@Query("skip") skip: Int,
                       @Query("take") take: Int,
                       @Query("MediaType") mediaType: MediaType,
                       @Query("Folder") folder: Int,
                       @Query("searchString") searchString: String,
                       @Query("SelectedLanguages") selectedLanguages: List<Language>,
                       @Query("PhaseTags") phaseTypes: List<PhaseType>,
                       @Query("FitnessLevels") fitnessLevelTypes: List<FitnessLevelType>,
                       @Query("IndividualTypes") individualTypes: List<IndividualType>,
                       @Query("Focuses") focuses: List<Int>,
                       @Query("Meals") meals: List<Int>,
                       @Query("VisualTags") visualTags: List<VisualTag>,
                       @Query("Durations") durationTypes: List<MediaDurationType>,
                       @Query("RecipeFolders") recipeFolders: List<Int>,
                       @Query("SortBy") sortType: MediaSortType): Single<Response<List<MediaItemEntity>>>

    /**
     * Takes the same filters as getClientMedia minus skip, take and SortBy, so a page and its
     * total agree only when both receive identical filter values. Each List parameter is sent once
     * per element: Focuses listOf(3, 7) gives Focuses=3&Focuses=7, and an empty list adds nothing
     * for that name.
     */
    @GET("Patient/GetClientMediaCount")
    fun getClientMediaCount(@Query("MediaType") mediaType: MediaType,
                            @Query("Folder") folder: Int,
                            @Query("searchString") searchString: String,
                            @Query("SelectedLanguages") selectedLanguages: List<Language>,
                            @Query("PhaseTags") phaseTypes: List<PhaseType>,
                            @Query("FitnessLevels") fitnessLevelTypes: List<FitnessLevelType>,
                            @Query("IndividualTypes") individualTypes: List<IndividualType>,
                            @Query("Focuses") focuses: List<Int>,
                            @Query("Meals") meals: List<Int>,
                            @Query("VisualTags") visualTags: List<VisualTag>,
                            @Query("Durations") durationTypes: List<MediaDurationType>,
                            @Query("RecipeFolders") recipeFolders: List<Int>): Single<Response<Int>>

    /**
     * The query names mediaType and folder are lower case here, while the media list calls use
     * MediaType and Folder. Whatever casing is sent is what the server receives.
     */
    @GET("Patient/GetFocusTags")
    fun getFocusTags(@Query("skip") skip: Int,
                     @Query("take") take: Int,
                     @Query("mediaType")mediaType: MediaType,
                     @Query("folder") folderId: Int): Single<Response<List<MediaTagsEntity>>>

    /**
     * Identical parameters to getFocusTags; only the path differs.
     */
    @GET("Patient/GetMealTags")
    fun getMealTags(@Query("skip") skip: Int,
                    @Query("take") take: Int,
                    @Query("mediaType") mediaType: MediaType,
                    @Query("folder") folderId: Int): Single<Response<List<MediaTagsEntity>>>

    /**
     * Returns a single MediaTagsEntity rather than a list, as does getStressTag.
     */
    @GET("Patient/GetMoodTag")
    fun getMoodTag(): Single<Response<MediaTagsEntity>>

    /**
     * No parameters; the same single-entity shape as getMoodTag.
     */
    @GET("Patient/GetStressTag")
    fun getStressTag(): Single<Response<MediaTagsEntity>>

    /**
     * Takes the same recipeId as getRecipeItem but parses the reply as RecipeEntity.
     */
    @GET("Patient/GetRecipeEntity")
    fun getRecipeEntity(@Query("recipeId") recipeId: Int): Single<Response<RecipeEntity>>

    /**
     * The same id yields a MediaItemEntity, the element type of the getClientMedia list.
     */
    @GET("Patient/GetRecipeItem")
    fun getRecipeItem(@Query("recipeId") recipeId: Int): Single<Response<MediaItemEntity>>

    /**
     * The MediaType value is sent under the query name categoryType.
     */
    @GET("Patient/HasAccessToSelectedMediaLibraryCategory")
    fun hasAccessToSelectedMediaLibraryCategory(@Query("categoryType") type: MediaType): Single<Response<MediaSurveyInfoEntity>>

    @GET("Patient/GetStats")
    fun getStats(@QueryMap params: StatsRequestQueryMap): Single<Response<StatsEntity>>

    /**
     * Here the type is a plain String rather than an enum, so the caller supplies the exact text
     * the server expects.
     */
    @GET("Patient/GetStatsDetail")
    fun getStatsDetail(@Query("type") type: String,
                       @Query("day") day: String): Single<Response<StatsDetailEntity>>

    /**
     * A null id is dropped from the URL, while isGroupClass is always sent.
     */
    @GET("User/GetChatAppointmentMessages")
    fun getChatMessages(@Query("appointmentId") id: String?,
                        @Query("isGroupClass") isGroupClass: Boolean): Single<Response<List<ChatMessageEntity>>>

    /**
     * The message is saved from a ChatBody, and the stored ChatMessageEntity is returned.
     */
    @POST("User/SaveChatAppointmentMessage")
    fun sendChatMessage(@Body chatBody: ChatBody): Single<Response<ChatMessageEntity>>

    /**
     * Authenticated fetch; the version later posted by submitTermsAndConditions is an Int.
     */
    @GET("User/GetTermsAndConditions")
    fun getTermsAndConditions(): Single<Response<TermsAndConditionsEntity>>

    /* General Support */
    @POST("Patient/SendQuestion")
    fun sendQuestion(@Body body: QuestionBody): Single<Response<ResultEntity>>

    /**
     * Returns a list of suggestion strings; searchFoodInCatalog takes the chosen text along with
     * paging values.
     */
    @GET("Patient/SearchFoodInCatalogAutoComplete")
    fun searchInCatalogAutoComplete(@Query("searchQuery") searchQuery: String): Single<Response<List<String>>>

    /**
     * skip and take page the results the same way as the other food searches.
     */
    @GET("Patient/SearchFoodInCatalog")
    fun searchFoodInCatalog(@Query("searchQuery") searchQuery: String,
                            @Query("skip") skip: Int,
                            @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Both searchQuery and recipeId are nullable and are omitted from the URL when null. The
     * search text goes out as searchPhrase, not searchQuery.
     */
    @GET("Patient/SearchInRecipes")
    fun searchInRecipes(@Query("searchPhrase") searchQuery: String?,
                        @Query("skip") skip: Int,
                        @Query("take") take: Int,
                        @Query("recipeId") recipeId: Int?): Single<Response<List<FoodEntry>>>

    /**
     * Same shape as searchFoodInCatalog against a different source.
     */
    @GET("Patient/SearchFoodInRecent")
    fun searchFoodInRecent(@Query("searchQuery") searchQuery: String,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * The Kotlin parameter is searchPhrase, but the wire name is searchQuery.
     */
    @GET("Patient/SearchFoodInFrequent")
    fun searchFoodInFrequent(@Query("searchQuery") searchPhrase: String,
                             @Query("skip") skip: Int,
                             @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Same shape as the other food searches.
     */
    @GET("Patient/SearchFoodInFavorites")
    fun searchFoodInFavorites(@Query("searchQuery") searchQuery: String,
                              @Query("skip") skip: Int,
                              @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Same shape as the other food searches.
     */
    @GET("Patient/SearchFoodInCustomEntries")
    fun searchFoodInCustomEntries(@Query("searchQuery") searchQuery: String,
                                  @Query("skip") skip: Int,
                                  @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * The HydrationUnitType goes out under defaultMeasureHydrationUnit through the string
     * converter.
     */
    @GET("Patient/GetFoodDiary")
    fun getFoodDiary(@Query("day") day: String,
                     @Query("defaultMeasureHydrationUnit") type : HydrationUnitType): Single<Response<FoodDiaryEntity>>

    /**
     * Paged list without a search term; the paged siblings below have the same shape.
     */
    @GET("Patient/GetRecentFoodList")
    fun getRecentFoodList(@Query("skip") skip: Int,
                          @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Same paging shape as getRecentFoodList.
     */
    @GET("Patient/GetFrequentFoodList")
    fun getFrequentFoodList(@Query("skip") skip: Int,
                            @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Same paging shape as getRecentFoodList.
     */
    @GET("Patient/GetFavoriteFoodList")
    fun getFavoriteFoodList(@Query("skip") skip: Int,
                            @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Same paging shape as getRecentFoodList.
     */
    @GET("Patient/GetCustomEntriesList")
    fun getCustomEntriesList(@Query("skip") skip: Int,
                             @Query("take") take: Int): Single<Response<List<FoodEntry>>>

    /**
     * Both ids are non-null Ints, so interactiveMealPlanFoodId is always present in the query,
     * whatever value the caller chooses.
     */
    @GET("Patient/GetFoodDetails")
    fun getFoodDetails(@Query("foodId") foodId: Int,
                       @Query("interactiveMealPlanFoodId") mealPlannerFoodId: Int): Single<Response<FoodEntry>>

    /**
     * Takes the String loggedFoodId that editFoodEntry and deleteFoodEntry also use.
     */
    @GET("Patient/GetLoggedFoodEntryById")
    fun getLoggedFoodEntryByLoggedFoodId(@Query("loggedFoodId") foodId: String): Single<Response<LoggedFoodEntry>>

    /**
     * Looks food up by its name under the searchQuery key and returns a single FoodEntry.
     */
    @GET("Patient/GetFoodDetailsByName")
    fun getFoodDetailsByName(@Query("searchQuery") searchQuery: String): Single<Response<FoodEntry>>

    /**
     * The part name embeds quotes so Retrofit writes Content-Disposition as form-data;
     * name="food"; filename="food", and the JSON part arrives as a file named food. The unnamed
     * imagePart must be a MultipartBody.Part that carries its own headers, and the parts are sent
     * in parameter order.
     */
    @Multipart
    @POST("Patient/AddNewCustomFood")
    fun addNewCustomFood(
            @Part imagePart: MultipartBody.Part,
            @Part("food\"; filename=\"food") food: RequestBody): Single<Response<FoodEntry>>

    /**
     * Uses the same two parts and the same filename trick as addNewCustomFood, but with PATCH.
     */
    @Multipart
    @PATCH("Patient/EditCustomFoodEntry")
    fun editCustomFoodEntry(
        @Part imagePart: MultipartBody.Part,
        @Part("food\"; filename=\"food") food: RequestBody): Single<Response<FoodEntry>>

    /**
     * The reply type is nullable; body() is null on errors anyway, so callers must handle null
     * either way.
     */
    @POST("Patient/AddFoodToEating")
    fun addFoodToEating(@Body addFoodBody: AddFoodBody): Single<Response<ResultEntity?>>

    /**
     * PATCH that combines a query id with a JSON body. The id is the loggedFoodId string, not the
     * Int foodId.
     */
    @PATCH("Patient/EditFoodEntry")
    fun editFoodEntry(@Query("loggedFoodId") loggedFoodId: String,
                      @Body editFoodEntry: EditFoodEntry): Single<Response<ResultEntity?>>

    /**
     * The food to favourite is described in an AddToFavoriteBody; removal in deleteFromFavorite
     * uses query parameters instead.
     */
    @POST("Patient/AddFoodToFavorite")
    fun addFoodToFavorite(@Body addToFavoriteBody: AddToFavoriteBody): Single<Response<ResultEntity>>

    @DELETE("Patient/DeleteFoodFromFavorite")
    fun deleteFromFavorite(@Query("nutritionixId") nutritionix: String,
                           @Query("foodId") foodId: Int?,
                           @Query("FoodName") foodName: String): Single<Response<ResultEntity>>

    /**
     * Removes a logged entry by the same String id that editFoodEntry patches.
     */
    @DELETE("Patient/DeleteFoodEntry")
    fun deleteFoodEntry(@Query("loggedFoodId") loggedFoodId: String): Single<Response<ResultEntity>>

    /**
     * Deletes a custom food by its Int foodId, unlike deleteFoodEntry, which takes the logged id.
     */
    @DELETE("Patient/DeleteCustomFood")
    fun deleteCustomFood(@Query("foodId") foodId: Int): Single<Response<ResultEntity>>

    /* Media Library */
    @GET("Patient/GetLanguages")
    fun getLanguages(@Query("userId") userId: String): Single<Response<LanguagesEntity>>

    /**
     * bookAppointment, rescheduleAppointment and editAppointment all send a BookAppointmentBody
     * and return UpcomingEventEntity; only the path differs.
     */
    @POST("Patient/BookAppointment")
    fun bookAppointment(@Body bookAppointmentBody: BookAppointmentBody): Single<Response<UpcomingEventEntity>>

    /**
     * Same body and reply type as bookAppointment.
     */
    @POST("Patient/RescheduleAppointment")
    fun rescheduleAppointment(@Body appointmentBody: BookAppointmentBody): Single<Response<UpcomingEventEntity>>

    /**
     * Same body and reply type as bookAppointment.
     */
    @POST("Patient/EditAppointmentV2")
    fun editAppointment(@Body appointmentBody: BookAppointmentBody): Single<Response<UpcomingEventEntity>>

    /**
     * No parameters; returns AppointmentSchedulerEntity.
     */
    @GET("Patient/GetAppointmentScheduler")
    fun getAppointmentScheduler(): Single<Response<AppointmentSchedulerEntity>>

    /**
     * This calendar read uses POST so that its criteria travel as a JSON body.
     */
    @POST("Patient/GetScheduleCalendar")
    fun getScheduleCalendar(@Body body: ScheduleCalendarRequest): Single<Response<ScheduleCalendarEntity>>

    /**
     * Same read-by-POST pattern with a RescheduleCalendarRequest.
     */
    @POST("Patient/GetRescheduleCalendar")
    fun getRescheduleCalendar(@Body body: RescheduleCalendarRequest): Single<Response<RescheduleCalendarEntity>>

    /**
     * Same read-by-POST pattern with an ExtendedCalendarScheduleRequest.
     */
    @POST("Patient/GetScheduleCalendarExtended")
    fun getScheduleCalendarExtended(@Body requestBody: ExtendedCalendarScheduleRequest): Single<Response<ScheduleCalendarExtendedEntity>>

    /**
     * Deletion is a POST with a JSON body, so several attachments can be named in one request.
     */
    @POST("Patient/DeleteAttachments")
    fun deleteAttachments(@Body deleteAttachmentBody: DeleteAttachmentsBody): Single<Response<ResultEntity>>

    /**
     * The metadata part is named attachmentJson and has no filename, while the file part supplies
     * its own headers. The reply body is parsed as an Int.
     */
    @Multipart
    @POST("Patient/UploadAttachment")
    fun uploadAttachment(@Part("attachmentJson") type: RequestBody,
                         @Part file: MultipartBody.Part): Single<Response<Int>>

    /**
     * All three values are non-null and always present in the query.
     */
    @GET("Patient/GetPatientUpcomingEvents")
    fun getUpcomingEvents(@Query("skip") skip: Int,
                          @Query("take") take: Int,
                          @Query("availableNeed") availableNeed: Boolean): Single<Response<List<UpcomingEventEntity>>>

    /**
     * A null searchQuery removes searchPhrase from the URL, which is different from sending an
     * empty value.
     */
    @GET("Patient/GetDialogs")
    fun getDialogs(@Query("skip") skip: Int,
                   @Query("take") take: Int,
                   @Query("onlyFavorites") onlyFavorites: Boolean,
                   @Query("searchPhrase") searchQuery: String?): Single<Response<DialogsEntity>>

    /**
     * The favourite flag is sent in a DialogFavoriteStateBody.
     */
    @POST("Patient/ChangeDialogFavoriteState")
    fun changeDialogFavoriteState(@Body body: DialogFavoriteStateBody): Single<Response<ResultEntity>>

    /**
     * Pages one dialog's messages; isGroupEmail is always sent with the id.
     */
    @GET("Patient/GetDialog")
    fun getDialog(@Query("dialogId") dialogId: Int,
                  @Query("isGroupEmail") isGroupEmail: Boolean,
                  @Query("skip") skip: Int,
                  @Query("take") take: Int): Single<Response<DialogMessagesEntity>>

    /**
     * Uses the query name id together with isGroupEmail, matching the dialog that getDialog reads.
     */
    @GET("Patient/GetMessengerAttachments")
    fun getMessengerAttachments(@Query("id") id: Int,
                                @Query("isGroupEmail") isGroupEmail: Boolean): Single<Response<List<AttachmentEntity>>>

    /**
     * The stored MessageEntity is returned.
     */
    @POST("Patient/SendNewMessage")
    fun sendNewMessage(@Body body: NewMessageBody): Single<Response<MessageEntity>>

    /**
     * Paged with skip and take like the other list calls.
     */
    @GET("Patient/GetWeeklyProgressActivities")
    fun getWeeklyProgress(@Query("skip") skip: Int,
                          @Query("take") take: Int): Single<Response<WeeklyProgressActivitiesResponse>>

    /**
     * Sends the date plus skip only; there is no take value.
     */
    @GET("Patient/GetWorkout")
    fun getWorkout(@Query("date") startDate: String,
                   @Query("skip") skip: Int): Single<Response<GetWorkoutResponse>>

    /**
     * The Kotlin name appointmentId is sent as groupClassId. The reply is the same
     * StreamingMetadata as the individual connect call.
     */
    @GET("Patient/ConnectToGroupClass")
    fun connectToGroupClass(@Query("groupClassId") appointmentId: String): Single<Response<StreamingMetadata>>

    /**
     * Issued as a GET with groupClassId, parallel to completeAppointment.
     */
    @GET("Patient/CompleteBookedGroupClass")
    fun completeGroupClass(@Query("groupClassId") appointmentId: String): Single<Response<ResultEntity>>

    /**
     * No parameters; returns TipOfTheDayEntity.
     */
    @GET("Patient/GetTipOfTheDay")
    fun getTipOfTheDay(): Single<Response<TipOfTheDayEntity>>

    /**
     * Both values are sent as query parameters on a body-less POST.
     */
    @POST("Patient/SendViewedVideosStatistic")
    fun sendViewedStatistics(@Query("videoId") videoId: Int,
                             @Query("duration") duration: Int): Single<Response<ResultEntity>>

    /**
     * Unlike the statistics posts, this one sends a JSON body.
     */
    @POST("Patient/MarkVideoAsWatched")
    fun markVideoAsWatched(@Body body: MarkVideoAsWatchedBody): Single<Response<ResultEntity>>

    /**
     * Identifies the video by date and title rather than by videoId.
     */
    @POST("Patient/SendViewedFitnessVideosStatistic")
    fun sendViewedStatisticsToConciergeService(@Query("duration") duration: Int,
                                               @Query("date") date: String,
                                               @Query("videoTitle") title: String): Single<Response<ResultEntity>>

    /**
     * Takes the same videoId and duration as sendViewedStatistics but posts to a separate path.
     */
    @POST("Patient/SendViewedVideosStatisticToSalesforce")
    fun sendViewedStatisticsToSalesForce(@Query("videoId") videoId: Int,
                                         @Query("duration") duration: Int): Single<Response<ResultEntity>>

    /**
     * No parameters; returns PatientActivitiesEntity.
     */
    @GET("Patient/GetPatientActivities")
    fun getPatientActivities(): Single<Response<PatientActivitiesEntity>>

    /**
     * Returns one LeverTrackingEntity per lever for the given date string.
     */
    @GET("Patient/GetLeversDataByDate")
    fun getLeversDataByDate(@Query("date") date: String): Single<Response<List<LeverTrackingEntity>>>

    /**
     * No parameters; returns GoalsProgressEntity.
     */
    @GET("Patient/GetLifetimeGoalProgress")
    fun getLifetimeGoalProgress(): Single<Response<GoalsProgressEntity>>

    /**
     * Lever counterpart of getLifetimeGoalProgress.
     */
    @GET("Patient/GetLifetimeLeverProgress")
    fun getLifetimeLeverProgress(): Single<Response<LeverProgressReportEntity>>

    /**
     * The whole list is serialized as one JSON body; the element-level annotation repeats the
     * interface-wide wildcard suppression.
     */
    @POST("Patient/UpdatePrimaryLevers")
    fun updatePrimaryLevers(@Body primaryLevers: List<@JvmSuppressWildcards LeverType>): Single<Response<ResultEntity>>

    /**
     * Needs both a goalId and a weekStartDate string, and returns a list of
     * OverviewActiveGoalEntity.
     */
    @GET("Patient/GetGoalsOverview")
    fun getGoalsOverview(@Query("goalId") goalId: Int,
                         @Query("weekStartDate") startDate: String): Single<Response<List<OverviewActiveGoalEntity>>>

    /**
     * Reads the tracking entries for a date; updateGoal writes them back.
     */
    @GET("Patient/GetGoals")
    fun getGoals(@Query("date") date: String): Single<Response<List<GoalTrackingEntity>>>

    /**
     * Sends an UpdateTrackingEntity body.
     */
    @POST("Patient/UpdateGoal")
    fun updateGoal(@Body body: UpdateTrackingEntity): Single<Response<ResultEntity>>

    /**
     * Reads a DefaultProfilingGoal by goalId.
     */
    @GET("Patient/GetDefaultProfilingGoal")
    fun getDefaultProfilingGoal(@Query("goalId") goalId: Int): Single<Response<DefaultProfilingGoal>>

    /**
     * SurveyType is sent as goalType through the string converter.
     */
    @GET("Patient/GetAllProfilingGoalsByType")
    fun getProfilingGoalsByType(@Query("goalType") goalType: SurveyType): Single<Response<ProfilingGoalsListEntity>>

    /**
     * Same goalId key as getDefaultProfilingGoal, but the reply is ActiveProfilingGoal.
     */
    @GET("Patient/GetActiveProfilingGoal")
    fun getActiveProfilingGoal(@Query("goalId") goalId: Int): Single<Response<ActiveProfilingGoal>>

    /**
     * No parameters; returns the list of active goals.
     */
    @GET("Patient/GetActiveProfilingGoals")
    fun getAllActiveProfilingGoals(): Single<Response<List<ActiveGoalListEntity>>>

    /**
     * The reply body is an Int rather than a ResultEntity.
     */
    @POST("Patient/UpdateActiveProfilingGoal")
    fun updateProfilingGoal(@Body entity: SaveProfilingGoalBody): Single<Response<Int>>

    /**
     * POST with the goal id in the query and no body.
     */
    @POST("Patient/DeactivateProfilingGoal")
    fun deactivateProfilingGoal(@Query("goalId") goalId: Int): Single<Response<ResultEntity>>

    /**
     * Activation sends a full ActivateProfilingGoalEntity body, unlike the id-only deactivation.
     */
    @POST("Patient/ActivateNewProfilingGoal")
    fun activateProfilingGoal(@Body activateProfilingGoalEntity: ActivateProfilingGoalEntity): Single<Response<ResultEntity>>

    /**
     * No parameters; returns CustomGoalDraftModel.
     */
    @GET("Patient/GetCustomGoalDraft")
    fun getCustomGoalDraft(): Single<Response<CustomGoalDraftModel>>

    /**
     * Sends a CustomGoalEntity body; the outcome comes back as ResultEntity.
     */
    @POST("Patient/CreateCustomGoal")
    fun createCustomGoal(@Body customGoalEntity: CustomGoalEntity): Single<Response<ResultEntity>>

    /**
     * Sends a TrackGoalBody.
     */
    @POST("Patient/TrackMyGoal")
    fun trackMyGoal(@Body body: TrackGoalBody): Single<Response<ResultEntity>>

    /**
     * POST with only the goalId in the query.
     */
    @POST("Patient/MarkClientGoalConfigurationAsViewed")
    fun markClientGoalConfigurationAsViewed(@Query("goalId") goalId: Int): Single<Response<ResultEntity>>

    /**
     * No parameters; returns the lever list.
     */
    @GET("Patient/GetLevers")
    fun getLevers(): Single<Response<List<LeverEntity>>>

    /**
     * LeverType goes through the string converter; the date is sent as given.
     */
    @GET("Patient/GetLever")
    fun getLever(@Query("type") type: LeverType,
                 @Query("date") date: String): Single<Response<LeverTrackingEntity>>

    /**
     * addFluid and editFluid send and receive the same FluidEntity type.
     */
    @POST("Patient/AddFluid")
    fun addFluid(@Body entry: FluidEntity): Single<Response<FluidEntity>>

    /**
     * Same FluidEntity in and out as addFluid.
     */
    @POST("Patient/UpdateFluid")
    fun editFluid(@Body entry: FluidEntity): Single<Response<FluidEntity>>

    /**
     * Deletion is a GET that passes the String id under the query name id.
     */
    @GET("Patient/DeleteFluid")
    fun deleteFluidEntry(@Query("id") loggedId: String): Single<Response<ResultEntity>>

    /**
     * Returns the stored answers as a list of LeverAnswerEntity.
     */
    @POST("Patient/AddOrUpdateLeverQuestionAnswers")
    fun addOrUpdateLeverQuestionAnswers(@Body leverAnswers: LeverQuestionAnswersBody): Single<Response<List<LeverAnswerEntity>>>

    /**
     * Unparameterized; getMealPlannerById fetches a specific plan.
     */
    @GET("Patient/GetMealPlanner")
    fun getMealPlanner(): Single<Response<MealPlannerEntity>>

    /**
     * Same MealPlannerEntity reply as getMealPlanner.
     */
    @GET("Patient/GetMealPlannerById")
    fun getMealPlannerById(@Query("mealPlannerId") mealPlannerId: Int): Single<Response<MealPlannerEntity>>

    /**
     * Pairs a mealPlannerId with a date and returns MealPlannerFoodIsAddedEntity items.
     */
    @GET("Patient/GetAddedFood")
    fun getMealPlannerAddedFood(@Query("mealPlannerId") mealPlannerId: Int,
                                @Query("date") date: String): Single<Response<List<MealPlannerFoodIsAddedEntity>>>

    /**
     * Takes the same two query values as getMealPlannerAddedFood, sent on a body-less POST.
     */
    @POST("Patient/AddAllFood")
    fun addAllFood(@Query("mealPlannerId") mealPlannerId: Int,
                   @Query("date") date: String): Single<Response<ResultEntity>>

    /**
     * String body, under the same converter rule as the other String replies.
     */
    @GET("Patient/GetMealPlannerImageLink")
    fun getMealPlannerImageLink(): Single<Response<String>>

    /**
     * No parameters; returns MyPhaseEntity.
     */
    @GET("Patient/GetCurrentPhase")
    fun getCurrentPhase(): Single<Response<MyPhaseEntity>>

    /**
     * retakeSurvey and nullifySurveyProgress both post only a surveyId.
     */
    @POST("Patient/RetakeSurvey")
    fun retakeSurvey(@Query("surveyId") surveyId: Int): Single<Response<ResultEntity>>

    /**
     * Same input shape as retakeSurvey.
     */
    @POST("Patient/NullifySurveyProgress")
    fun nullifySurveyProgress(@Query("surveyId") surveyId: Int): Single<Response<ResultEntity>>

    /**
     * The progress arrives as an Int body.
     */
    @GET("Patient/GetFurtherHealthProcedureProgress")
    fun getProcedureProgress(): Single<Response<Int>>

    /**
     * Reply body is a nullable PatientEntity, the type getPatientDetails returns.
     */
    @POST("Patient/UpdatePatientProcedureDetails")
    fun updatePatientProcedureDetails(@Body procedureBody: ProcedureBody): Single<Response<PatientEntity?>>

    /**
     * Body-less POST keyed by mealPlannerId.
     */
    @POST("Patient/SetPlanForToday")
    fun setPlanForToday(@Query("mealPlannerId") mealPlannerId: Int): Single<Response<ResultEntity>>

    /**
     * The Kotlin name mealPlannerId is sent as currentMealPlannerId.
     */
    @POST("Patient/SwitchMealPlanner")
    fun switchMealPlanner(@Query("currentMealPlannerId") mealPlannerId: Int): Single<Response<ResultEntity>>

    /**
     * No parameters; returns OfferToTakeSurveyEntity.
     */
    @GET("Patient/GetOfferToTakeSurvey")
    fun getOfferToTakeSurvey(): Single<Response<OfferToTakeSurveyEntity>>

    /**
     * No parameters; returns a list of ProcedureItemEntity.
     */
    @GET("Patient/GetProcedureItems")
    fun getProcedureProgressItems(): Single<Response<List<ProcedureItemEntity>>>

    /**
     * No parameters; returns a list of SurveyEntity.
     */
    @GET("Patient/GetSurveysForClient")
    fun getSurveysForClient(): Single<Response<List<SurveyEntity>>>

    /**
     * Only the path string reaches the server, so it must stay spelled exactly as shown, whatever
     * the Kotlin name says.
     */
    @GET("Patient/GetOwerViewVideoInstructions")
    fun getOverViewVideoInstructions(): Single<Response<VideoLibEntity>>

    /**
     * No parameters; returns OverviewGoalsEntity.
     */
    @GET("Patient/GetGoalsForOverviewPage")
    fun getOverviewProfilingGoals(): Single<Response<OverviewGoalsEntity>>

    /**
     * Addresses one question by surveyId and questionOrder.
     */
    @GET("Patient/GetSurveyQuestion")
    fun getSurveyQuestion(@Query("surveyId") surveyId: Int,
                          @Query("questionOrder") questionOrder: Int): Single<Response<SurveyQuestionEntity>>

    /**
     * Returns SurveyQuestionsInfoEntity for one survey.
     */
    @GET("Patient/GetSurveyById")
    fun getSurveyById(@Query("surveyId") surveyId: Int): Single<Response<SurveyQuestionsInfoEntity>>

    /**
     * Shares UpdateQuestionAnswersBody with submitSurvey; only the path separates saving answers
     * from submitting.
     */
    @POST("Patient/AddOrUpdateQuestionAnswers")
    fun addOrUpdateQuestionAnswers(@Body updateQuestionAnswers: UpdateQuestionAnswersBody): Single<Response<ResultEntity>>

    /**
     * Same body type as addOrUpdateQuestionAnswers.
     */
    @POST("Patient/SubmitSurvey")
    fun submitSurvey(@Body submitSurveyBody: UpdateQuestionAnswersBody): Single<Response<ResultEntity>>

    /**
     * No parameters; returns a list of TargetUserTypeEntity.
     */
    @GET("Patient/GetTargetUserTypesForQuestion")
    fun getTargetUserTypesForQuestion(): Single<Response<List<TargetUserTypeEntity>>>

    /**
     * PhaseType is sent as phaseType through the string converter; the reply type is nullable.
     */
    @POST("Patient/RestartPhase")
    fun restartPhase(@Query("phaseType") phaseType: PhaseType): Single<Response<ResultEntity?>>

    /**
     * The language is sent under the query name language here, but as lang in the privacy-policy
     * calls.
     */
    @GET("Patient/GetHealthBackgroundAnswers")
    fun getHealthBackgroundAnswers(@Query("language") language: Language): Single<Response<CategoriesEntity>>

    /**
     * Sends an UpdateAnswersBody.
     */
    @POST("Patient/UpdateHealthBackgroundAnswers")
    fun updateHealthBackgroundAnswers(@Body updateAnswersBody: UpdateAnswersBody): Single<Response<ResultEntity>>

    /**
     * Sends an AddOrUpdateFurtherHealthAnswersBody.
     */
    @POST("Patient/AddOrUpdateFurtherHealthAnswers")
    fun addOrUpdateFurtherHealthAnswers(@Body answersBody: AddOrUpdateFurtherHealthAnswersBody): Single<Response<ResultEntity>>

    /**
     * Reads the last record date for one deviceId string.
     */
    @GET("Patient/GetLastRecordDateTime")
    fun getLastPedometerRecordDate(@Query("deviceId") deviceId: String): Single<Response<LastPedometerRecordDateEntity>>

    /**
     * The FitBitUploadEntity reply type is nullable.
     */
    @POST("Patient/UpdateUploadFitBitRecords")
    fun updateUploadFitBitRecords(@Body fitBitUploadBody: FitbitUploadRecordsBody): Single<Response<FitBitUploadEntity?>>

    /**
     * Uploads a PedometerSyncData body.
     */
    @POST("Patient/UploadPedometerData")
    fun uploadPedometerData(@Body pedometerData: PedometerSyncData): Single<Response<ResultEntity>>

    /* Media documents */
    @GET("Patient/DownloadMediaDocument")
    @Streaming
    fun downloadMedia(@Query("id") mediaId: Int): Single<ResponseBody>

    /**
     * DELETE with the item identified by Id and ItemType query values; MediaItemType passes
     * through the string converter.
     */
    @DELETE("Patient/DeleteMediaFromLibrary")
    fun deleteMedia(@Query("Id") id: String,
                    @Query("ItemType") type: MediaItemType): Single<Response<ResultEntity?>>

    @POST("Patient/AddMediaToFavourite")
    fun addMediaToFavourite(@Body item: ChangeFavoriteStateBody): Single<Response<ResultEntity?>>

    /**
     * Removes a favourite with the same Id and ItemType query pair that deleteMedia uses.
     */
    @DELETE("Patient/DeleteMediaFromFavourite")
    fun deleteMediaFromFavourite(@Query("Id") id: String,
                                 @Query("ItemType") type: MediaItemType): Single<Response<ResultEntity?>>

}
