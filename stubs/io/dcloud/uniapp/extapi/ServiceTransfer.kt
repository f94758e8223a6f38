// Stand-in for uni.uploadFile (a real multipart POST through java.net.http) and uni.downloadFile
// (prints what it would fetch and hands back a temp path without fetching).
package io.dcloud.uniapp.extapi

import io.dcloud.uts.HostLoop
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniNetwork.HostHttp
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.net.URLConnection
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

fun uploadFile(options: UploadFileOptions) {
    fun failed(e: Throwable) {
        options.fail?.invoke(UploadFileFail(HostHttp.errCode(e), HostHttp.failMessage("uploadFile", e)))
    }
    val request: HttpRequest
    try {
        val file = File(options.filePath.removePrefix("file://"))
        if (!file.isFile) throw java.io.FileNotFoundException(options.filePath)
        val boundary = "----uniUpload" + System.nanoTime()
        val body = ByteArrayOutputStream()
        fun text(s: String) = body.write(s.toByteArray(Charsets.UTF_8))
        options.formData?.toMap()?.forEach(fun(value: Any?, key: String) {
            if (value == null) return
            text("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n$value\r\n")
        })
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        text("--$boundary\r\nContent-Disposition: form-data; name=\"${options.name}\"; filename=\"${file.name}\"\r\nContent-Type: $type\r\n\r\n")
        body.write(file.readBytes())
        text("\r\n--$boundary--\r\n")
        val builder = HttpRequest.newBuilder(URI.create(options.url)).timeout(Duration.ofSeconds(60))
        HostHttp.applyHeaders(builder, options.header)
        builder.setHeader("Content-Type", "multipart/form-data; boundary=$boundary")
        request = builder.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build()
    } catch (e: Throwable) {
        HostLoop.post { failed(e) }
        return
    }
    HostHttp.runExternal({
        val response = HostHttp.client.send(request, HttpResponse.BodyHandlers.ofString(Charsets.UTF_8))
        val done: () -> Unit = { options.success?.invoke(UploadFileSuccess(response.body(), response.statusCode())) }
        done
    }, ::failed)
}

/**
 * Nothing is fetched or written here, unlike uni.downloadFile, which downloads the URL into a temp
 * file; success always gets status 200 and "_downloads/" plus the URL's last path segment, e.g.
 * "_downloads/a.png" for ".../img/a.png?x=1".
 */
fun downloadFile(options: DownloadFileOptions) {
    HostLoop.out.println("[download] " + options.url)
    val name = options.url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" }
    HostLoop.post { options.success?.invoke(DownloadFileSuccess("_downloads/$name", 200)) }
}
