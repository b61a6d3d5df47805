package app.session

import c.b.a.a.p

/**
 * 保存一些用户相关的变量
 */
object UserPrefs {
    /**
     * Each property reads and writes p under a key equal to its own name;
     * PrefsCleaner.clearUserData removes these keys, so add any new key there too.
     */
    var token: String
        get() = p.a("token")
        set(value) {
            p.a("token", value)
        }
    var account: String
        get() = p.a("account")
        set(value) {
            p.a("account", value)
        }
    var authCode: String
        get() = p.a("authCode")
        set(value) {
            p.a("authCode", value)
        }
    var supplierId: String
        get() = p.a("supplierId")
        set(value) {
            p.a("supplierId", value)
        }
    var userId: String
        get() = p.a("userId")
        set(value) {
            p.a("userId", value)
        }
    var warehouseId: String
        get() = p.a("warehouseId")
        set(value) {
            p.a("warehouseId", value)
        }
    var warehouseName: String
        get() = p.a("warehouseName")
        set(value) {
            p.a("warehouseName", value)
        }
}
