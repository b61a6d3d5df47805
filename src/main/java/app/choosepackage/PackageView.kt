package app.choosepackage

import app.mvp.ListView
import com.syvefen.traceability.pack.Package

/**
 * The list view contract for the package chooser, typed to Package items.
 */
interface PackageView : ListView<Package, ChoosePackageContractPresenter>
