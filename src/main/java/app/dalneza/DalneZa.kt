/*
 * Wraps the remote sync service in one shared singleton and gives callers one
 * Observable<CommonResponse<...>> per service endpoint. Most uploads put their data under a single
 * JSON key in a HashMap, turn it into an application/json body through toRequestBody, and call the
 * matching service method. Most fetches pass their string arguments straight to the service. Every
 * result, from the network or built locally, goes through RxTransformers.getIoTransformer before
 * it is returned. Each single-item upload hands off to its list variant, and check-in uploads are
 * the only path that can return without a network call.
 */
package app.dalneza

import app.network2.CommonResponse
import app.rxutil.RxTransformers
import com.minovex.library.common.network.bean.Status
import com.selravel.bean.AmenInfoData
import com.selravel.bean.FavoriteInfoData
import com.selravel.bean.KjvApiConfigBean
import com.selravel.bean.KjvFavoriteBean
import com.selravel.bean.MarkData
import com.selravel.bean.ServerBibleProgress
import com.selravel.bean.ServerOpenAppRecord
import com.selravel.bean.ServerPlanData
import com.selravel.bean.ServerWeekData
import com.selravel.bean.dao.AmenInfoDbTable
import com.selravel.bean.dao.VelbeRiaInfoDbTable
import com.selravel.bean.db.model.OpenAppRecord
import com.selravel.bean.db.model.WeekData
import com.selravel.velberia.model.Marker
import com.selravel.debug.AmenInfoFilter
import com.selravel.home.model.BreadBean
import com.selravel.login.model.LoginResponse
import com.selravel.plan.entity.MyPlan
import com.selravel.utils.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import rx.Observable

object DalneZa {
    /**
     * This is resolved once, on first access to DalneZa, and every call then shares that
     * instance.
     */
    private val kjvApi: network.DalneZa = StagingApiClient.getInstance().getService()

    /**
     * Upload a batch of open app records for bulk sync
     */
    fun uploadOpenAppRecords(openAppRecords: List<OpenAppRecord>): Observable<CommonResponse<Void>> {
        // The payload is sent as {"open_date_list": [...]}; an empty list still produces a request
        // here, unlike the check-in upload.
        val map = HashMap<Any, Any>()
        map.put("open_date_list", openAppRecords)
        return kjvApi.uploadOpenDate(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    fun uploadPlan(myPlan: MyPlan): Observable<CommonResponse<Void>> {
        // Wrapping the plan in a one-element list lets the service receive the same plan_list
        // shape for single and batch uploads.
        return uploadPlans(listOf(myPlan))
    }

    fun uploadPlans(myPlans: List<MyPlan>): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        map.put("plan_list", myPlans)
        return kjvApi.uploadPlan(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    fun syncAll(): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        return kjvApi.deleteUser(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }


    fun fetchBreadBean(date: String, type: String): Observable<CommonResponse<BreadBean>> {
        return kjvApi.fetchBread(date, type)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchAmenInfo(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<AmenInfoData>> {
        // Both sync arguments are forwarded unchanged; the other two-argument fetch methods below
        // follow this same pattern, each against its own service endpoint.
        return kjvApi.fetchCheckin(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchBibleProgress(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<ServerBibleProgress>> {
        return kjvApi.fetchBibleProgress(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchMarkData(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<MarkData>> {
        return kjvApi.fetchTextMark(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchWeekData(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<ServerWeekData>> {
        return kjvApi.fetchDuration(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchFavoriteInfo(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<FavoriteInfoData>> {
        return kjvApi.fetchFavorites(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchKjvApiConfig(): Observable<CommonResponse<KjvApiConfigBean>> {
        return kjvApi.fetchConf()
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * The start date is always sent empty.
     */
    fun fetchOpenAppRecords(endTime: String): Observable<CommonResponse<ServerOpenAppRecord>> {
        // endTime is the only caller value that reaches the request.
        return kjvApi.fetchOpenDate("", endTime)
            .compose(RxTransformers.getIoTransformer())
    }

    fun fetchPlanData(
        last_sync_time: String,
        last_sync_id: String
    ): Observable<CommonResponse<ServerPlanData>> {
        return kjvApi.fetchPlan(last_sync_time, last_sync_id)
            .compose(RxTransformers.getIoTransformer())
    }


    fun uploadDailyRecord(date: String?, type: String): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The map is typed HashMap<Any, Any> and cannot hold a null value, so a missing date
        // becomes an empty string: date = null with type "x" is sent as {"date": "", "type": "x"}.
        if (date == null) map.put("date", "") else map.put("date", date)
        map.put("type", type)
        return kjvApi.likeBread(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Login with an id token
     */
    fun loginWithIdToken(idToken: String): Observable<CommonResponse<LoginResponse>> {
        // The token is put into the body exactly as given, with no blank or format check before
        // the request.
        val map = HashMap<Any, Any>()
        map.put("idToken", idToken)
        return kjvApi.login(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Every upload method builds its body here, so a change to serialization or media type affects
     * all of them at once.
     */
    fun toRequestBody(requestBodyRes: Map<Any, Any>?): RequestBody {
        // The media type comes from a constant string, so the parse happens on every call but
        // always gets the same input.
        val type = "application/json".toMediaTypeOrNull()
        val json = GsonUtil.toJson(requestBodyRes)
        return RequestBody.create(type, json)
    }

    /**
     * The body is built the same way as in uploadDailyRecord, but it goes to the shareBread
     * endpoint instead of likeBread.
     */
    fun uploadDailyStat(date: String?, type: String): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        if (date == null) map.put("date", "") else map.put("date", date)
        map.put("type", type)
        return kjvApi.shareBread(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Upload amen info
     */
    fun uploadAmenInfo(amenInfoData: AmenInfoDbTable): Observable<CommonResponse<Void>> {
        return uploadAmenInfos(listOf(amenInfoData))
    }

    /**
     * Upload amen info; answers locally with a success status when nothing is left after filtering
     */
    fun uploadAmenInfos(amenInfoDatas: List<AmenInfoDbTable>): Observable<CommonResponse<Void>> {
        // Only records that survive AmenInfoFilter are sent. If three records are passed and the
        // filter drops all three, the empty branch below runs and no request is made.
        val list = AmenInfoFilter.filterRecords(amenInfoDatas)
        if (list.isEmpty()) {
            // The response is built by hand with status code 0, so callers cannot tell it apart
            // from a server reply that carries the same code.
            val response = CommonResponse<Void>()
            val status = Status()
            status.code = 0
            response.status = status
            // It goes through the same transformer as the network branch, so both branches hand
            // back a chain of the same form.
            return Observable.just(response)
                .compose(RxTransformers.getIoTransformer())
        } else {
            val map = HashMap<Any, Any>()
            // Only the filtered list goes under checkin_history, not the original input.
            map.put("checkin_history", list)
            return kjvApi.uploadCheckin(toRequestBody(map))
                .compose(RxTransformers.getIoTransformer())
        }
    }

    /**
     * Upload  bible read info
     */
    fun uploadVelbeRiaInfo(amenInfoData: VelbeRiaInfoDbTable): Observable<CommonResponse<Void>> {
        return uploadVelbeRiaInfos(listOf(amenInfoData))
    }

    /**
     * Upload bible read info
     */
    fun uploadVelbeRiaInfos(amenInfoDatas: List<VelbeRiaInfoDbTable>): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The rows are serialized as given under progress_list, with no filtering, unlike the
        // check-in path.
        map.put("progress_list", amenInfoDatas)
        return kjvApi.uploadBibleProgress(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Upload marker
     */
    fun uploadMarker(amenInfoData: Marker): Observable<CommonResponse<Void>> {
        return uploadMarkers(listOf(amenInfoData))
    }

    /**
     * Upload markers
     */
    fun uploadMarkers(amenInfoDatas: List<Marker>): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The markers go under textmark_list and reach the service through uploadTextMark.
        map.put("textmark_list", amenInfoDatas)
        return kjvApi.uploadTextMark(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Upload  week data
     */
    fun uploadWeekData(weekData: WeekData): Observable<CommonResponse<Void>> {
        return uploadWeekDatas(listOf(weekData))
    }

    /**
     * Upload week data
     */
    fun uploadWeekDatas(weekDatas: List<WeekData>): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The week entries go under duration_list and reach the service through uploadDuration.
        map.put("duration_list", weekDatas)
        return kjvApi.uploadDuration(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    /**
     * Upload  favorite
     */
    fun uploadFavorite(amenInfoData: KjvFavoriteBean): Observable<CommonResponse<Void>> {
        return uploadFavorites(listOf(amenInfoData))
    }

    /**
     * Upload favorite
     */
    fun uploadFavorites(amenInfoDatas: List<KjvFavoriteBean>): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The favorites go under favorite_list and reach the service through uploadFavorite.
        map.put("favorite_list", amenInfoDatas)
        return kjvApi.uploadFavorite(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }

    fun uploadConfig(requestBodyRes: KjvApiConfigBean): Observable<CommonResponse<Void>> {
        val map = HashMap<Any, Any>()
        // The body nests the whole bean under conf and uses the same KjvApiConfigBean type that
        // fetchKjvApiConfig returns.
        map.put("conf", requestBodyRes)
        return kjvApi.uploadConf(toRequestBody(map))
            .compose(RxTransformers.getIoTransformer())
    }


    /**
     * Upload single open app record
     */
    fun uploadOpenAppRecord(openAppRecord: OpenAppRecord): Observable<CommonResponse<Void>> {
        // It goes through uploadOpenAppRecords, so a single record is still sent as a one-element
        // open_date_list.
        return uploadOpenAppRecords(listOf(openAppRecord))
    }

}
