/*
 * Removes each of the seven keys UserPrefs stores from shared preferences, and LogoutManager calls
 * it after notifying its listeners.
 */
package app.session

import com.blankj.utilcode.util.SPStaticUtils

object PrefsCleaner {
    fun clearUserData() {
        SPStaticUtils.remove("token")
        SPStaticUtils.remove("authCode")
        SPStaticUtils.remove("supplierId")
        SPStaticUtils.remove("userId")
        SPStaticUtils.remove("account")
        SPStaticUtils.remove("warehouseId")
        SPStaticUtils.remove("warehouseName")
    }
}
