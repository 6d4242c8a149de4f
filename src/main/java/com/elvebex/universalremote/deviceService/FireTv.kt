/*
 * Pairs a phone with a Fire TV over HTTP and then sends it remote-control requests. Pairing starts
 * when showActiveFireTv launches the remote app on port 8009, then connectFireTv asks the TV to
 * show a PIN. The PIN dialog passes the entered code to connectVerifyFireTV, whose reply is stored
 * by saveDevice. Later calls read the stored token by address from the device table and send it as
 * the x-client-token header; a Forbidden reply to a key action restarts pairing. Every request is
 * enqueued on OkHttp, so callbacks run off the main thread and hop to the UI thread before
 * touching views.
 */
package com.elvebex.universalremote.deviceService

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.Gson
import com.elvebex.universalremote.R
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.database.DeviceDao
import com.elvebex.universalremote.model.Device
import com.elvebex.universalremote.util.KeycodeFireTv
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.Singleton
import java.io.IOException
import kotlin.random.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * onBlackListener receives onBlack(0) each time nextHomeHandle runs; isCheckShoDiaLog decides
 * whether a successful pin/display reply opens the PIN dialog, so an instance built with the
 * default false only asks the TV to show the PIN.
 */
class FireTv(private val onBlackListener: OnBlackListener? = null, private val isCheckShoDiaLog: Boolean = false) {
    /**
     * The phone's manufacturer string, sent to the TV as friendlyName and saved as the device
     * name.
     */
    val deviceName: String = Build.MANUFACTURER
    /**
     * Path prefix for every request on port 8080, e.g. "$address:8080/v1/FireTV/text".
     */
    private val fireVersion = "v1"

    /**
     * Launch step of pairing: only a reason phrase containing "Created" leads on to connectFireTv;
     * any other reply or a network failure is just logged.
     */
    fun showActiveFireTv(address: String, client: OkHttpClient, context: Context) {
        var myUrl = "http://$address:8009"
        myUrl += "/apps/FireTVRemote"
        val requestBody = RequestBody.create(null, ByteArray(0))
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody)
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Xử lý khi yêu cầu thất bại
                Log.e("showActiveFireTv", "onFailure: " + e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                // message() is the HTTP reason phrase, not the body, so the check below tests the
                // status line text.
                val responseBody = response.message()
                response.close()
                Log.d("showActiveFireTv", "onResponse: $responseBody")
                if (responseBody.contains("Created")) {
                    connectFireTv(deviceName, address, client, context)
                }
            }
        })
    }

    /**
     * Same launch request as showActiveFireTv, used for an already paired device: it skips pairing
     * and goes straight to nextHomeHandle on "Created".
     */
    fun showActiveFireTvConnect(address: String, client: OkHttpClient, context: Context) {
        var myUrl = "http://$address:8009"
        myUrl += "/apps/FireTVRemote"
        val requestBody = RequestBody.create(null, ByteArray(0))
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody)
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Xử lý khi yêu cầu thất bại
                Log.e("showActiveFireTv", "onFailure: " + e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                // The database read and write run on OkHttp's callback thread; lastDateConnect is
                // updated on any response, even one that is not "Created".
                val dao: DeviceDao = AppDatabase.getDatabase(context).deviceDao()
                val existingDevice = dao.getDeviceByAddress(address)
                if (existingDevice != null) {
                    existingDevice.lastDateConnect = getCurrentTime()
                    dao.update(existingDevice)
                }
                val responseBody = response.message()
                response.close()
                Log.d("showActiveFireTv", "onResponse: $responseBody")
                if (responseBody.contains("Created")) {
                    nextHomeHandle()
                }
            }
        })
    }

    /**
     * Asks the TV to display a PIN for nameDevice; the PIN dialog opens only when the reason
     * phrase contains "OK" and this instance was built with isCheckShoDiaLog true.
     */
    fun connectFireTv(
        nameDevice: String,
        address: String,
        client: OkHttpClient,
        context: Context
    ) {
        var myUrl = ""
        myUrl += "https://$address:8080/$fireVersion/FireTV/pin/display"
        // Flat name/value pairs as Headers.of expects them, so the array must keep an even length.
        val headers = arrayOf("Content-Type", "application/json", "Accept","*/*","x-api-key","0987654321")
        val map = mapOf(
            Pair("friendlyName", nameDevice)
        )
        val gson = Gson()
        val jsonString = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody)
        requestBuilder.headers(Headers.of(*headers))
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Xử lý khi yêu cầu thất bại
                Log.e("connectFireTv", "onFailure: " + e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is read only for logging; string() consumes and closes it.
                val responseBody = response.body()?.string()
                val statusText = response.message()
                Log.d("connectFireTv", "onResponse: $statusText")
                Log.d("connectFireTv", "Body: $responseBody")
                if (statusText.contains("OK") && isCheckShoDiaLog==true){
                    showDialogPinCode(client, context, address)
                }
            }
        })
    }

    /**
     * Sends the typed PIN as {"pin": pinCode}; any 2xx reply counts as accepted, anything else
     * leads saveDevice to show the wrong-PIN dialog.
     */
    private fun connectVerifyFireTV(address: String, pinCode: String, client: OkHttpClient, context: Context) {
        var myUrl = ""
        myUrl += "https://$address:8080/$fireVersion/FireTV/pin/verify"
        val headers = arrayOf("Content-Type", "application/json","Accept","*/*","x-api-key","0987654321")
        val map = mapOf(
            Pair("pin", pinCode)
        )
        val gson = Gson()
        val jsonString = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody) // Phương thức POST và RequestBody
        requestBuilder.headers(Headers.of(*headers))
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Xử lý khi yêu cầu thất bại
                Log.e("connectVerifyFireTV", "onFailure: " + e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()?.string()
                val isSuccessful = response.isSuccessful

                if (isSuccessful) {
                    // A five-digit random number, stored in the model column of the saved device.
                    val clientToken = generateRandomDeviceId()
                    val jsonObject = responseBody?.let { runCatching { JSONObject(it) }.getOrNull() }
                    // A body that is not JSON or has no "description" gives no name, so nothing is saved.
                    val name = jsonObject?.optString("description", null)
                    if (name != null) {
                        // The reply's description is passed as saveDevice's token and later read
                        // back by getToken as the x-client-token header.
                        saveDevice(context = context,address = address, name = deviceName, token = name, model = clientToken)
                    }
                } else {
                    // A refused PIN gives no token, so saveDevice shows the wrong-PIN error.
                    saveDevice(context = context, address = address, name = deviceName, token = "", model = 0)
                }
            }
        })
    }

    /**
     * Called from the verify callback thread: an empty token only shows an error dialog, otherwise
     * the device is inserted or updated by address and the app is marked connected.
     */
    private fun saveDevice(context: Context, address: String, token: String, model: Int, name: String) {
        val dao: DeviceDao = AppDatabase.getDatabase(context).deviceDao()
        // The count of rows with this address picks insert (0) or update (any other value); if
        // counting throws IllegalStateException, a database file is deleted and the count taken as
        // 0, so the insert path runs.
        val id: Int = try {
            dao.countDevicesWithAddress(address)
        } catch (e: IllegalStateException) {
            context.deleteDatabase("SamsungDevice")
            0
        }
        if (token.isEmpty()) {
            // The dialog is posted to the main looper because this runs on OkHttp's thread;
            // context must be able to host a dialog, such as an Activity.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.error))
                builder.setMessage(context.getString(R.string.the_entered_pin_is_incorrect_please_try_again))
                val dialog = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                builder.setPositiveButton(context.getString(R.string.ok), dialog)
                builder.show()
            }, 300)
        } else {
            // First pairing for this address: both connect times get the current time, taken by
            // two separate calls.
            if (id == 0) {
                val device = Device()
                device.address = address
                device.model = model.toString()
                device.firstDateConnect = getCurrentTime()
                device.lastDateConnect = getCurrentTime()
                device.name = name
                device.token = token
                device.typeConnect = "handwork"
                dao.insert(device)
                Log.d("#####", "Device saved successfully")

            } else {
                // A re-pair keeps the row's name, model and firstDateConnect and replaces only the
                // token, last time and connect type.
                val existingDevice = dao.getDeviceByAddress(address)
                existingDevice?.let {
                    it.lastDateConnect = getCurrentTime()
                    it.token = token
                    it.typeConnect = "handwork"
                }
                existingDevice?.let { dao.update(it) }
            }
            // Set only after the row is written, so nextHomeHandle's listener can read the stored
            // token.
            Singleton.getInstance().isConnected = true
            nextHomeHandle()
        }
    }

    /**
     * Builds the PIN dialog on the UI thread because it is reached from connectFireTv's network
     * callback; context must be an Activity or the cast throws ClassCastException.
     */
    internal fun showDialogPinCode(client: OkHttpClient, context: Context, ipAddress: String) {
        val activity = context as Activity
        activity.runOnUiThread(Runnable {
            val dialog: Dialog = Dialog(context)
            dialog.setContentView(R.layout.item_input_pincode)
            val btnOk = dialog.findViewById<View>(R.id.btn_ok_connect) as LinearLayout
            val btnCancel = dialog.findViewById<View>(R.id.btn_cancel_connect) as LinearLayout
            val edtCode = dialog.findViewById<View>(R.id.edt_pinCode) as EditText
            // OK sends whatever text is in the field, empty included, to the verify step; the
            // result arrives later through saveDevice.
            btnOk.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                connectVerifyFireTV(ipAddress, edtCode.getText().toString(), client, context)
                dialog.dismiss()
            })
            // Cancel leaves the database untouched and clears the shared connected flag.
            btnCancel.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                Singleton.getInstance().isConnected = false
            })
            dialog.show()
        })
    }

    internal fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Builds five digits, each 1 to 9, so the result lies between 11111 and 99999 and never has a
     * zero; digits 3,7,1,9,2 give ((((0*10+3)*10+7)*10+1)*10+9)*10+2 = 37192.
     */
    fun generateRandomDeviceId(): Int {
        var deviceId = 0
        for (i in 0..4) {
            val randomDigit = Random.nextInt(1, 10)
            deviceId = deviceId * 10 + randomDigit
        }
        return deviceId
    }

    /**
     * Reads synchronously on the caller's thread; returns null when no token is stored for the
     * address.
     */
    fun getToken(context: Context, address: String): String? {
        return AppDatabase.getDatabase(context).deviceDao().getTokenByAddress(address)
    }

    /**
     * Types text on the TV as {"text": text}; the reply is only logged.
     */
    fun sendText(address: String, client: OkHttpClient, text: String, context: Context) {
        val token = getToken(context,address)
        var myUrl = ""
        myUrl += "https://$address:8080/$fireVersion/FireTV/text"
        // With no stored token the client-token header is left out; a stored token is trimmed of
        // surrounding whitespace first.
        val headers = if (token != null) {
            arrayOf(
                "Content-Type", "application/json",
                "x-api-key", "0987654321",
                "x-client-token", token.trim()
            )
        } else {
            arrayOf(
                "Content-Type", "application/json",
                "x-api-key", "0987654321"
            )
        }
        val map = mapOf(
            Pair("text", text)
        )
        val gson = Gson()
        val jsonString = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody) // Phương thức POST và RequestBody
        requestBuilder.headers(Headers.of(*headers))
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Xử lý khi yêu cầu thất bại
                Log.e("sendText", "onFailure: " + e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()?.string()
                val statusText = response.message()
                Log.d("sendText", "onResponse: $statusText")
                Log.d("sendText", "Body: $responseBody")
            }
        })
    }

    /**
     * Launches an app by id with an empty POST body; appId goes into the path as given and the
     * reply is only logged.
     */
    fun openAppForFireTV(address: String, appId: String, context: Context, client: OkHttpClient) {
        var myUrl = ""
        myUrl += "https://$address:8080/$fireVersion/FireTV/app/$appId"

        val token = getToken(context,address)
        val headers = if (token != null) {
            arrayOf(
                "Content-Type", "application/json",
                "x-api-key", "0987654321",
                "x-client-token", token.trim()
            )
        } else {
            arrayOf(
                "Content-Type", "application/json",
                "x-api-key", "0987654321"
            )
        }
        val requestBody = RequestBody.create(null, ByteArray(0))
        val requestBuilder = Request.Builder()
        requestBuilder.url(myUrl)
        requestBuilder.method("POST", requestBody)
        requestBuilder.headers(Headers.of(*headers))
        val request = requestBuilder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("openAppForFireTV", "onFailure: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()?.string()
                val statusText = response.message()
                Log.d("openAppForFireTV", "onResponse: $statusText")
                Log.d("openAppForFireTV", "Body: $responseBody")
            }
        })
        }


    /**
     * Hands control back to the screen through the optional listener; with no listener nothing
     * happens.
     */
    fun nextHomeHandle() {
        onBlackListener?.onBlack(0)
    }

    /**
     * Shared sender for key and media actions: action is the path and query after the port, e.g.
     * "v1/FireTV?action=" plus the key, and a null or empty body becomes a zero-length body with
     * no media type.
     */
    private fun sendActionForFireTV(address: String, token: String?, action: String, client: OkHttpClient, body: Map<String, Any>?, context: Context) {
        try {
            val myUrl = "https://$address:8080/$action"
            val headers = if (token != null) {
                arrayOf(
                    "Content-Type", "application/json",
                    "x-api-key", "0987654321",
                    "x-client-token", token.trim()
                )
            } else {
                arrayOf(
                    "Content-Type", "application/json",
                    "x-api-key", "0987654321"
                )
            }

            // Tạo đối tượng RequestBody
            val requestBody = if (body != null && body.isNotEmpty()) {
                val gson = Gson()
                val jsonString = gson.toJson(body)
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
            } else {
                RequestBody.create(null, ByteArray(0))
            }
            val requestBuilder = Request.Builder()
            requestBuilder.url(myUrl)
            requestBuilder.method("POST", requestBody)
            requestBuilder.headers(Headers.of(*headers))
            val request = requestBuilder.build()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Xử lý khi yêu cầu thất bại
                    Log.e("sendActionForFireTV", "onFailure: " + e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    val statusText = response.message()
                    // context must be an Activity here too; the cast runs on OkHttp's thread.
                    val activity = context as Activity
                    activity.runOnUiThread {
                        // A Forbidden reason phrase is taken as a rejected token, so a new FireTv
                        // with the PIN dialog enabled restarts pairing with the same listener.
                        if (statusText.contains("Forbidden")) {
                            FireTv(onBlackListener, true).connectFireTv(deviceName, address, client, context)
                        }
                    }
                    // The response is closed on the callback thread right after the UI work is
                    // posted, without waiting for it to run.
                    response.close()
                }
            })
        }
        catch (e: NullPointerException){
            Log.d("NullPointerException","null")
        }
    }

    /**
     * Maps a key to a request: play and the two scan keys go to the media endpoint, every other
     * key goes to the FireTV endpoint with no body.
     */
    fun sendKeyPromiseForFireTv (
        key: KeycodeFireTv,
        client: OkHttpClient, address: String, context: Context
    ) {
        val token = getToken(context, address)
        // Shared by both scan keys: speed 1 for 10 seconds, sent with a keyDown action.
        val speed = 1
        val durationInSeconds = 10
        when (key) {
            KeycodeFireTv.scan -> TODO()
            // Play uses the key's string form as the media action, with no body.
            KeycodeFireTv.play -> {
                var media =KeycodeFireTv.play
                val action = "$fireVersion/media?action=$media"
                val body : Map<String, Any>? = null
                sendActionForFireTV(address, token, action, client, body, context)
                // Each handled branch returns so the generic FireTV request below is not sent as
                // well.
                return
            }
            // Rewind is sent as the scan media action with direction "back".
            KeycodeFireTv.key_media_rewind -> {
                var scan =KeycodeFireTv.scan
                val keyAction = mapOf(
                    Pair("keyActionType", "keyDown")
                )
                val body = mapOf(
                    Pair("direction", "back"),
                    Pair("speed", speed),
                    Pair("durationInSeconds",durationInSeconds),
                    Pair("keyAction",keyAction)
                )
                val action = "$fireVersion/media?action=$scan"
                sendActionForFireTV(address, token, action, client, body, context)
                return
            }
            // Fast forward uses the same scan action as rewind; only direction "forward" tells
            // them apart.
            KeycodeFireTv.key_media_fast_forward -> {
                var fastFoward =KeycodeFireTv.scan
                val keyAction = mapOf(
                    Pair("keyActionType", "keyDown")
                )
                val body = mapOf(
                    Pair("direction", "forward"),
                    Pair("speed", speed),
                    Pair("durationInSeconds",durationInSeconds),
                    Pair("keyAction",keyAction)
                )
                val action = "$fireVersion/media?action=$fastFoward"
                sendActionForFireTV(address, token, action, client, body, context)
                return
            }
            else -> {}
        }
        // Any key not matched above, e.g. one whose string form is "home", is sent as
        // "v1/FireTV?action=home".
        val remote = key
        val body : Map<String, Any>? = null
        val action = "$fireVersion/FireTV?action=$remote"
        sendActionForFireTV(address, token, action, client, body, context)
    }

    companion object {
        /** The PIN dialog's Cancel, which ViewClickDispatcher case 0 reaches: the same steps as showDialogPinCode's own. */
        @JvmStatic
        fun onCancelPinClick(dialog: Dialog, view: View) {
            dialog.dismiss()
            Singleton.getInstance().isConnected = false
        }
    }
}
