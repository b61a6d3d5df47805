package app.session

import c.b.a.a.p

object PrefsCleaner {
    /**
     * Removes every key UserPrefs stores; keep both lists in step.
     */
    fun clearUserData() {
        p.b("token")
        p.b("authCode")
        p.b("supplierId")
        p.b("userId")
        p.b("account")
        p.b("warehouseId")
        p.b("warehouseName")
    }
}
