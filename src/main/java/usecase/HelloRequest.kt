/*
 * Client info for hello; force reaches MapAndPersistSessionUseCase as isAuthenticated.
 */
package usecase

import app.mapping.ClientInfo

class HelloRequest(
    val params: ClientInfo,
    val force: Boolean
)
