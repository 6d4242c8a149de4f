/*
 * Pairs the phone with a TV over HTTPS on port 7345, then sends it key presses and app-launch
 * requests as asynchronous OkHttp PUT calls with Gson-built JSON bodies. Pairing starts in
 * connectVizio (pairing/start) with a random five-digit device id. The answer opens a PIN dialog
 * on the UI thread, and confirmConnectVizio (pairing/pair) sends the PIN and passes the returned
 * AUTH_TOKEN to saveDevice. saveDevice inserts or updates the device row keyed by IP address and
 * sets the shared Singleton connected flag; connectWithoutPin is a PIN-less variant against
 * pairing/connect. Later commands read the token back by address and send it in an AUTH header
 * through requestParma, and without a token nothing is sent.
 */
package com.elvebex.universalremote.deviceService

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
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
import com.elvebex.universalremote.util.KeycodeVizio
import com.elvebex.universalremote.util.KeycodeVizioLaunchApp
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.RC4Encryption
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
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Has no fields, so each call depends only on its arguments, the device database and the Singleton
 * connected flag.
 */
class Vizio {
    /**
     * Second pairing step. Sends the PIN typed by the user together with the token and challenge
     * type from pairing/start. A refused PIN (an answer without ITEM) shows the wrong-PIN error;
     * other failures are only logged. The listener is not called on either.
     */
    private fun confirmConnectVizio(
        client: OkHttpClient,
        deviceId: Int,
        pairingReqToken: Int,
        challengeType: Int,
        ipAddress: String,
        pinCode: String,
        context: Context,
        deviceName: String,
        onBlackListener: OnBlackListener?
    ) {
        // deviceId, pairingReqToken and challengeType come unchanged from connectVizio's
        // pairing/start call and its answer; pinCode is the dialog text as typed, with no trimming
        // or length check.
        val url = "https://$ipAddress:7345/pairing/pair"
        val params: Map<String, Any> = mapOf(
            "PAIRING_REQ_TOKEN" to pairingReqToken,
            "DEVICE_ID" to deviceId,
            "CHALLENGE_TYPE" to challengeType,
            "RESPONSE_VALUE" to pinCode
        )
        Log.d("Singleton###confirmConnectVizio", "param: $params")
        // With token 42, id 37192, challenge type 1 and PIN 1234, Gson produces
        // {"PAIRING_REQ_TOKEN":42,"DEVICE_ID":37192,"CHALLENGE_TYPE":1,"RESPONSE_VALUE":"1234"},
        // so the PIN stays a JSON string while the others are numbers.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        val builder = Request.Builder()
        builder.url(url)
        builder.method("PUT", requestBody)
        val request: Request = builder.build()
        Log.d("Singleton###confirmConnectVizio", "request: $request")
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Singleton###confirmConnectVizio", "onFailure: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody: ResponseBody? = response.body()
                // string() reads the whole body and can be called only once, so the text is kept
                // in a local for both logging and parsing.
                val string: String? = responseBody?.string()
                Log.d("Singleton###confirmConnectVizio onResponse", "onResponse: " + response.message())
                Log.d("Singleton###confirmConnectVizio onResponse", "Body: $string")
                try {
                    // A null body leaves item null, so neither a save nor an error dialog follows;
                    // a missing AUTH_TOKEN also throws JSONException from getString and ends in
                    // the wrong-PIN dialog.
                    val item: JSONObject? = string?.let { JSONObject(it) }?.getJSONObject("ITEM")
                    val authToken: String? = item?.getString("AUTH_TOKEN")
                    Log.d("Singleton###confirmConnectVizio", "PAIRING_REQ_TOKEN: $authToken")
                    if (authToken != null) {
                        // saveDevice runs here on the callback thread, so its database work and
                        // the listener call happen off the UI thread.
                        saveDevice(context, ipAddress, authToken, deviceId, deviceName, onBlackListener)
                    }
                } catch (e: JSONException) {
                    Log.e("Singleton###Http onResponse", "Error parsing JSON", e)
                    // Posted to the main looper because the dialog must be built and shown on the
                    // UI thread; context has to be an Activity that can still show a window.
                    Handler(Looper.getMainLooper()).post {
                        AlertDialog.Builder(context).setTitle(R.string.error)
                            .setMessage(R.string.the_entered_pin_is_incorrect_please_try_again)
                            .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                            .show()
                    }
                }
            }
        })
    }
    /**
     * Wall-clock milliseconds since the epoch, stored in firstDateConnect and lastDateConnect.
     */
    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }
    /**
     * context must be an Activity, or the cast throws ClassCastException. runOnUiThread lets
     * connectVizio call this from its OkHttp callback thread.
     */
    internal fun showDialogPinCode(
        client: OkHttpClient,
        context: Context,
        deviceId: Int,
        pairingReqToken: Int,
        challengeType: Int,
        ipAddress: String,
        deviceName: String,
        onBlackListener: OnBlackListener?
    ) {
        (context as Activity).runOnUiThread {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.item_input_pincode)
            val liner1: LinearLayout = dialog.findViewById(
                R.id.btn_ok_connect
            )
            val btn_cancel_connect: LinearLayout = dialog.findViewById(
                R.id.btn_cancel_connect
            )
            val txtPin: EditText = dialog.findViewById(R.id.edt_pinCode)
            // OK dismisses the dialog before the async pair request starts. A wrong PIN then shows
            // an error dialog but no new prompt, so the user has to run connectVizio again.
            liner1.setOnClickListener {
                dialog.dismiss()
                confirmConnectVizio(
                    client,
                    deviceId,
                    pairingReqToken,
                    challengeType,
                    ipAddress,
                    txtPin.text.toString(),
                    context,
                    deviceName,
                    onBlackListener
                )
            }
            // Cancel only closes the dialog: no request is sent, the listener is not called and
            // the pairing token from pairing/start is dropped.
            btn_cancel_connect.setOnClickListener { view: View? ->
                dialog.dismiss()
            }
            dialog.show()
        }
    }
    /**
     * Returns whatever RC4Encryption.readRawFile gives for the raw resource resId and logs it;
     * nothing here parses the result.
     */
    fun ReadApp(context: Context, resId: Int): String {
        val content = RC4Encryption.readRawFile(context, resId)
        Log.d("ReadApp", "ReadApp: $content")
        return content
    }

    /**
     * Each call creates a new device id, so a retry starts a fresh pairing and does not reuse an
     * earlier PAIRING_REQ_TOKEN.
     */
    fun connectVizio(client: OkHttpClient, context: Context, ipAddress: String, listener: OnBlackListener?) {
        // The phone's manufacturer string is sent as DEVICE_NAME and is later stored as the device
        // name by saveDevice.
        val deviceName: String = Build.MANUFACTURER
        // The callback below captures this id and hands it on, so pairing/pair and the saved row's
        // model field use the same value.
        val deviceId: Int = generateRandomDeviceId()
        val url = "https://$ipAddress:7345/pairing/start"
        Log.d("Singleton###Http", "connectVizio: $url")
        val params: Map<String, Any> = mapOf("DEVICE_NAME" to deviceName, "DEVICE_ID" to deviceId)
        Log.d("Singleton###Http", "param: $params")
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        val builder = Request.Builder()
        builder.url(url)
        builder.method("PUT", requestBody)
        val request: Request = builder.build()
        Log.d("Singleton###Http", "request: $request")
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Singleton###Http", "onFailure: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody: ResponseBody? = response.body()
                val string: String? = responseBody?.string()
                Log.d("Singleton###Http onResponse", "onResponse: " + response.message())
                Log.d("Singleton###Http onResponse", "Body: $string")
                try {
                    // Both ints must be present for the PIN dialog. getInt throws JSONException
                    // when either is missing or not convertible to int, which leads to the error
                    // path below, while a null body ends without any dialog.
                    val item: JSONObject? = string?.let { JSONObject(it) }?.getJSONObject("ITEM")
                    val pairingReqToken: Int? = item?.getInt("PAIRING_REQ_TOKEN")
                    val challengeType: Int? = item?.getInt("CHALLENGE_TYPE")
                    Log.d("Singleton###Http onResponse", "PAIRING_REQ_TOKEN: $pairingReqToken")
                    Log.d("Singleton###Http onResponse", "CHALLENGE_TYPE: $challengeType")
                    if (pairingReqToken != null && challengeType != null) {
                        showDialogPinCode(
                            client,
                            context,
                            deviceId,
                            pairingReqToken,
                            challengeType,
                            ipAddress,
                            deviceName,
                            listener
                        )
                    }
                } catch (e: JSONException) {
                    Log.e("Singleton###Httpaaaaaaaaaaaaaa", "Error parsing JSON", e)

                    // Reached when ITEM or either int is missing. The body is parsed again to read
                    // STATUS.DETAIL, and the fixed fallback text is used when the body is null, not
                    // JSON or without it.
                    val detail: String = (if (string != null) runCatching { JSONObject(string) }.getOrNull() else null)
                        ?.optJSONObject("STATUS")
                        ?.optString("DETAIL", null)
                        ?: "TV is either off or currently turning on"
                    // With a STATUS.DETAIL of "X" the message reads "Unable to pair more devices ,
                    // X"; otherwise the fallback text follows the same prefix.
                    val errorMessage: String = "Unable to pair more devices , ".concat(detail)
                    // The error dialog is posted to the main looper with a fixed 500 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AlertDialog.Builder(context).apply {
                            setTitle(context.getString(R.string.error))
                            setMessage(errorMessage)
                            setPositiveButton(context.getString(R.string.ok)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            show()
                        }
                    }, 500)

                }
            }
        })
    }

    /**
     * PIN-less pairing against pairing/connect with ids supplied by the caller. On success it
     * saves with an empty name and a null listener, so no caller is notified.
     */
    fun connectWithoutPin(
        client: OkHttpClient,
        deviceId: Int,
        pairingReqToken: Int,
        challengeType: Int,
        ipAddress: String,
        context: Context
    ) {
        val url = "https://$ipAddress:7345/pairing/connect"
        val params: Map<String, Int> = mapOf("PAIRING_REQ_TOKEN" to pairingReqToken, "DEVICE_ID" to deviceId, "CHALLENGE_TYPE" to challengeType)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        val builder = Request.Builder()
        builder.url(url)
        builder.method("PUT", requestBody)
        val request: Request = builder.build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Singleton###connectWithoutPin", "onFailure: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val body: ResponseBody? = response.body()
                val string: String? = body?.string()
                Log.d("Singleton###connectWithoutPin onResponse", "Body: $string")
                try {
                    // STATUS and STATUS.RESULT are required; if either is missing, a JSONException
                    // is thrown and only logged.
                    val root = JSONObject(string)
                    val status: JSONObject = root.getJSONObject("STATUS")
                    if (status.getString("RESULT") == "SUCCESS") {
                        // On SUCCESS, the AUTH_TOKEN from ITEM goes to saveDevice, which replaces
                        // any stored token for this address.
                        val auth: String? = root.getJSONObject("ITEM").getString("AUTH_TOKEN")
                        Log.d("Singleton###connectWithoutPin", "AUTH_TOKEN: $auth")
                        saveDevice(context, ipAddress, auth!!, deviceId, "", null)
                    } else {
                        // Any other RESULT only refreshes lastDateConnect on an existing row. The
                        // token and typeConnect stay as they were, and no row is created.
                        val                                   deviceDao = AppDatabase.getDatabase(context).deviceDao()
                        val deviceByAddress = deviceDao.getDeviceByAddress(ipAddress)
                        deviceByAddress?.let {
                            it.lastDateConnect = getCurrentTime() // Cập nhật thời gian
                            deviceDao.update(it)
                        }
                        // If DETAIL is absent, getString throws after the timestamp update has
                        // already been written, and the catch only logs.
                        val detail: String? = status.getString("DETAIL")
                        Log.e("Singleton###connectWithoutPin", "Connection failed: $detail")
                    }
                } catch (e: JSONException) {
                    Log.e("Singleton###connectWithoutPin", "Error parsing JSON", e)
                }
            }
        })
    }
    /**
     * The result always lies in 11111..99999 because no digit is 0. For example, draws 3, 7, 1, 9,
     * 2 build 3, 37, 371, 3719, 37192. Draws are independent, so two calls can return the same id.
     */
    fun generateRandomDeviceId(): Int {
        var result = 0
        var count = 0
        // five digits, each 1..9
        while (count < 5) {
            result = (result * 10) + Random.nextInt(1, 10)
            count++
        }
        return result
    }
    /**
     * Returns the DAO's token for this address as it is; callers pass it straight on, and a null
     * turns the later send into a no-op.
     */
    fun getToken(context: Context, address: String): String? {
        return AppDatabase.getDatabase(context).let { it.deviceDao().getTokenByAddress(address) }
    }
    fun handelAppForVizioTV(
        key: KeycodeVizioLaunchApp,
        client: OkHttpClient,
        address: String,
        context: Context
    ) {
        val token: String? = getToken(context, address)
        // namespace to app id
        val pair: Pair<Int, String> = when (key) {
            KeycodeVizioLaunchApp.Youtube -> Pair(5, "1")
            KeycodeVizioLaunchApp.Netflix -> Pair(3, "1")
            KeycodeVizioLaunchApp.Appletv -> Pair(3, "4")
            KeycodeVizioLaunchApp.Primevideo -> Pair(2, "4")
            KeycodeVizioLaunchApp.WatchFree -> Pair(2, "22")
        }
        // MESSAGE is always empty from here; for example, Pair(5, "1") gives the body
        // {"VALUE":{"MESSAGE":"","NAME_SPACE":5,"APP_ID":"1"}}.
        openAppForVizioTV(client, "", address, pair.first, pair.second, token)
    }

    /**
     * A null token leaves headers null, so the method returns without any request. The
     * NullPointerException catch only prints the stack trace.
     */
    fun openAppForVizioTV(client: OkHttpClient, message: String, address: String, nameSpace: Int, appId: String, token: String?) {
        try {
            val url = "https://$address:7345/app/launch"
            val headers: Headers?
            if (token == null) {
                headers = null
            } else {
                val builder = Headers.Builder()
                // These are the same three headers that sendCommandForVizioTV builds, with the
                // stored pairing token under AUTH.
                builder.add("AUTH", token)
                builder.add("Content-Type", "application/json")
                builder.add("Accept", "*/*")
                headers = builder.build()
            }
            val value: Map<String, Any> =
                mapOf("MESSAGE" to message, "NAME_SPACE" to nameSpace, "APP_ID" to appId)
            // APP_ID is written as a JSON string and NAME_SPACE as a number, following the String
            // and Int types of the pairs.
            val params: Map<String, Map<String, Any>> = mapOf("VALUE" to value)
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
            if (headers != null) {
                requestParma(client, url, requestBody, headers)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    /**
     * Shared PUT sender for app launches and key commands. headers() replaces any headers already
     * on the builder, and the answer is only logged, so callers get no success or failure signal.
     */
    fun requestParma(
        client: OkHttpClient,
        path: String,
        requestBody: RequestBody,
        headers: Headers
    ) {
        val builder = Request.Builder()
        builder.url(path)
        builder.method("PUT", requestBody)
        builder.headers(headers)
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("requsetParma", "onFailure: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()
                // string() reads the body fully, which also closes it.
                val string: String? = body?.string()
                Log.d("requsetParma", "onResponse: " + response.message())
                Log.d("requsetParma", "Body: $string")
            }
        })
    }
    /**
     * Inserts or updates the device keyed by IP address and does its database work synchronously;
     * the shown callers run it on OkHttp callback threads. Both branches set Singleton connected
     * and call listener.onBlack(0) when a listener is given.
     */
    fun saveDevice(context: Context, ipAddress: String, token: String, deviceId: Int, deviceName: String, listener: OnBlackListener?) {

        var devicecount: Int
        val deviceDao: DeviceDao = AppDatabase.getDatabase(context).deviceDao()
        try {
            devicecount = deviceDao.countDevicesWithAddress(ipAddress)
        } catch (e: IllegalStateException) {
            devicecount = 0
            context.deleteDatabase("SamsungDevice")
        }

        if (devicecount == 0) {
            val device = Device()
            device.address = ipAddress
            // model holds the pairing device id as text; for example, 37192 becomes "37192".
            device.model = deviceId.toString()
            device.firstDateConnect = getCurrentTime()
            device.lastDateConnect = getCurrentTime()
            device.name = deviceName
            device.token = token
            // Both branches write this same typeConnect value.
            device.typeConnect = "handwork"
            deviceDao.insert(device)
            Log.d("#####", "Device saved successfully")
            Singleton.getInstance().connected = true
            listener?.onBlack(0)
        } else {
            // If the lookup returns null, the update is skipped, yet connected is still set and
            // the listener still fires.
            val deviceByAddress: Device? = deviceDao.getDeviceByAddress(ipAddress)
            deviceByAddress?.let {
                it.lastDateConnect = getCurrentTime() // Cập nhật thời gian
                it.typeConnect = "handwork"
                it.token = token
                deviceDao.update(it)
            }
            Log.d("#####", "Device updated successfully")
            Singleton.getInstance().connected = true
            listener?.onBlack(0)
        }
    }

    /**
     * A null token (no stored device) sends nothing, as OkHttp's Headers.Builder.add rejects it. Body
     * example for volume up: {"KEYLIST":[{"CODESET":5,"ACTION":"KEYPRESS","CODE":1}]}.
     */
    fun sendCommandForVizioTV(client: OkHttpClient, address: String, token: String?, codeset: Int, code: Int) {
        val url = "https://$address:7345/key_command/"
        if (token == null) return
        val builder = Headers.Builder()
        builder.add("AUTH", token)
        builder.add("Content-Type", "application/json")
        builder.add("Accept", "*/*")
        val headers = builder.build()
        val keyPress: Map<String, Any> =
            mapOf("CODESET" to codeset, "ACTION" to "KEYPRESS", "CODE" to code)
        val params: Map<String, List<Map<String, Any>>> = mapOf(
            "KEYLIST" to listOf<Map<String, Any>>(
                keyPress
            )
        )
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        // The key press goes through the same asynchronous path as app launches, and its answer is
        // only logged.
        requestParma(client, url, requestBody, headers)
    }
    /**
     * Maps a key to a codeset and code pair and sends one KEYPRESS. The token is read from the
     * database again on every press.
     */
    fun sendKeyPromiseForVizioTV(
        key: KeycodeVizio,
        client: OkHttpClient,
        address: String,
        context: Context
    ) {
        val token: String? = getToken(context, address)
        Log.d("vizio", "sendKeyPromiseForVizioTV: $token")
        // codeset to code
        val pair: Pair<Int, Int> = when (key) {
            // The four color keys return before any request is built, so pressing them sends
            // nothing.
            KeycodeVizio.KEY_BLUE -> {
                key.toString()
                return
            }

            KeycodeVizio.KEY_BACKSPACE -> Pair(0, 8)
            KeycodeVizio.KEY_CC -> Pair(13, 1)
            KeycodeVizio.KEY_ID_INPUT -> Pair(7, 1)
            KeycodeVizio.KEY_CHDOWN -> Pair(8, 0)
            KeycodeVizio.KEY_CHUP -> Pair(8, 1)
            KeycodeVizio.KEY_DOWN -> Pair(3, 0)
            // Keys that share a pair, such as STOP and RETURN with codeset 4 and code 0, send
            // identical requests.
            KeycodeVizio.KEY_STOP, KeycodeVizio.KEY_RETURN -> Pair(4, 0)
            KeycodeVizio.KEY_EXIT -> Pair(4, 3)
            KeycodeVizio.KEY_FF, KeycodeVizio.KEY_RIGHT -> Pair(3, 7)
            KeycodeVizio.KEY_GREEN -> {
                key.toString()
                return
            }

            KeycodeVizio.KEY_GUIDE, KeycodeVizio.KEY_INFO -> Pair(4, 6)
            KeycodeVizio.KEY_HOME -> {
                Log.d("vizio", "KEY_HOME: ")
                Pair(4, 15)
            }

            KeycodeVizio.KEY_LEFT, KeycodeVizio.KEY_REWIND -> Pair(3, 1)
            KeycodeVizio.KEY_MENU, KeycodeVizio.KEY_SETTINGS -> Pair(4, 8)
            KeycodeVizio.KEY_MUTE -> Pair(5, 4)
            // Digit keys use codeset 0 with codes 48 to 57 in order; for example, KEY_5 sends CODE
            // 53.
            KeycodeVizio.KEY_0 -> Pair(0, 48)
            KeycodeVizio.KEY_1 -> Pair(0, 49)
            KeycodeVizio.KEY_2 -> Pair(0, 50)
            KeycodeVizio.KEY_3 -> Pair(0, 51)
            KeycodeVizio.KEY_4 -> Pair(0, 52)
            KeycodeVizio.KEY_5 -> Pair(0, 53)
            KeycodeVizio.KEY_6 -> Pair(0, 54)
            KeycodeVizio.KEY_7 -> Pair(0, 55)
            KeycodeVizio.KEY_8 -> Pair(0, 56)
            KeycodeVizio.KEY_9 -> Pair(0, 57)
            KeycodeVizio.KEY_PAUSE, KeycodeVizio.KEY_PLAY, KeycodeVizio.KEY_ENTER -> Pair(3, 2)
            KeycodeVizio.KEY_POWER -> Pair(11, 2)
            KeycodeVizio.KEY_PRECH -> Pair(8, 2)
            KeycodeVizio.KEY_RED -> {
                key.toString()
                return
            }

            KeycodeVizio.KEY_SEARCH -> Pair(0, 0)
            KeycodeVizio.KEY_UNMUTE -> Pair(5, 2)
            KeycodeVizio.KEY_UP -> Pair(3, 8)
            KeycodeVizio.KEY_VOL_DOWN -> Pair(5, 0)
            KeycodeVizio.KEY_VOL_UP -> Pair(5, 1)
            KeycodeVizio.KEY_YELLOW -> {
                key.toString()
                return
            }
        }
        // A null token ends inside sendCommandForVizioTV without a request.
        sendCommandForVizioTV(client, address, token, pair.first, pair.second)
    }

}

// Java's String.concat, which Kotlin's String does not show.
private fun String.concat(other: String) = this + other
