/*
 * Aliases mapping the outbound screen's contract names onto DorsaVikView and
 * PutCodePresenterContract.
 */
package com.syvefen.traceability.put

import app.dorsavik.DorsaVikView
import app.dorsavik.PutCodePresenterContract

/**
 * 出库界面的契约, joined to its parts in app.dorsavik.
 */
interface DorsaVikContract {
    typealias View = DorsaVikView
    typealias Presenter = PutCodePresenterContract
}
