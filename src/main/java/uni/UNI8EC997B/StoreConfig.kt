/*
 * Holds three non-null strings, phone, phoneLabel and type, that make up one store configuration.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class StoreConfig(
    @JsonNotNull
    var phone: String,
    @JsonNotNull
    var phoneLabel: String,
    @JsonNotNull
    var type: String
) : UTSObject()
