/*
 * Runs a code-scanning screen whose behaviour depends on the "source" extra it was started with. A
 * decoded text must contain "sourceCode=" after at least one character. The part after it is sent
 * to one of three ApiService queries while a loading dialog is shown. The reply reaches
 * onResponse, which reads code and message with fastjson and maps the whole body with Moshi only
 * on code 200. Depending on the source, the screen either returns a result and finishes, or checks
 * the code and appends it to the ScanAdapter list; every rejection shows a toast and calls
 * restartScan.
 */
package com.syvefen.traceability.scan

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.alibaba.fastjson.JSON
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.example.lib_qr.scan.OnRxScanerListener
import com.google.zxing.Result
import com.syvefen.lib_common_ui.loading.ICancelListener
import app.loading.LoadingDialog
import app.statusbar.StatusBarCompat
import app.statusbar.StatusBarHelper
import app.scan.ClickListenerAdapter
import app.scan.PictureClickListener
import app.scan.ScanResultClickListener
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import app.remote.api.ApiService
import app.response.ResponseCodeHandler
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.search.EncaseBean
import com.syvefen.traceability.search.EncaseScannerBean
import com.syvefen.traceability.search.SearchBean
import com.syvefen.traceability.search.SearchData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ScanBaseActivity : BaseActivityScanerCode(), OnRxScanerListener, StringRequestListener, ICancelListener {

    /**
     * Holds the accepted codes for sources 1, 2 and 5. isExist on it is the duplicate guard, and
     * adapterOf hands out this same instance.
     */
    private val mAdapter: ScanAdapter = ScanAdapter()
    /**
     * Set from the "source" extra in initWidget, or -1 when the extra is missing. It picks both
     * the query in onSuccess and the reply parser in onResponse.
     */
    private var sourceType = 0

    /**
     * Only failures of type PICTURE are reported; other failure types pass without any message.
     */
    override fun onFail(type: String?, message: String?) {
        // Decoding a picture failed
        if (PICTURE == type) {
            showRadiusToast(getString(R.string.unidentifiable_two))
        }
    }

    /**
     * Cancels AndroidNetworking requests tagged selectCode. A cancelled request then reaches
     * onError, which skips the toast for requestCancelledError.
     */
    override fun onLoadingCancel() {
        AndroidNetworking.cancel("selectCode")
    }

    override fun initWidget() {
        StatusBarCompat.setTransparentStatusBar(this, true)
        StatusBarHelper.setStatusBarDefaults(this)
        findViewById<RecyclerView>(R.id.recycler).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
        // Registers this activity so that scan results arrive in onSuccess and onFail.
        setScanerListener(this)
        val backView = findViewById<ImageView>(R.id.back)
        // Must be read before the back listener below, which receives it.
        sourceType = intent.getIntExtra("source", -1)
        backView.setOnClickListener(ClickListenerAdapter(ScanResultClickListener(this, sourceType)))
        findViewById<TextView>(R.id.pic).setOnClickListener(
            ClickListenerAdapter(
                PictureClickListener(
                    this
                )
            )
        )
    }

    override fun onSuccess(type: String?, result: Result?) {
        Log.e("onSuccess", "onSuccess---$type   $result")
        result?.let {
            val resultValue = it.text
            // For "prefix?sourceCode=ABC" the index is 7, and the value taken from index 18 is
            // "ABC". A text that starts with sourceCode= gives 0 and is rejected like one without
            // it. The substring runs to the end, so anything after the code stays in the value.
            val index = resultValue.indexOf("sourceCode=")
            if (index > 0) {
                // Sources 4 and 5 have their own queries; every other source, including a missing
                // one, uses selectOutboundCode.
                when (sourceType) {
                    4 -> {
                        val codeValue = resultValue.substring(index + "sourceCode=".length)
                        LoadingDialog.show(this, this)
                        ApiService.queryUnboundPacking(codeValue, this)
                    }

                    5 -> {
                        val sourceCode = resultValue.substring(index + "sourceCode=".length)
                        LoadingDialog.show(this, this)
                        ApiService.queryUnboundSourceCode(sourceCode, this)
                    }

                    else -> {
                        val sourceCode = resultValue.substring(index + "sourceCode=".length)
                        LoadingDialog.show(this, this)
                        ApiService.selectOutboundCode(sourceCode, this)
                    }
                }


            } else {
                showRadiusToast(getString(R.string.unidentifiable))
                restartScan()
            }
        }

    }

    override fun onResponse(response: String) {
        // The dialog is dismissed first so that every branch below, success or rejection, leaves
        // no dialog open.
        LoadingDialog.dismissAll()
        Log.e("onResponse", "response---$response")
        when (sourceType) {
            4 -> {
                // fastjson reads only code and message, so a failed reply is reported without
                // being mapped to EncaseBean. On 200, Moshi parses the body again into the typed
                // bean.
                val jsonObject = JSON.parseObject(response)
                val code = jsonObject.getIntValue("code")
                val message = jsonObject.getString("message")
                val result = if (code == 200) {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(EncaseBean::class.java).fromJson(response)
                } else {
                    showRadiusToast(message)
                    ResponseCodeHandler.handleResponseCode(code)
                    null
                }
                // A null from fromJson lands in the restart below, and result.code is checked
                // again after the Moshi mapping.
                if (null != result) {
                    if (result.code != 200) {
                        Log.e("onResponse", "response---${result.message}")
                        showRadiusToast(result.message)
                        restartScan()
                    } else {
                        // Success hands EncaseBean.data back to the caller under encasebean and
                        // closes the screen; nothing is added to the list for source 4.
                        val intent = Intent()
                        intent.putExtra("encasebean", result.data)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    Log.e("onResponse", "response---null")
                    restartScan()
                }
            }
            5 -> {
                val jsonObject = JSON.parseObject(response)
                val code = jsonObject.getIntValue("code")
                val message = jsonObject.getString("message")
                val result = if (code == 200) {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(EncaseScannerBean::class.java).fromJson(response)
                } else {
                    showRadiusToast(message)
                    ResponseCodeHandler.handleResponseCode(code)
                    null
                }
                if (null != result) {
                    // A 200 reply with no data is treated like a failure and shown with its own
                    // message.
                    if (result.code != 200 || result.data == null) {
                        showRadiusToast(result.message)
                        restartScan()
                    } else {
                        // Duplicates are judged by data.id against the ids already listed, so the
                        // same code scanned twice is toasted and skipped.
                        if (mAdapter.isExist(result.data?.id)) {
                            showRadiusToast(getString(R.string.repeat_select_code))
                            restartScan()
                        } else {
                            // The !! calls rest on the data == null check above, because
                            // result.data is not reassigned in between.
                            mAdapter.addData(
                                Code(
                                    result.data!!.id,
                                    isNewRecord = result.data!!.isNewRecord,
                                    sourceCode = result.data!!.sourceCode,
                                    createDate = result.data!!.createDate
                                )
                            )
                            onCodeAdded()
                        }
                    }
                } else restartScan()
            }
            else -> {
                val jsonObject = JSON.parseObject(response)
                val code = jsonObject.getIntValue("code")
                val message = jsonObject.getString("message")
                val result = if (code == 200) {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(SearchBean::class.java).fromJson(response)
                } else {
                    showRadiusToast(message)
                    ResponseCodeHandler.handleResponseCode(code)
                    null
                }
                if (null != result) {
                    // There is no restart here because dispatchData decides; it also handles a
                    // null data.
                    dispatchData(result.data)
                } else restartScan()
            }
        }
    }

    override fun onError(anError: ANError) {
        LoadingDialog.dismissAll()
        // Scanning restarts after any error, cancelled or not.
        if ("requestCancelledError" != anError.errorDetail)
            showRadiusToast(anError.errorDetail)
        restartScan()
    }

    private fun dispatchData(data: SearchData?) {
        if (null == data) {
            showRadiusToast(getString(R.string.unidentifiable))
            restartScan()
            return
        }
        // "source" tells which screen started the scan
        when (intent.getIntExtra("source", -1)) {
            1 -> dispatchBind(data)
            2 -> dispatchPut(data)
            3 -> dispatchSearch(data)
        }
    }

    /**
     * Checks run in order and the first failure wins: bindStatus "2" or "0", outboundStatus "1",
     * then a sourceCodeId already listed. For example, bindStatus "1" with outboundStatus "0" and
     * a new id is added.
     */
    private fun dispatchPut(data: SearchData) {
        if (data.bindStatus == "2") {
            showRadiusToast(getString(R.string.put_bound_tips))
            restartScan()
            return
        }

        if (data.bindStatus == "0") {
            showRadiusToast(getString(R.string.put_unbound_tips))
            restartScan()
            return
        }

        if (data.outboundStatus == "1") {
            showRadiusToast(getString(R.string.put_outbound_tips))
            restartScan()
            return
        }

        if (mAdapter.isExist(data.sourceCodeId)) {
            showRadiusToast(getString(R.string.repeat_select_code))
            restartScan()
            return
        }
        // The sourceCreateDate millis become text here so that ScanAdapter can split them into
        // date and time lines. goodsPicture fills both picture fields.
        mAdapter.addData(
            Code(
                data.sourceCodeId,
                isNewRecord = data.isNewRecord,
                goodsPicture = data.goodsPicture,
                pictureList = data.goodsPicture,
                brandName = data.brandName,
                goodsCode = data.goodsCode,
                goodsTitle = data.goodsTitle,
                sourceCode = data.sourceCode,
                createDate = TimeUtils.millis2String(data.sourceCreateDate)
            )
        )
        onCodeAdded()
    }

    private fun dispatchSearch(data: SearchData) {
        // Source 3 runs no status or duplicate checks; the whole SearchData goes back under
        // "data".
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    /**
     * Follows the same pattern as dispatchPut, but rejects bindStatus "1" and "0" and ignores
     * outboundStatus. The added Code carries no goods fields.
     */
    private fun dispatchBind(data: SearchData) {
        if (data.bindStatus == "1") {
            showRadiusToast(getString(R.string.out_tips))
            restartScan()
            return
        }

        if (data.bindStatus == "0") {
            showRadiusToast(getString(R.string.unbund_tips))
            restartScan()
            return
        }

        if (mAdapter.isExist(data.sourceCodeId)) {
            showRadiusToast(getString(R.string.repeat_select_code))
            restartScan()
            return
        }
        mAdapter.addData(
            Code(
                data.sourceCodeId,
                isNewRecord = data.isNewRecord,
                sourceCode = data.sourceCode,
                createDate = TimeUtils.millis2String(data.sourceCreateDate)
            )
        )
        onCodeAdded()
    }

    /**
     * Returns the activity's own mAdapter, not a copy, so the caller sees every code added so far.
     */
    companion object {
        /** The list of scanned codes, handed back when the screen closes. */
        fun adapterOf(activity: ScanBaseActivity): ScanAdapter = activity.mAdapter
    }

}
