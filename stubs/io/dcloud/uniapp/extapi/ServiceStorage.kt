// Stand-in for uni-app x storage (uni.getStorageSync/setStorageSync/removeStorageSync): the values are kept
// as JSON in <uni.storage.dir>/storage.json (default ~/.uni-ai-assistant), so they survive a restart.
// Stand-in for uni.openSchema too: it prints the scheme it would open.
package io.dcloud.uniapp.extapi

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uts.HostLoop
import io.dcloud.uts.JSON
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

private fun storageFile(): File =
    File(System.getProperty("uni.storage.dir") ?: (System.getProperty("user.home") + "/.uni-ai-assistant"), "storage.json")

private fun readStorage(): JsonObject {
    val file = storageFile()
    if (!file.isFile) return JsonObject()
    return try { JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject } catch (e: Exception) { JsonObject() }
}

private fun writeStorage(all: JsonObject) {
    val file = storageFile()
    file.parentFile?.mkdirs()
    val tmp = File(file.parentFile, file.name + ".tmp")
    tmp.writeText(GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(all), Charsets.UTF_8)
    Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
}

/** The stored value, read back from its JSON (objects come back as UTSJSONObject); null when the key is absent. */
fun getStorageSync(key: String): Any? {
    val value = readStorage().get(key) ?: return null
    return JSON.parse(value.toString())
}

fun setStorageSync(key: String, data: Any?) {
    val all = readStorage()
    all.add(key, JsonParser.parseString(if (data == null) "null" else JSON.stringify(data)))
    writeStorage(all)
}

fun removeStorageSync(key: String) {
    val all = readStorage()
    if (all.remove(key) != null) writeStorage(all)
}

fun openSchema(url: String) {
    HostLoop.out.println("[open] $url")
}
