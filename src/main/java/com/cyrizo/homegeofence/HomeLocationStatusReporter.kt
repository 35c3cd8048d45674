/*
 * Keeps at most one pending location status per home id, stored as a JSON object in shared
 * preferences, and sends it as a signed multipart request. reportStatus records the entry,
 * schedules a HomeLocationStatusWorker job for that home to run after 10 seconds, and also tries
 * an immediate asynchronous send. Whichever delivery succeeds removes the entry, but only while
 * its id still matches, so a newer status is never dropped. Every network attempt and every
 * missing-config failure is appended to a capped request log in the same preferences file.
 */
package com.cyrizo.homegeofence

import android.content.Context
import android.content.SharedPreferences

import androidx.work.O_2
import androidx.work.a_2
import androidx.work.e_2
import androidx.work.f_2
import androidx.work.j_2
import androidx.work.x_2
import androidx.work.z_2

import com.cyrizo.CollectionWidget.services.APIEnc

import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import v9.A_2
import v9.C_2
import v9.E_2

internal object HomeLocationStatusReporter {
    private const val WORK_NAME_PREFIX = "home_location_status_"
    private const val WORK_TAG = "home_location_status"
    /**
     * Input key under which enqueueStatusWork passes the home id and HomeLocationStatusWorker
     * reads it back.
     */
    const val WORK_INPUT_HOME_ID = "home_id"

    /**
     * A single background thread, so blocks given to runAsync run one at a time, in the order they
     * were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Guards every load-modify-save of the queue string; without it, two callers could load the
     * same JSON and the later save would drop the other's entry.
     */
    private val queueLock = Any()
    private val apiLogLock = Any()

    /**
     * Built once and shared by every request in report, with four settings of 8 seconds each.
     */
    private val client = A_2.a_2()
        .e(8, TimeUnit.SECONDS)
        .f(8, TimeUnit.SECONDS)
        .T(8, TimeUnit.SECONDS)
        .X(8, TimeUnit.SECONDS)
        .c()

    fun clearPendingStatuses(context: Context) {
        // Removing the key under the lock stops a concurrent reportStatus from writing back a
        // queue it loaded before the clear.
        synchronized(queueLock) {
            pref(context).edit().remove("location_status_queue").apply()
        }
        O_2.a.a(context.applicationContext).a(WORK_TAG)
        client.p().a()
    }

    fun flushPendingStatuses(context: Context) {
        // Only the home ids are copied out under the lock; scheduling happens after the lock is
        // released.
        val homeIds = synchronized(queueLock) {
            val queue = loadQueue(pref(context))
            val names = queue.names()
            (0 until (names?.length() ?: 0)).map { index ->
                queue.names()?.optString(index).orEmpty().trim()
            }
        }
        // Keys are trimmed and empty ones skipped; for example, keys h1 and h2 schedule work named
        // home_location_status_h1 and home_location_status_h2 with no delay.
        homeIds.forEach { homeId ->
            if (homeId.isNotEmpty()) {
                enqueueStatusWork(context, homeId)
            }
        }
    }

    /**
     * Returns true when there is nothing to send (a blank id or no entry), so the caller can stop.
     * Otherwise it sends synchronously and returns whether the status was delivered.
     */
    fun deliverQueuedStatus(context: Context, homeId: String): Boolean {
        val targetHomeId = homeId.trim()
        if (targetHomeId.isEmpty()) return true

        val queuedItem = synchronized(queueLock) {
            loadQueue(pref(context)).optJSONObject(targetHomeId)
        } ?: return true

        // The entry id is captured before the send, so a status queued during the send is not
        // removed.
        val entryId = queuedItem.optString("id")
        // A missing status reads as 0 and is clamped to 0..2 again.
        val delivered = sendStatusNow(
            context = context,
            homeId = targetHomeId,
            status = queuedItem.optInt("status", 0).coerceIn(0, 2)
        )
        if (delivered) {
            removeQueuedStatusIfCurrent(context, targetHomeId, entryId)
        }
        return delivered
    }

    /**
     * Duplicates are dropped before trimming. Returns false for an empty list or when any single
     * report fails, but still attempts every id.
     */
    fun reportStatuses(context: Context, homeIds: List<String>, status: Int): Boolean {
        if (homeIds.isEmpty()) return false

        var allReported = true
        homeIds.distinct().forEach { rawHomeId ->
            if (!reportStatus(context, rawHomeId, status)) {
                allReported = false
            }
        }
        return allReported
    }

    /**
     * Returns true once the status is queued and scheduled, not once it is delivered. Returns
     * false only for a blank id or a missing token or URL, and in those cases nothing is queued.
     */
    fun reportStatus(context: Context, homeId: String, status: Int): Boolean {
        val trimmedHomeId = homeId.trim()
        if (trimmedHomeId.isEmpty()) {
            return false
        }

        if (!hasRequestConfig(context)) {
            appendApiLog(
                context = context,
                endpoint = "",
                requestName = "locationStatus",
                requestData = linkedMapOf<String, Any>().apply {
                    put("home_id", trimmedHomeId)
                    put("status", status.coerceIn(0, 2))
                },
                success = false,
                httpStatus = 0,
                error = "Missing native request config"
            )
            return false
        }

        // A fresh id for each report lets removeQueuedStatusIfCurrent tell this entry apart from a
        // later one for the same home.
        val queueId = UUID.randomUUID().toString()
        synchronized(queueLock) {
            val prefs = pref(context)
            val queue = loadQueue(prefs)
            // Keyed by home id, so a new report overwrites any pending one and only the latest
            // status per home survives; the status is clamped, so 5 becomes 2 and -1 becomes 0.
            queue.put(
                trimmedHomeId,
                JSONObject().apply {
                    put("id", queueId)
                    put("homeId", trimmedHomeId)
                    put("status", status.coerceIn(0, 2))
                    put("createdAt", System.currentTimeMillis())
                }
            )
            saveQueue(prefs, queue)
        }

        // The scheduled job waits 10 seconds, which gives the immediate send a chance to clear the
        // entry first; in that case the job finds no entry and returns true.
        enqueueStatusWork(context, trimmedHomeId, 10)
        // The callback removes the entry only on success; otherwise the entry stays for the
        // scheduled job.
        sendStatusNow(context, trimmedHomeId, status) { success ->
            if (success) {
                removeQueuedStatusIfCurrent(context, trimmedHomeId, queueId)
            }
        }
        return true
    }

    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }

    private fun pref(context: Context): SharedPreferences {
        return context.getSharedPreferences("cyrizo_home_geofence_meta", Context.MODE_PRIVATE)
    }

    /**
     * A missing or unparsable queue string yields an empty object, so a corrupt value is replaced
     * on the next save.
     */
    private fun loadQueue(prefs: SharedPreferences): JSONObject {
        return try {
            JSONObject(prefs.getString("location_status_queue", "{}") ?: "{}")
        } catch (_: Exception) {
            JSONObject()
        }
    }

    private fun saveQueue(prefs: SharedPreferences, queue: JSONObject) {
        // apply() updates the in-memory preferences at once, so the next loadQueue under the lock
        // sees this write before it reaches disk.
        prefs.edit().putString("location_status_queue", queue.toString()).apply()
    }

    private fun removeQueuedStatusIfCurrent(context: Context, homeId: String, queueId: String) {
        synchronized(queueLock) {
            val prefs = pref(context)
            val queue = loadQueue(prefs)
            // A missing entry gives null, which never equals the id, so nothing is removed.
            if (queueId == queue.optJSONObject(homeId)?.optString("id")) {
                queue.remove(homeId)
                saveQueue(prefs, queue)
            }
        }
    }

    /**
     * Makes the same token and URL checks as report, but before queueing, so a status that cannot
     * be sent is never stored.
     */
    private fun hasRequestConfig(context: Context): Boolean {
        val prefs = pref(context)
        val tokenId = prefs.getString("location_status_token_id", null)?.trim().orEmpty()
        if (tokenId.isEmpty()) return false
        val statusUrl = prefs.getString("location_status_url", null)?.trim().orEmpty()
        return statusUrl.isNotEmpty()
    }

    /**
     * The name is WORK_NAME_PREFIX plus the home id, giving each home its own named job, submitted
     * with j_2.REPLACE.
     */
    private fun enqueueStatusWork(context: Context, homeId: String, delaySeconds: Long = 0) {
        val request = z_2.a_2(HomeLocationStatusWorker::class.java)
            .l(delaySeconds, TimeUnit.SECONDS)
            .m(f_2.a_2().b(WORK_INPUT_HOME_ID, homeId).a())
            .j(e_2.a_2().b(x_2.CONNECTED).a())
            .i(a_2.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .a(WORK_TAG)
            .b()

        O_2.a.a(context.applicationContext).e(
            WORK_NAME_PREFIX + homeId,
            j_2.REPLACE,
            request
        )
    }

    /**
     * When a callback is given, a true result only means the request was dispatched; the actual
     * outcome arrives through the callback.
     */
    private fun sendStatusNow(
        context: Context,
        homeId: String,
        status: Int,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        return report(
            context = context,
            urlKey = "location_status_url",
            requestName = "locationStatus",
            requestDetails = "homeId=$homeId status=$status",
            requestParams = linkedMapOf<String, Any>().apply {
                put("home_id", homeId)
                put("status", status.coerceIn(0, 2))
            },
            callback = callback
        )
    }

    private fun report(
        context: Context,
        urlKey: String,
        requestName: String,
        requestDetails: String,
        requestParams: LinkedHashMap<String, Any>,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        val prefs = pref(context)
        val tokenId = prefs.getString("location_status_token_id", null)?.trim().orEmpty()
        val endpoint = prefs.getString(urlKey, null)?.trim().orEmpty()
        // app_role defaults to 1 when it has never been stored.
        val appRole = prefs.getInt("location_status_app_role", 1)

        // deliverQueuedStatus does not check the config first, so a queued send with a missing
        // token or URL stops here; the callback still receives false.
        if (tokenId.isEmpty() || endpoint.isEmpty()) {
            appendApiLog(
                context = context,
                endpoint = endpoint,
                requestName = requestName,
                requestData = requestParams,
                success = false,
                httpStatus = 0,
                error = "Missing native request config"
            )
            callback?.invoke(false)
            return false
        }

        // Fields are ordered token_id, then the params in insertion order, then app_role (for
        // example token_id, home_id, status, app_role). The same map is signed and sent as form
        // fields.
        val signedData = linkedMapOf<String, Any>("token_id" to tokenId).apply {
            putAll(requestParams)
        }

        signedData["app_role"] = appRole

        val signature = APIEnc.cyrizoEncodeSign(signedData)
        // The boundary carries the request name and the current time, for example
        // cyrizo-locationStatus- followed by the milliseconds.
        val boundary = "cyrizo-$requestName-${System.currentTimeMillis()}"
        val multipartBuilder = v9.z_2.a_2(boundary)
            .e(v9.y_2.e.a("multipart/form-data"))

        signedData.forEach { (key, value) ->
            multipartBuilder.a(key, value.toString())
        }
        // signature is added after signing, so it is not part of its own input.
        multipartBuilder.a("signature", signature)

        val request = C_2.a_2()
            .l(endpoint)
            .h(multipartBuilder.d())
            .b()

        val call = client.a(request)
        // use closes the response even if logging throws, and the check result is both logged and
        // returned.
        fun handleResponse(response: E_2): Boolean = response.use {
            // Consume the response body before reading the status.
            it.b()?.S()
            val ok = it.X()
            appendApiLog(
                context = context,
                endpoint = endpoint,
                requestName = requestName,
                requestData = requestParams + ("app_role" to appRole),
                success = ok,
                httpStatus = it.t(),
                error = ""
            )
            ok
        }

        // Logs a null exception message as an empty string and always returns false.
        fun handleFailure(error: Exception): Boolean {
            appendApiLog(
                context = context,
                endpoint = endpoint,
                requestName = requestName,
                requestData = requestParams + ("app_role" to appRole),
                success = false,
                httpStatus = 0,
                error = error.message.orEmpty()
            )
            return false
        }

        if (callback != null) {
            // An exception thrown while handling the response becomes a logged failure, so the
            // callback is still invoked with false.
            call.C(object : v9.f_2 {
                override fun onFailure(call: v9.e_2, error: IOException) {
                    callback(handleFailure(error))
                }

                override fun onResponse(call: v9.e_2, response: E_2) {
                    val ok = try {
                        handleResponse(response)
                    } catch (error: Exception) {
                        handleFailure(error)
                    }
                    callback(ok)
                }
            })
            return true
        }

        // Blocking path taken by deliverQueuedStatus; any exception counts as a failed delivery.
        return try {
            handleResponse(call.execute())
        } catch (error: Exception) {
            handleFailure(error)
        }
    }

    private fun appendApiLog(
        context: Context,
        endpoint: String,
        requestName: String,
        requestData: Map<String, Any>,
        success: Boolean,
        httpStatus: Int,
        error: String
    ) {
        // Uses its own lock so that logging never waits on queue updates; it writes to the same
        // preferences file that pref reads.
        synchronized(apiLogLock) {
            val prefs = context.getSharedPreferences("cyrizo_home_geofence_meta", Context.MODE_PRIVATE)
            val logs = try {
                JSONArray(prefs.getString("api_logs", "[]"))
            } catch (_: Exception) {
                JSONArray()
            }
            // Network attempts log the params plus app_role; config failures log the params
            // without it.
            logs.put(JSONObject().apply {
                put("timestamp", System.currentTimeMillis())
                put("endpoint", endpoint)
                put("requestName", requestName)
                put("data", JSONObject(requestData))
                put("success", success)
                put("httpStatus", httpStatus)
                put("error", error)
            })
            // Keep only the newest 100 entries.
            while (logs.length() > 100) {
                // Index 0 holds the oldest entry, so adding a 101st entry evicts the first one.
                logs.remove(0)
            }
            prefs.edit().putString("api_logs", logs.toString()).apply()
        }
    }
}
