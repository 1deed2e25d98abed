/*
 * Declares the Retrofit HTTP endpoints for wallpapers, packs, accounts, coins, likes, follows,
 * blocking and uploads as suspend functions. Every call except getServerTime returns its payload
 * wrapped in ApiResponse; getServerTime fetches from a full URL that the caller supplies. Paging
 * uses an offset plus a page size whose query name differs per endpoint, and the companion's
 * create() supplies an implementation.
 */
package com.tallatro.wallpaper.data.source

import com.tallatro.wallpaper.data.model.ServerTime
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiCoins
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiUploadPicture
import com.tallatro.wallpaper.data.model.api.ApiUploadResult
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackData
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaperData
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface WallpaperService {

	/**
	 * This endpoint, getWallpapers, getCategoryWallpapers, getCoupleWallpaperData,
	 * getChargePackData and getUnlockedWallpapers send fetch_size, while the user-list endpoints
	 * send fetchSize; the server sees the exact name, so a copied method must keep its own
	 * spelling.
	 */
	@GET("/v1/api/{resource_type}/page/{page_name}")
	suspend fun getOldWallpapers(
		@retrofit2.http.Path("resource_type") resourceType: String,
		@retrofit2.http.Path("page_name") pageName: String,
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int,
	): ApiResponse<ApiWallpaper>


	@GET("/v1/api/wallpaper/page/new/{page_name}")
	suspend fun getWallpapers(
		@retrofit2.http.Path("page_name") pageName: String,
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int,
		@Query("source_width") sourceWidth: Int,
		@Query("source_height") sourceHeight: Int
	): ApiResponse<ApiFeedWallpaper>

	/**
	 * fetchSize defaults to 20, but it sits before other parameters, so callers that skip it must
	 * name the arguments after it.
	 */
	@GET("/v1/api/wallpaper/category/new/{category_key}/resources")
	suspend fun getCategoryWallpapers(
		@retrofit2.http.Path("category_key") categoryKey: String,
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int = 20,
		@Query("source_width") sourceWidth: Int,
		@Query("source_height") sourceHeight: Int
	): ApiResponse<ApiFeedWallpaper>

	@GET("/v1/api/pack/page/double")
	suspend fun getCoupleWallpaperData(
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int,
	): ApiResponse<CoupleWallpaperData>


	/**
	 * Height is declared before width here, the reverse of the other sized endpoints, so
	 * positional callers must pass height first.
	 */
	@GET("/v1/api/wallpaper/{key}/resource")
	suspend fun getWallpaper(
		@retrofit2.http.Path("key") key: String,
		@Query("source_height") sourceHeight: Int,
		@Query("source_width") sourceWidth: Int
	): ApiResponse<ApiItemWrapper>

	/**
	 * The page size defaults to 30 and is sent under the key fetchSize.
	 */
	@GET("/v1/api/user/resources/public")
	suspend fun getPublishWallpapers(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int = 30,
	): ApiResponse<ApiFeedList>

	@GET("/v1/api/user/resources/public/other")
	suspend fun getUserWallpapers(
		@Query("designerKey") userId: String,
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int = 30,
	): ApiResponse<ApiFeedList>



	/**
	 * The caller builds the multipart part list, and the parts are sent in list order.
	 */
	@Multipart
	@POST("/v1/api/userDiy/saveDiy")
	suspend fun uploadDiyWallpaper(
		@Part parts: List<MultipartBody.Part>
	): ApiResponse<DiyUploadResult>

	@POST("/v1/api/userDiy/publish")
	suspend fun diyPublish(
		@Body body: JsonObject,
	): ApiResponse<Unit>


	@POST("/v1/api/userDiy/deletePublished")
	suspend fun diyDeletePublish(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@Multipart
	@POST("/v1/api/uploadFile/uploadClient")
	suspend fun uploadPicture(
		@Part parts: List<MultipartBody.Part>
	): ApiResponse<ApiUploadPicture>

	/**
	 * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
	 * base URL's path rather than the host root.
	 */
	@Multipart
	@POST("v1/api/wallpaper/user/upload")
	suspend fun uploadWallpaper(
		@Part parts: List<MultipartBody.Part>
	): ApiResponse<ApiUploadResult>

	/**
	 * Uses the same path as PATH_REGISTER but as a separate literal, so changing one leaves the
	 * other as it is.
	 */
	@POST("/v1/api/user/register")
	suspend fun userRegister(
		@Body body: JsonObject,
	): ApiResponse<UserInfo>

	/**
	 * PATH_LOGIN must stay const because annotation arguments need compile-time constants; this
	 * call sends no body.
	 */
	@POST(PATH_LOGIN)
	suspend fun getUserInfo(): ApiResponse<UserInfo>



	@POST("/v1/api/user/otherHome")
	suspend fun getUserInfoByKey(
		@Body body: JsonObject,
	): ApiResponse<UserInfo>

	@GET("/v1/api/user/point/get")
	suspend fun getCoins(): ApiResponse<ApiCoins>

	@POST("/v1/api/user/point/modify")
	suspend fun modifyCoins(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@GET("/v1/api/user/followingList")
	suspend fun getFollowings(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int,
	): ApiResponse<ApiFollow>

	@POST("/v1/api/user/follow")
	suspend fun follow(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@GET("/v1/api/user/followerList")
	suspend fun getFollowers(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int,
	): ApiResponse<ApiFollow>

	@POST("/v1/api/user/report")
	suspend fun report(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@POST("/v1/api/user/unlock")
	suspend fun unlockedWallpaper(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	/**
	 * Answers with a list of strings, unlike the single unlock, which returns Unit.
	 */
	@POST("/v1/api/user/unlock/batch")
	suspend fun batchUnlock(
		@Body body: JsonObject,
	): ApiResponse<List<String>>

	@GET("/v1/api/pack/page/charge")
	suspend fun getChargePackData(
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int,
	): ApiResponse<ChargePackData>

	@POST("/v1/api/user/collect")
	suspend fun likedWallpaper(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@GET("/v1/api/user/collect/list")
	suspend fun getLikedWallpapers(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int,
	): ApiResponse<ApiFeedList>

	/**
	 * Takes a JsonObject body and answers with a string list.
	 */
	@POST("/v1/api/user/collect/batch")
	suspend fun syncLikedWallpapers(
		@Body body: JsonObject,
	): ApiResponse<List<String>>

	@POST("/v1/api/user/collect/cancel")
	suspend fun disLikedWallpaper(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@GET("/v1/api/user/unlock/list")
	suspend fun getUnlockedWallpapers(
		@Query("offset") offset: Int,
		@Query("fetch_size") fetchSize: Int = 20,
	): ApiResponse<ApiFeedList>

	@POST("/v1/api/user/update")
	suspend fun userUpdateInfo(
		@Body body: ApiReqUserInfo,
	): ApiResponse<Unit>

	@POST("/v1/api/user/block/blockUser")
	suspend fun blockUser(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@POST("/v1/api/user/block/blockResource")
	suspend fun blockResource(
		@Body body: JsonObject,
	): ApiResponse<Unit>

	@GET("/v1/api/user/blockList")
	suspend fun getBlockedUsers(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int,
	): ApiResponse<ApiBlockedAuthor>

	@GET("/v1/api/user/block/resourceList")
	suspend fun getBlockedWallpapers(
		@Query("offset") offset: Int,
		@Query("fetchSize") fetchSize: Int,
		@Query("source_width") sourceWidth: Int,
		@Query("source_height") sourceHeight: Int
	): ApiResponse<ApiFeedList>

	@GET
	suspend fun getServerTime(
		@Url url: String,
	): ServerTime

	companion object {
		const val RESOURCE_TYPE_CHARGE = "charge"
		const val RESOURCE_TYPE_WALLPAPER = "wallpaper"
		const val PATH_LOGIN = "/v1/api/user/login"
		const val PATH_REGISTER = "/v1/api/user/register"

		/**
		 * Each call constructs a new WallpaperServiceProvider; no instance is cached here.
		 */
		fun create(): WallpaperService = com.tallatro.wallpaper.data.source.remote.WallpaperServiceProvider()

	}
}
