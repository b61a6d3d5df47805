/*
 * Finishes the user agreement activity from a suspend back-click handler, which can only be called
 * inside a coroutine scope.
 */
package app.agreement

import android.view.View
import com.syvefen.traceability.agreement.UserAgreementActivity
import kotlinx.coroutines.CoroutineScope

class UserAgreementFinishCoroutine(private val activity: UserAgreementActivity) {

    suspend fun CoroutineScope.onBackClick(view: View?) {
        activity.finish()
    }
}
