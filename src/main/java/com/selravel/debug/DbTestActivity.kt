/*
 * Debug screen that inserts amen-info rows typed as "userid,date" through the DAO session from
 * DbManager, dumps every stored row to the log as JSON, and starts a data sync. The view binding
 * set in onCreate is the only state, and insertAmenInfo reads its text field, so onCreate must
 * have run before any handler fires.
 */
package com.selravel.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.minovex.library.base.GsonUtil
import com.minovex.library.base.ToastUtil
import com.selravel.base.BaseActivity
import com.selravel.bean.dao.AmenInfoDbTable
import app.binding.ActivityDbTestBinding
import db2.DbManager
import logging2.Logger2
import sync.DataSync

class DbTestActivity : BaseActivity() {

    private val tag = DbTestActivity::class.java.simpleName

    private lateinit var binding : ActivityDbTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        binding = ActivityDbTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
/////////////////////////////////////////////////////////////////////////////////AmenInfoDbTable///////////////////////////////////////////////////////////////////

    fun insertAmenInfo(view: View) {
            // Example: " 123456 , 20190101" splits into two parts, which trim to userId "123456"
            // and date "20190101". An empty field, text without a comma, or "a,b,c" gives a part
            // count other than 2 and only shows the format toast. Nothing is inserted in those
            // cases.
            val content: CharSequence = binding.contentEt.text
            val strings = content.toString().split(",")
            when{
                strings.size!=2 -> ToastUtil.showLongToast("输入不正确，格式是：userid,date，例如：123456,20190101")
                else -> {
                    val amenInfoDao = DbManager.getDaoSession().amenInfoDbTableDao
                    amenInfoDao.insert(AmenInfoDbTable().apply {
                        this.userId = strings[0].trim()
                        this.date = strings[1].trim()
                    })
                }
            }


    }


    /**
     * loadAll returns every row in the table, and GsonUtil serializes the whole list into a single
     * log line.
     */
    fun printAmenInfo(view: View) {
        val list = DbManager.getDaoSession().amenInfoDbTableDao.loadAll()
        Logger2.error(tag,GsonUtil.toJson(list))
    }

    //////////////////////////////////////////////////////////////////////////////////////数据同步测试///////////////////////////////////////////////////////////////////

    fun dataSyncTest(view: View) {
        DataSync.startSync(1)
    }


    companion object {

        fun start(context: Context) {
            val intent = Intent(context, DbTestActivity::class.java)
            context.startActivity(intent)
        }
    }



}
