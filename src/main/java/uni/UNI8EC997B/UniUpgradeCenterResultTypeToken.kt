/*
 * Named TypeToken subclass that keeps the generic type UniUpgradeCenterResult available at runtime
 * for Gson-style parsing.
 */
package uni.UNI8EC997B

import io.dcloud.uts.gson.reflect.TypeToken

class UniUpgradeCenterResultTypeToken() : TypeToken<UniUpgradeCenterResult>() {
}
