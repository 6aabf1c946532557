/*
 * Interface supplying the current date-time, a request sender and the coroutine scope.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.CurrentDateTime;

public interface TimeAndScopeProvider {
    CurrentDateTime getCurrentDateTime();

    RequestSender getRequestSender();


    CoroutineScope getCoroutineScope();
}
