/*
 * Sends an "actRegister" JSON-RPC request to the /sony/accessControl/ path of a given TV address
 * over OkHttp and reports the outcome to a callback as a map. Optional Authorization and Cookie
 * headers come from the input map. A successful reply passes back the first Set-Cookie value, and
 * a transport failure yields a map with codeError 500. A companion object builds a PIN-entry
 * dialog whose OK handler reads and Base64-encodes the typed PIN, and showDialogPinCode posts that
 * dialog onto the UI thread of the Activity given as context.
 */
package com.elvebex.universalremote.deviceService

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.Gson
import com.elvebex.universalremote.R
import kotlin.random.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.Base64

class Sony {

    /**
     * msg must hold "id" as Int and "nameDevice" as String, or the casts below throw. cb is called
     * from OkHttp's background callback thread, not the UI thread.
     */
    fun somethingUsefulSony(msg: Map<String, Any>, client: OkHttpClient, cb: (Map<String,Any>) -> Unit) {
        var id = msg["id"] as Int
        // For example, id 48213 gives "TV Remote: 48213", and both params entries share this
        // client id.
        val clientId = "TV Remote: $id"
        val nameDevice = msg["nameDevice"] as String
        val url = "http://${msg["address"]}/sony/accessControl/"

        val headersBuilder = Headers.Builder().apply {
            add("Connection", "keep-alive")
            add("Content-Type", "application/json")

            // Dùng safe-cast (as?) để an toàn tuyệt đối
            val codePin = msg["codePin"] as? String
            val cookie = msg["cookie"] as? String

            // Chỉ add Authorization nếu codePin khác null
            codePin?.let {
                // The value is added verbatim with no scheme prefix, so it must already be a
                // complete Authorization value.
                add("Authorization", it)
            }

            // Chỉ add Cookie nếu cookie khác null
            cookie?.let {
                add("Cookie", it)
            }
        }

        val headers = headersBuilder.build()

        // In JSON this becomes a two-element array: the client object first, then an array holding
        // the WOL function entry.
        val params = listOf(
            // Phần tử 1: Map
            mapOf("clientid" to clientId, "nickname" to nameDevice, "level" to "private"),
            // Phần tử 2: List chứa Map
            listOf(mapOf("clientid" to clientId, "value" to "yes", "nickname" to nameDevice, "function" to "WOL"))
        )

        val jsonBodyMap = mapOf(
            "id" to id,
            "method" to "actRegister",
            "version" to "1.0",
            "params" to params
        )
        val gson = Gson()
        // Produces a body shaped like
        // {"id":48213,"method":"actRegister","version":"1.0","params":[{...},[{...}]]}.
        val jsonString = gson.toJson(jsonBodyMap)

        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestBody = jsonString.toRequestBody(JSON)

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .headers(headers)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("somethingUsefulSony","onFailure: ${e.message}")
                // The type "authenRespone" differs from the type used in onResponse, so callers
                // can tell a network failure from an HTTP reply.
                cb(mapOf("type" to "authenRespone","id" to id,"nameDevice" to nameDevice, "codeError" to 500))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the block, so the body must be read inside it.
                response.use { response ->
                    val responseBody = response.body?.string()
                    // Đọc ra String và đóng resource ngay

                    val codeError = response.message
                    Log.d("somethingUsefulSony", "Response body: $responseBody")
                    Log.d("somethingUsefulSony", "Response body: $codeError")
                    // Every HTTP reply produces this map. Only a 2xx reply with at least one
                    // Set-Cookie header adds "cookie", so a 401 looks the same as any other failed
                    // status.
                    var result = mutableMapOf<String, Any>("type" to "authenRespone_get_cookie_sony","id" to id)
                    if (response.code ==401)
                    {
                        Log.d("somethingUsefulSony", "401")
                    }
                    else if (response.isSuccessful) {
                        val headerCookies = response.headers.values("Set-Cookie")
                        if (headerCookies.isNotEmpty()) {
                            // Only the first Set-Cookie value is kept, with attributes such as
                            // Path still attached.
                            result["cookie"] = headerCookies[0]
                        }
                    }
                    cb(result)
                }
            }
        })
    }

    /**
     * Each digit is drawn from 1..9, so the result lies between 11111 and 99999 and contains no
     * zero. For example, digits 4, 8, 2, 1, 3 give 48213.
     */
    fun generateRandomDeviceId(): Int {
        var value = 0
        for (i in 0 until 5) {
            value = value * 10 + Random.nextInt(1,10);
        }
        return value;
    }

    companion object {
        /**
         * The layout must contain btn_ok_connect, btn_cancel_connect and edt_pinCode, or
         * setOnClickListener fails on a null view. This must run on the UI thread.
         */
        private fun showPinCodeDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.item_input_pincode)

            val btnOK = dialog.findViewById<LinearLayout>(R.id.btn_ok_connect) // ID của nút OK trong XML


            val btnQuit = dialog.findViewById<LinearLayout>(R.id.btn_cancel_connect) // ID của nút Cancel trong XML

            val txtPinCode = dialog.findViewById<EditText>(R.id.edt_pinCode) // ID của EditText để nhập mã PIN
            btnOK.setOnClickListener { view -> onPinConfirmClick(dialog, txtPinCode, view) }
            btnQuit.setOnClickListener { view -> onPinCancelClick(dialog, view) }

            dialog.show()

        }

        private fun onPinConfirmClick(dialog: Dialog, txtPinCode: EditText, view: View) {
            dialog.dismiss()
            val raw = txtPinCode.text.toString()
            // Mã PIN được mã hoá Base64 nhưng kết quả chưa được sử dụng
            Base64.getEncoder().encodeToString(raw.toByteArray(Charsets.UTF_8))
        }

        @JvmStatic fun onPinCancelClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /** The PIN dialog's OK, under the name AndroidTvClickListener's default case calls. */
        @JvmStatic fun addUniversalItem(dialog: Dialog, txtPinCode: EditText, view: View) = onPinConfirmClick(dialog, txtPinCode, view)
    }
    private fun showDialogPinCode(client: OkHttpClient,context: Context,urlRespone:String){
        // The cast throws if context is not an Activity, for example an application context.
        val act = context as Activity  // hoặc (getContext() as Activity) nếu trong Fragment/View
        act.runOnUiThread {
            showPinCodeDialog(context)
        }
    }
}

// OkHttp 4's Kotlin names for the OkHttp 3.14 calls above.
private fun String.toMediaType(): MediaType = MediaType.get(this)
private fun String.toRequestBody(contentType: MediaType): RequestBody = RequestBody.create(contentType, this)
/**
 * These extensions let the code above use property syntax over OkHttp 3's getter methods.
 */
private val Response.body get() = body()
private val Response.message get() = message()
private val Response.code get() = code()
private val Response.headers get() = headers()
