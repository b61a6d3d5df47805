/*
 * Exposes user session values as properties read from and written to SPStaticUtils shared
 * preferences on every access, with no field in this object caching them. The keys match the ones
 * PrefsCleaner removes, so a new property added here also needs its key added there to be cleared
 * on logout.
 */
package app.session

import com.blankj.utilcode.util.SPStaticUtils

/**
 * 保存一些用户相关的变量
 */
object UserPrefs {
    /**
     * Each key string must match the one in PrefsCleaner exactly.
     */
    var token: String
        get() = SPStaticUtils.getString("token")
        set(value) {
            SPStaticUtils.put("token", value)
        }
    var account: String
        get() = SPStaticUtils.getString("account")
        set(value) {
            SPStaticUtils.put("account", value)
        }
    var authCode: String
        get() = SPStaticUtils.getString("authCode")
        set(value) {
            SPStaticUtils.put("authCode", value)
        }
    var supplierId: String
        get() = SPStaticUtils.getString("supplierId")
        set(value) {
            SPStaticUtils.put("supplierId", value)
        }
    var userId: String
        get() = SPStaticUtils.getString("userId")
        set(value) {
            SPStaticUtils.put("userId", value)
        }
    var warehouseId: String
        get() = SPStaticUtils.getString("warehouseId")
        set(value) {
            SPStaticUtils.put("warehouseId", value)
        }
    var warehouseName: String
        get() = SPStaticUtils.getString("warehouseName")
        set(value) {
            SPStaticUtils.put("warehouseName", value)
        }
}
