/*
 * Debug screen whose public View-taking methods each either fire one DalneZa request or read local
 * data, then write what comes back to Logger2 under the class tag. The request methods share one
 * pattern: build or fetch a payload, call the DalneZa method, and subscribe an anonymous
 * ResponseSubscriber whose onFailure and onSuccess only log. The class keeps no state besides tag,
 * and onCreate only applies edge-to-edge and sets the layout. None of these handler methods is
 * called from inside the class.
 */
package com.selravel.debug

import app.amen.AmenInfoBiz
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dalneza.DalneZa
import com.minovex.library.base.GsonUtil
import com.selravel.base.BaseActivity
import com.selravel.bean.AmenInfoData
import com.selravel.bean.FavoriteInfoData
import com.selravel.bean.KjvApiConfigBean
import com.selravel.bean.KjvFavoriteBean
import com.selravel.bean.MarkData
import com.selravel.bean.ServerBibleProgress
import com.selravel.network.bean.ResponseSubscriber
import app.remind.RemindConfigManager
import logging2.Logger2
import marker.MarkerRepository
import app.network2.CommonResponse
import resources.R
import sync.DataSync

class ApiTestActivity : BaseActivity(){
    /**
     * The simple class name, "ApiTestActivity", is the tag for every log line here.
     */
    val tag: String = ApiTestActivity::class.java.simpleName


    /**
     * 查看本地配置
     */
    fun checkLocalConfig(view: View) {
        val config = RemindConfigManager.getConfig()
        Logger2.error(tag,GsonUtil.toJson(config))
    }

    /**
     * Any running sync is cancelled before a new one starts with argument 1.
     * DbTestActivity.dataSyncTest starts one without cancelling first.
     */
    fun dataSyncTest(view: View) {
        DataSync.cancelSync()
        DataSync.startSync(1)
    }
    /**
     * 配置文件下载
     */
    fun downloadConfigTest(view: View) {
        // The result arrives in the subscriber callbacks, not as a return value, so this method
        // returns as soon as the subscription is made.
        DalneZa.fetchKjvApiConfig().subscribe(object : ResponseSubscriber<CommonResponse<KjvApiConfigBean>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<KjvApiConfigBean>?) {
                // A null response is skipped, so nothing is logged for it. Otherwise, data goes
                // through a string template, which prints "null" if data itself is null.
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }


    /**
     * amen
     */
    fun uploadAmenTest(view: View) {
        // Only element 0 of the result is uploaded, so at least one stored amen info must exist
        // when this runs.
        val amenInfos = AmenInfoBiz.getAmenInfos(10)
        DalneZa.uploadAmenInfo(amenInfos[0]).subscribe(object : ResponseSubscriber<CommonResponse<Void>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<Void>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

    fun getAmenTest(view: View) {
        // Both query arguments are passed as empty strings, and the same holds for the other fetch
        // tests below.
        DalneZa.fetchAmenInfo("","").subscribe(object : ResponseSubscriber<CommonResponse<AmenInfoData>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<AmenInfoData>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

    /**
     * favorite
     */
    fun uploadFavoriteTest(view: View) {
        // Two sample favorites with distinct type and title, both marked not deleted. Each reads
        // the clock separately, so their update_time values can differ slightly.
        val favoriteBeans = arrayOf(KjvFavoriteBean().apply {
            deleted = 0
            type = "VOD"
            title = "20201011"
            update_time = System.currentTimeMillis()

        },KjvFavoriteBean().apply {
            deleted = 0
            type = "VOD_NIGHT"
            title = "20201012"
            update_time = System.currentTimeMillis()
        })
        // The array is passed to the upload as a List view.
        DalneZa.uploadFavorites(favoriteBeans.asList()).subscribe(object : ResponseSubscriber<CommonResponse<Void>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<Void>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

     fun getFavoriteTest(view: View) {
        DalneZa.fetchFavoriteInfo("","").subscribe(object : ResponseSubscriber<CommonResponse<FavoriteInfoData>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<FavoriteInfoData>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

    /**
     * configUpload
     */
    fun uploadConfigTest(view: View) {
        // The config is edited before upload: the theme is set to 3 and its modify time is stamped
        // with the current clock, so the change carries a fresh timestamp.
        val config = RemindConfigManager.getConfig()
        config.setBibleTheme(3)
        config.setBibleThemeModifyTime(System.currentTimeMillis())
        DalneZa.uploadConfig(config).subscribe(object : ResponseSubscriber<CommonResponse<Void>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<Void>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

    /**
     * 获取阅读进度
     */
    fun getVelbeRiaTest(view: View) {
        DalneZa.fetchBibleProgress("","").subscribe(object : ResponseSubscriber<CommonResponse<ServerBibleProgress>>() {
            override fun onFailure(e: Throwable?) {
                // This is the only failure handler that logs the exception itself. Kotlin's
                // nullable toString turns a null e into the text "null".
                Logger2.error(tag,e.toString())
            }

            override fun onSuccess(response: CommonResponse<ServerBibleProgress>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }
    fun getBibleMarkTest(view: View) {
        DalneZa.fetchMarkData("","").subscribe(object : ResponseSubscriber<CommonResponse<MarkData>>() {
            override fun onFailure(e: Throwable?) {
                Logger2.error(tag,"request error")
            }

            override fun onSuccess(response: CommonResponse<MarkData>?) {
                response?.let {
                    Logger2.error(tag, "${it.data}")
                    Logger2.error(tag,"request error")
                }
            }

        })
    }

    fun getLocalBibleOperateData(view: View) {
        // Reads the local MarkerRepository with two fixed range bounds and logs the list's
        // toString. No network request is involved.
        val markers = MarkerRepository.getInstance().getMarkersInRange(1577808000000, 1612108799215)
        Logger2.error(tag,markers.toString())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is applied to the window before the layout is set.
        setupEdgeToEdge(window)
        setContentView(R.layout.activity_api_test)
    }

    companion object {

        /**
         * Builds a plain explicit intent with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, ApiTestActivity::class.java)
            context.startActivity(intent)
        }
    }

}
